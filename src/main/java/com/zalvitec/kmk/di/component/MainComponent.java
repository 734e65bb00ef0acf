/*
 * Declares the activities this graph can inject and the Context it exposes; the @Singleton scope
 * lets MainModule's @Singleton Context be cached for the component's lifetime.
 */
package com.zalvitec.kmk.di.component;

import android.content.Context;

import com.zalvitec.kmk.di.module.MainModule;
import com.zalvitec.kmk.view.activity.FilterActivity;
import com.zalvitec.kmk.view.activity.GameActivity;
import com.zalvitec.kmk.view.activity.SplashActivity;
import com.zalvitec.kmk.view.activity.SuggestionActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {MainModule.class})
@Singleton
public interface MainComponent {

    void inject(FilterActivity filterActivity);

    void inject(SplashActivity splashActivity);

    void inject(SuggestionActivity suggestionActivity);

    void inject(GameActivity gameActivity);

    Context context();
}
