package com.zalvitec.kmk.view.custom;

import android.graphics.Bitmap;

public class ImageWrapper {

    /**
     * Downloads one image through ImageLoader.DownloadImagesTask and passes it, or null on a
     * failure, to the callback on the main thread.
     */
    public static class DownloadImageTask {

        private final Callback callback;

        public DownloadImageTask(Callback callback) {
            this.callback = callback;
        }

        public void execute(String url) {
            // Only the first bitmap is passed on; a null result means a failure and reaches the
            // callback as null.
            new ImageLoader.DownloadImagesTask(
                    bitmaps -> callback.OnSuccess(bitmaps == null ? null : bitmaps[0])
            ).execute(url);
        }
    }

    public interface Callback {

        /**
         * Also called on failure, with null.
         */
        void OnSuccess(Bitmap result);

    }
}
