package com.zalvitec.kmk.presenter;

import android.content.Context;

/**
 * Base of the screen presenters: the activity hands in itself as view and context, then calls
 * init.
 */
public abstract class Presenter<V extends Presenter.View> {

    /**
     * Both stay null until the activity sets them, which must happen before init.
     */
    private V view;
    private Context context;

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs after setView and setContext.
     */
    public abstract void init();

    public interface View {
    }
}
