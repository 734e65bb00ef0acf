package com.zalvitec.kmk.view.animation.listener;

import android.view.animation.Animation;

/**
 * Animation.AnimationListener with empty methods, so callers override only what they need.
 */
public class AnimationAnimationListener implements Animation.AnimationListener {

    /**
     * Subclasses override only the callbacks they need; the rest do nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
