/*
 * Downloads images by URL on an AsyncTask background thread and passes the decoded bitmaps to a
 * Callback on the UI thread.
 */
package com.zalvitec.kmk.view.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    public static class DownloadImagesTask extends AsyncTask<String, Void, Bitmap[]> {

        Callback callback;

        public DownloadImagesTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        protected Bitmap[] doInBackground(String... strings) {
            // Passing more than three URLs overflows this array, and the catch below then turns
            // that into a null result.
            Bitmap[] result = new Bitmap[3]; // Holds at most three images
            try {
                for (int i = 0; i < strings.length; i++) {
                    String url = strings[i];
                    try (InputStream in = new URL(url).openConnection().getInputStream()) {
                        // An index stays null if decodeStream cannot decode that stream.
                        result[i] = BitmapFactory.decodeStream(in);
                    }
                }
            } catch (Exception e) {
                // A failure on any URL throws away all the images, so the callback gets null and
                // has to handle it.
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap[] result) {
            callback.OnSuccess(result);
        }

    }

    public interface Callback {

        public void OnSuccess(Bitmap[] result);

    }
}
