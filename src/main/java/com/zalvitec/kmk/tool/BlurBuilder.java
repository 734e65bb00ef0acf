package com.zalvitec.kmk.tool;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Makes a blurred copy of a bitmap: scaled down, then a box blur over its pixels.
 */
public class BlurBuilder {

    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 6;

    public static Bitmap blur(Context context, Bitmap image) {
        // E.g. 1000 x 500 becomes 400 x 200; max keeps a 1 x 1 image from rounding to 0 x 0.
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        // The copy is mutable ARGB_8888, which setPixels below needs.
        Bitmap output = Bitmap.createScaledBitmap(image, width, height, true).copy(Bitmap.Config.ARGB_8888, true);

        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        // Two passes of the same one-dimensional blur: rows, then columns.
        pixels = boxBlur(pixels, width, height, 1, width);
        // Columns: a line is height pixels width apart, lines start one apart.
        pixels = boxBlur(pixels, height, width, width, 1);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * Averages each pixel with its neighbours along one direction: a line has length pixels
     * spaced step apart, and lines start lineStep apart.
     */
    private static int[] boxBlur(int[] in, int length, int lines, int step, int lineStep) {
        // A separate output keeps every average built from unblurred input.
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Up to 13 pixels wide, clipped at the edges: the first pixel of a line averages
                // only 7.
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(length - 1, i + BLUR_RADIUS); k++) {
                    int color = in[start + k * step];
                    // Unsigned shift, since a signed one would carry the alpha's top bit into a
                    // negative sum.
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                    n++;
                }
                // Integer division rounds each channel down.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
