/*
 * Gives every Transition.TransitionListener callback an empty body. A subclass handed to a
 * transition then overrides only the callbacks it needs, and all the others do nothing.
 */
package com.zalvitec.kmk.view.animation.listener;

import android.transition.Transition;

/**
 * Transition.TransitionListener with empty methods, so callers override only what they need.
 */
public class TransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
