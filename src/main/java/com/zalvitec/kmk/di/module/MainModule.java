/*
 * Supplies the application object as the graph's Context; because it is @Singleton, one instance
 * serves every injection site.
 */
package com.zalvitec.kmk.di.module;

import android.content.Context;

import com.zalvitec.kmk.JApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MainModule {

    private JApplication jApplication;

    public MainModule(JApplication jApplication) {
        this.jApplication = jApplication;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return jApplication;
    }

}
