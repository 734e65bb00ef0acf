/*
 * Drives a choice panel for three images: build() wires each image's click to onImageClick, which
 * either opens the panel for that image's position or, if one is already open, closes it along
 * with the fullscreen image. The panel buttons then send the stored position and a choice code to
 * the presenter and reset the position. currentPosition is the only state linking the two halves,
 * and null means no panel is open. The image setters, setPresenter and isImageClickEnable must all
 * run before build() and before any click, because both paths dereference those fields.
 */
package com.zalvitec.kmk.control;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageButton;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.presenter.GamePresenter;
import com.zalvitec.kmk.view.animation.TopCropImageView;
import com.zalvitec.kmk.view.animation.listener.AnimatorAnimatorListener;

/**
 * Shows the kill/kiss/marry action panel over one of three images, and reports which choice was
 * made for which image to the presenter.
 */
public class SecondStageControl {

    /**
     * Panel view whose alpha and visibility rootVisibility animates; the three action buttons are
     * looked up inside it.
     */
    private View root;

    private GamePresenter presenter;

    /**
     * Image the open panel belongs to; it stays null while the panel is hidden, and onImageClick
     * uses that to tell an open from a close.
     */
    private GamePresenter.Position currentPosition = null;

    private TopCropImageView imageLeft, imageCenter, imageRight;

    /**
     * Gate queried first on every image click; a false answer makes the click do nothing at all.
     */
    private ImageAccess isImageClickEnable;

    public interface ImageAccess {
        boolean checkAccess();
    }

    public SecondStageControl(View view) {
        root = view;

        // Fades the panel to alpha 0 and then sets it GONE, so it stays hidden until an image is
        // chosen.
        rootVisibility(false);

        ImageButton killBtn = view.findViewById(R.id.dialogActionKillBtn);
        ImageButton kissBtn = view.findViewById(R.id.dialogActionKissBtn);
        ImageButton marryBtn = view.findViewById(R.id.dialogActionMattyBtn);

        // The codes 1, 2 and 3 match the kill, kiss and marry codes that UserAnswer stores. Each
        // button hides the panel and clears the position, so the next image click opens a panel
        // instead of closing one.
        killBtn.setOnClickListener((View v) -> {
            presenter.onSlideClick(currentPosition,1);
            rootVisibility(false);
            currentPosition = null;
        });
        kissBtn.setOnClickListener((View v) -> {
            presenter.onSlideClick(currentPosition,2);
            rootVisibility(false);
            currentPosition = null;
        });
        marryBtn.setOnClickListener((View v) -> {
            presenter.onSlideClick(currentPosition,3);
            rootVisibility(false);
            currentPosition = null;
        });

    }

    public SecondStageControl setImageLeft(TopCropImageView imageLeft) {
        this.imageLeft = imageLeft;
        return this;
    }

    public SecondStageControl setImageCenter(TopCropImageView imageCenter) {
        this.imageCenter = imageCenter;
        return this;
    }

    public SecondStageControl setImageRight(TopCropImageView imageRight) {
        this.imageRight = imageRight;
        return this;
    }

    public SecondStageControl setPresenter(GamePresenter presenter) {
        this.presenter = presenter;
        return this;
    }


    /**
     * Reads imageLeft, imageCenter and imageRight, so the three image setters must have run before
     * this call.
     */
    public void build() {
        imageLeft.setOnClickListener(v -> {
            onImageClick(v);
        });
        imageCenter.setOnClickListener(v -> {
            onImageClick(v);
        });
        imageRight.setOnClickListener(v -> {
            onImageClick(v);
        });
    }

    private void onImageClick(View v) {
        if (!isImageClickEnable.checkAccess()) return;
        // A second click on any image closes rather than switches: it hides the panel and clears
        // the position without reporting a choice to the presenter.
        if (currentPosition != null) {
            presenter.closeFullscreenImage();
            rootVisibility(false);
            currentPosition = null;
            return;
        }
        // Equality on the view objects picks the position, and at most one branch matches as long
        // as the three images are distinct views.
        if (v.equals(imageLeft)) currentPosition = GamePresenter.Position.LEFT;
        if (v.equals(imageCenter)) currentPosition = GamePresenter.Position.CENTER;
        if (v.equals(imageRight)) currentPosition = GamePresenter.Position.RIGHT;

        presenter.onImageClick(v);
        rootVisibility(true);
    }


    private void rootVisibility(boolean visible) {

        // Fades over 250 ms; VISIBLE is set when the animation starts so the fade-in is seen, and
        // GONE only when it ends so the fade-out finishes before the view leaves layout.
        root.animate()
                .alpha(visible ? 1 : 0)
                .setDuration(250)
                .setListener(new AnimatorAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (visible) root.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!visible) root.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * Stores the click gate and returns this for chaining, like the other setters.
     */
    public SecondStageControl isImageClickEnable(ImageAccess imageAccess) {
        isImageClickEnable = imageAccess;
        return this;
    }

}
