package com.zalvitec.kmk.tool;

/**
 * The server keeps the "crypt" data hidden from readers; no decoder for it is part of this
 * source, so every call fails and the callers report a loading error.
 */
public class Decoder {

    public static String CryptToJson(String value, String key) throws Exception {
        // Every call throws, whatever value and key are passed.
        throw new UnsupportedOperationException("No decoder for the server's crypt data");
    }
}
