/*
 * Builds an aligned layout helper for this converter's cells, reusing the given helper when it
 * already is one.
 */
package unnamed;

import androidx.annotation.Nullable;

public class LayoutHelperConverter extends BaseLayoutConverter {


    @Nullable
    @Override
    public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper orgin) {
        AlignedLayoutHelper ar;
        // An existing AlignedLayoutHelper is reused with its current settings; any other input,
        // null included, gets a fresh one.
        if (orgin instanceof AlignedLayoutHelper) {
            ar = (AlignedLayoutHelper) orgin;
        } else {
            ar = new AlignedLayoutHelper();
        }
        ar.setItemCount(cells.size());
        if (style instanceof AlignStyle) {

            AlignStyle ac = (AlignStyle) style;
            ar.setAlignType(ac.alignType);
            ar.setDefaultLocation(ac.x, ac.y);
        }
        return ar;
    }
}
