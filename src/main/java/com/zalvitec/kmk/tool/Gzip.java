/*
 * Inflates a whole gzip byte array in memory and decodes the result as UTF-8 text.
 */
package com.zalvitec.kmk.tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class Gzip {

    /**
     * Unpacks gzip bytes into UTF-8 text.
     */
    public static String decompress(byte[] compressed) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // Reads in chunks of up to 8192 bytes until read returns -1; a corrupt or cut-off
            // stream throws IOException instead.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }
}
