/*
 * Image view that scales its drawable through a matrix, keeping the top of the image in view. The
 * matrix is recomputed on every frame change and layout. The choice between the two ways of
 * scaling depends on how the image's aspect ratio compares with the display's.
 */
package com.zalvitec.kmk.view.animation;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class TopCropImageView extends ImageView {
    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void init() {
        // MATRIX scale type is required or the matrix set later is ignored.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Does nothing until a drawable is set; the display size is read from the attached display.
     */
    private void recomputeImgMatrix() {
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        Display display = getDisplay();
        Point size = new Point();
        display.getSize(size);
        float displayWidth = size.x;
        float displayHeight = size.y;

        final Matrix m = getImageMatrix();
        final float width = (getWidth() - getPaddingLeft() - getPaddingRight());
        final float height = (getHeight() - getPaddingTop() - getPaddingBottom());
        final float intrinsicWidth = d.getIntrinsicWidth();
        final float intrinsicHeight = d.getIntrinsicHeight();
        // Scale factors that would fit the image to the display width and the display height.
        final float widthRatio = displayWidth / intrinsicWidth;
        final float fillWHRatio = displayHeight / intrinsicHeight;

        // The display height ratio is smaller when the image is taller, relative to its width,
        // than the display; then the simpler fill-and-crop path is used instead.
        if (fillWHRatio < widthRatio) {
            altRecomputeImgMatrix();
            return;
        }
        final float upperCropBias = 0.3333F;
        final float upperCropRange = 0.6666F;
        final float viewRatio = width / intrinsicWidth;
        final float heightRatio = height / intrinsicHeight;
        // Maps the view-to-display width ratio from 0.3333..1 onto 0..1; a view as wide as the
        // display gives about 1, so scale equals widthRatio, and one third of the display width
        // gives 0, so scale equals heightRatio.
        final float fillViewRatioNorm = (viewRatio / widthRatio - upperCropBias) / upperCropRange;
        // Blend between fitting the view height and fitting the display width
        final float scale = widthRatio * fillViewRatioNorm + heightRatio * (1 - fillViewRatioNorm);
        // Centres the scaled image in both directions by shifting it by half the overflow.
        final float dx = -((intrinsicWidth * scale - width) / 2);
        final float dy = -((intrinsicHeight * scale - height) / 2);
        m.setScale(scale, scale);
        m.postTranslate(dx, dy);
        setImageMatrix(m);
    }

    /**
     * Scales the image to cover the padded view, keeping the top edge at y 0 and cropping evenly
     * left and right when it is too wide.
     */
    private void altRecomputeImgMatrix() {
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        final Matrix m = getImageMatrix();
        final float width = (getWidth() - getPaddingLeft() - getPaddingRight());
        final float height = (getHeight() - getPaddingTop() - getPaddingBottom());
        final float intrinsicWidth = d.getIntrinsicWidth();
        final float intrinsicHeight = d.getIntrinsicHeight();
        final float scale;
        final float dy = 0;
        // True when the image is wider than the view in aspect; for example a 1000x500 image in a
        // 400x400 view gives scale 0.8, a scaled width of 800 and dx of -200.
        if (intrinsicWidth * height > width * intrinsicHeight) {
            scale = height / intrinsicHeight;
        } else {
            scale = width / intrinsicWidth;
        }

        m.setScale(scale, scale);
        final float scaledWidth = intrinsicWidth * scale;
        // When the width fits instead, no shift is applied, so any excess height is cut from the
        // bottom.
        if (scaledWidth > width) {
            final float dx = -((scaledWidth - width) / 2);
            m.postTranslate(dx, dy);
        }
        setImageMatrix(m);
    }
}
