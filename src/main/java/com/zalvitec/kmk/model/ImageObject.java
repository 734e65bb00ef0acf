package com.zalvitec.kmk.model;

import android.graphics.Bitmap;

import com.zalvitec.kmk.domain.model.object.JObject;

/**
 * One object of a bunch together with its downloaded image.
 */
public class ImageObject {

    private JObject object;
    private Bitmap bitmap;

    public JObject getObject() {
        return object;
    }

    public void setObject(JObject object) {
        this.object = object;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Empty until both the object and its image are set.
     */
    public boolean isEmpty() {
        // An object that reports itself empty also counts, even with a bitmap set.
        return object == null || object.isEmpty() || bitmap == null;
    }

    /**
     * Throws NullPointerException when no object is set.
     */
    public String getName() {
        return object.getName();
    }

    /**
     * Leaves the pair empty again.
     */
    public void clear() {
        object = null;
        bitmap = null;
    }
}
