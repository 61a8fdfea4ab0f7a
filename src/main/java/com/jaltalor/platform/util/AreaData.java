/*
 * Builds the province and city lists for area pickers by parsing a string-array resource once,
 * when a Provider is constructed. The two lists run in parallel: index i of getCities holds the
 * cities of the province at index i of getProvinces.
 */
package com.jaltalor.platform.util;

import android.content.Context;

import com.jaltalor.platform.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provinces and their cities, from the string array jaltalor_area ("province:city,city,...").
 */
public class AreaData {

    /**
     * toString returns the name, so a list or spinner that shows items by toString shows the
     * province name.
     */
    public static class Province {
        private final String name;

        public Province(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class Provider {
        private final List<Province> provinces = new ArrayList<>();
        private final List<List<String>> cities = new ArrayList<>();

        public Provider(Context context) {
            for (String entry : context.getResources().getStringArray(R.array.jaltalor_area)) {
                // Everything before the first colon is the province. An entry without a colon
                // makes indexOf return -1, and substring(0, -1) then throws.
                int colon = entry.indexOf(':');
                provinces.add(new Province(entry.substring(0, colon)));
                // Cities are split on commas, so "A:x,y" gives province A with cities [x, y].
                // Copying into an ArrayList makes the inner list resizable, which the
                // Arrays.asList view is not.
                cities.add(new ArrayList<>(Arrays.asList(entry.substring(colon + 1).split(","))));
            }
        }

        /**
         * The stored list itself is returned, so changes made by a caller show in later reads.
         */
        public List<Province> getProvinces() {
            return provinces;
        }

        /**
         * The cities of each province, in the order of getProvinces.
         */
        public List<List<String>> getCities() {
            return cities;
        }
    }
}
