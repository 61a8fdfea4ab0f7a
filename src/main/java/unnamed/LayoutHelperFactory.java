/*
 * Returns a LayoutHelper, or null, for a string key and an L value.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface LayoutHelperFactory<L> {
    @Nullable
    LayoutHelper getHelper(String str, L l);
}
