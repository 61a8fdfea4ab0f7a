/*
 * Converts text to and from unwrapped, URL-safe Base64 of its UTF-8 bytes; decode reverses encode.
 */
package com.jaltalor.platform.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a JSON request body for the platform's protocol: URL-safe Base64 of its UTF-8 bytes.
 */
public class ParamEncoder {

    /**
     * Example: "{}" encodes to "e30="; padding is kept because no NO_PADDING flag is given.
     */
    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
