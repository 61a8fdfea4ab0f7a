/*
 * Builds a mutable HashSet from varargs, keeping one copy of each equal element.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;

/**
 * Collection operation utils.
 */
public class CollectionUtils {

    @SafeVarargs
    public static <E> HashSet<E> newHashSet(E... elements) {
        final HashSet<E> res = new HashSet<>(elements.length);
        Collections.addAll(res, elements);
        return res;
    }
}
