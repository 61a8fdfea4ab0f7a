package com.jaltalor.platform.http.bean.content.category;

/**
 * Stands for the category bean of the audio-content platform's server API.
 */
public class CategoryResult {

    public static class Category {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
