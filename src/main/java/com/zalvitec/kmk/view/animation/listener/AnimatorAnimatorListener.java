package com.zalvitec.kmk.view.animation.listener;

import android.animation.Animator;

/**
 * Animator.AnimatorListener with empty methods, so callers override only what they need.
 */
public class AnimatorAnimatorListener implements Animator.AnimatorListener {

    /**
     * Subclasses override only the callbacks they need; the rest, cancel included, do nothing.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
