/*
 * Animator listener that shows the info button when the animation starts if it expands, and hides
 * it when the animation ends if it collapses.
 */
package com.zalvitec.kmk.view.animation.listener;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageButton;

public class InfoButtonAnimationListener extends AnimatorAnimatorListener {

    private final ImageButton infoButton;
    private final boolean isExpand;

    public InfoButtonAnimationListener(ImageButton infoButton, float endValue) {
        this.infoButton = infoButton;
        // Only an end value of exactly 1 counts as expanding; any other value is treated as
        // collapsing.
        this.isExpand = endValue == 1f;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (isExpand) infoButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!isExpand) infoButton.setVisibility(View.GONE);
    }
}
