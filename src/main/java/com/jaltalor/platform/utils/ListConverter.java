/*
 * Maps a list through a Converter into a new ArrayList. convert and toPlayables make the same call
 * under other names or element types.
 */
package com.jaltalor.platform.utils;

import com.jaltalor.platform.player.audio.entity.Playable;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts every element of a list, in order; a null list gives an empty one.
 */
public class ListConverter {

    public static <F, T> ArrayList<T> convertList(Converter<? super F, T> converter, List<F> list) {
        // A new list is always returned, never the input, so the caller may change it.
        ArrayList<T> result = new ArrayList<>();
        if (list != null) {
            for (F item : list) {
                // A null element is passed to the converter as it is, and a null result is added
                // as well.
                result.add(converter.convert(item));
            }
        }
        return result;
    }

    public static <F, T> ArrayList<T> convert(Converter<? super F, T> converter, List<F> list) {
        return convertList(converter, list);
    }

    public static <F> ArrayList<Playable> toPlayables(Converter<? super F, Playable> converter, List<F> list) {
        return convertList(converter, list);
    }
}
