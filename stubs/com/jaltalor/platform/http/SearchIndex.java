package com.jaltalor.platform.http;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the search of the audio-content platform's server: albums and tracks of the
 * catalogue whose title or intro contains the keyword.
 */
public final class SearchIndex {

    private SearchIndex() {
    }

    private static boolean matches(JsonObject entry, String keyword, String... fields) {
        for (String field : fields) {
            if (entry.has(field) && entry.get(field).getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public static List<JsonObject> albums(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject album : Catalogue.list("albums")) {
            if (keyword != null && !keyword.isEmpty() && matches(album, keyword, "title", "intro")) {
                found.add(album);
            }
        }
        return found;
    }

    public static List<JsonObject> tracks(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject track : Catalogue.list("tracks")) {
            if (keyword != null && !keyword.isEmpty() && matches(track, keyword, "title")) {
                found.add(Catalogue.albumTrack(track));
            }
        }
        return found;
    }
}
