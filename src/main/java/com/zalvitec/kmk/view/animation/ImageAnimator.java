/*
 * Slides three preview images into place together, using one preset picked at random on each call.
 * The public animate loads each bitmap into its container, then the private animate builds a
 * TranslateAnimation from the preset and staggers the three images with the preset's per-position
 * delays. Both arrays must hold at least three entries, in left, center and right order. The same
 * listener is attached to all three animations, and the callback is posted once per image.
 */
package com.zalvitec.kmk.view.animation;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.zalvitec.kmk.model.ImageObject;
import com.zalvitec.kmk.presenter.GamePresenter;
import com.zalvitec.kmk.view.activity.GameActivity;
import com.zalvitec.kmk.view.custom.JViewContainer;

import java.util.ArrayList;
import java.util.Random;

public class ImageAnimator {
    /**
     * Preset slides, each with one start delay per Position ordinal; only the vertical flag,
     * duration and delays differ between them.
     */
    private static ArrayList<Animation> animations = new ArrayList<>();
    private static Random random;

    static {
        // Vertical drop from one image height above, staggered 0, 250 and 500 ms from the first
        // position to the third.
        animations.add(new Animation(true, 1000, -1, 0,  0, 250, 500));
        animations.add(new Animation(true, 1000, -1, 0,  250, 0, 250));
        animations.add(new Animation(true, 1000, -1, 0,  500, 250, 0));
        animations.add(new Animation(true, 1000, -1, 0,  0, 250, 0));

        // Seeded from the clock, so the preset sequence differs between runs.
        random = new Random(System.currentTimeMillis());
    }

    public static void animate(JViewContainer[] previewImages, ImageObject[] images,
                               GameActivity.ImageAppearanceAnimation listener, ImageAnimator.Callback callback) {
        // One preset is shared by all three images so they move in the same direction.
        Animation animation = animations.get(random.nextInt(animations.size()));
        animate(animation, GamePresenter.Position.LEFT, previewImages[0], images[0].getBitmap(), callback).setAnimationListener(listener);
        animate(animation, GamePresenter.Position.CENTER, previewImages[1], images[1].getBitmap(), callback).setAnimationListener(listener);
        animate(animation, GamePresenter.Position.RIGHT, previewImages[2], images[2].getBitmap(), callback).setAnimationListener(listener);
    }

    private static TranslateAnimation animate(Animation anim, GamePresenter.Position position,
                                              JViewContainer image, Bitmap bitmap, Callback callback) {
        image.setPreviewImageBitmap(bitmap);
        View imageAnimated = image.getPreviewImage();

        // The offsets are multiples of the view's own height, or its width when horizontal; with
        // start -1 and a 300 px tall image this gives -300, so the image starts one height above
        // its place and ends at 0.
        int start = anim.start * (anim.isVertical ? imageAnimated.getHeight() : imageAnimated.getWidth());
        int end = anim.end * (anim.isVertical ? imageAnimated.getHeight() : imageAnimated.getWidth());

        TranslateAnimation ta;
        if (anim.isVertical)
            ta = new TranslateAnimation(0.0f, 0.0f, start, end);
        else
            ta = new TranslateAnimation(start, end, 0.0f, 0.0f);

        // Looks up this image's delay by the position's ordinal, so delays needs an entry for
        // every ordinal passed in.
        ta.setStartOffset(anim.delays[position.ordinal()]);
        ta.setDuration(anim.duration);
        // Keeps the image at the end offset once the animation stops instead of snapping back.
        ta.setFillAfter(true);

        // The callback fires when this image's animation ends, after its start offset and
        // duration, and once per image, so three times per animate call.
        new Handler().postDelayed(callback::finish, ta.getStartOffset() + ta.getDuration());
        imageAnimated.startAnimation(ta);
        return ta;
    }

    public interface Callback {
        void finish();
    }

    private static class Animation {
        /**
         * These initial values are always overwritten by the constructor.
         */
        int start = -1, end = 0;
        boolean isVertical;
        int duration;
        /**
         * Start offsets in milliseconds, taken from the trailing varargs.
         */
        int[] delays;

        Animation(boolean isVertical, int duration,
                  int start, int end, int ... delays) {
            this.isVertical = isVertical;
            this.duration = duration;
            this.start = start;
            this.end = end;
            this.delays = delays;
        }
    }
}
