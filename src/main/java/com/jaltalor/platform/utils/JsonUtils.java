/*
 * Serializes and parses with one shared Gson, returning null for malformed input instead of
 * throwing.
 */
package com.jaltalor.platform.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null when the text is not a JSON list of that type.
     */
    public static <T> List<T> parseList(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            // TypeToken.getParameterized builds List<type> at run time, so the elements are parsed
            // as type rather than as generic maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Returns null for no text or text that is not JSON of that type.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
