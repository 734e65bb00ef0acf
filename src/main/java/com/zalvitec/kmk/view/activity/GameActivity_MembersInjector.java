/*
 * Sets GameActivity's presenter field from a Provider, either through an instance made by create
 * and its injectMembers method, or through the static injectPresenter.
 */
package com.zalvitec.kmk.view.activity;

import com.zalvitec.kmk.presenter.GamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
    private final Provider<GamePresenter> presenterProvider;

    public GameActivity_MembersInjector(Provider<GamePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GameActivity> create(Provider<GamePresenter> presenterProvider) {
        return new GameActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GameActivity instance) {
        // A null activity is rejected with a NullPointerException instead of failing on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this does not check the activity for null.
     */
    public static void injectPresenter(GameActivity instance, Provider<GamePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
