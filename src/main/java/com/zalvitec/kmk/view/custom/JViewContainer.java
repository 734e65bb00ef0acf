/*
 * Holds the views of one image slot: the main image, a state overlay, a gradient image, a preview
 * image and an info button. The setters return this so they can be chained. The other methods use
 * the views without null checks, so every view they touch must be set first. Colour filters, blur
 * backgrounds and gradient drawables are pushed onto these views. clearState puts the state and
 * the gradient id back to empty.
 */
package com.zalvitec.kmk.view.custom;

import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.tool.BlurBuilder;
import com.zalvitec.kmk.view.animation.TopCropImageView;

public class JViewContainer {

    private TopCropImageView image;

    private View state;

    private ImageView gradientImage;
    private int stateGradientId;

    private TopCropImageView previewImage;

    private ImageButton infoButton;

    public JViewContainer setImage(TopCropImageView image) {
        this.image = image;
        return this;
    }

    public JViewContainer setState(View state) {
        this.state = state;
        return this;
    }

    public JViewContainer setGradientImage(ImageView gradientImage) {
        this.gradientImage = gradientImage;
        return this;
    }

    public JViewContainer setStateGradientId(int stateGradientId) {
        this.stateGradientId = stateGradientId;
        return this;
    }

    /**
     * Both views switch visibility at once. The button's alpha then animates over 250 ms, to 1 for
     * VISIBLE and to 0 for any other value.
     */
    public void setStateVisibility(int visibility) {
        this.state.setVisibility(visibility);
        this.infoButton.setVisibility(visibility);
        this.infoButton.animate()
                .setDuration(250)
                .alpha(visibility == View.VISIBLE ? 1.0f : 0.0f)
                .start();
    }

    /**
     * The sharp bitmap is shown as the image and a blurred copy becomes its background. The
     * context and resources come from the state view, so setState must have been called.
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        this.image.setImageBitmap(imageBitmap);
        Bitmap blurredImage = BlurBuilder.blur(state.getContext(), imageBitmap);
        Drawable newImg = new BitmapDrawable(state.getResources(), blurredImage);
        image.setBackground(newImg);
    }

    public void setStateBackground(Drawable state) {
        this.state.setBackground(state);
    }

    /**
     * Only the main image and the gradient image get the filter; the preview keeps its colours.
     */
    public void setColorFilter(ColorMatrixColorFilter colorFilter) {
        this.image.setColorFilter(colorFilter);
        this.gradientImage.setColorFilter(colorFilter);
    }

    public int getStateGradientId() {
        return stateGradientId;
    }

    public void setStateGradientDrawable(TransitionDrawable transitionDrawable) {
        this.gradientImage.setImageDrawable(transitionDrawable);
    }

    public void clearState() {
        this.state.setBackground(null);
        // Sets the id to the empty gradient, so getStateGradientId reports an empty state after
        // clearing.
        this.stateGradientId = R.drawable.gradient_empty;
        this.gradientImage.setImageDrawable(null);
    }

    public ImageView getImage() {
        return image;
    }

    public JViewContainer setPreviewImage(TopCropImageView previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public void setPreviewImageBitmap(Bitmap imageBitmap) {
        this.previewImage.setImageBitmap(imageBitmap);
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

    public Bitmap getImagePreviewBitmap() {
        // The cast needs a BitmapDrawable in the preview, such as one set through
        // setPreviewImageBitmap. Any other drawable throws ClassCastException, and no drawable
        // gives a NullPointerException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.previewImage.getDrawable();
        return bitmapDrawable.getBitmap();
    }

    public JViewContainer setInfoButton(ImageButton infoButton) {
        this.infoButton = infoButton;
        return this;
    }

    public ImageButton getInfoButton() {
        return this.infoButton;
    }
}
