package com.zalvitec.kmk;

import android.app.Application;

import com.zalvitec.kmk.di.component.DaggerMainComponent;
import com.zalvitec.kmk.di.component.MainComponent;
import com.zalvitec.kmk.di.module.MainModule;

/**
 * Builds the Dagger component once per process; every activity injects itself through it.
 */
public class JApplication extends Application {

    /**
     * Null until onCreate has run.
     */
    private MainComponent mainComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android runs Application.onCreate before any activity, so activities always find the
        // component built.
        mainComponent = DaggerMainComponent.builder().mainModule(new MainModule(this)).build();
    }

    public MainComponent getMainComponent() {
        return mainComponent;
    }
}
