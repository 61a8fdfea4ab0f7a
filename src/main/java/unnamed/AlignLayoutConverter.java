/*
 * Turns the converter's items and layout config into an aligned layout helper, reusing the helper
 * passed in when it is already aligned and otherwise creating a new one.
 */
package unnamed;

import androidx.annotation.Nullable;

public class AlignLayoutConverter extends LayoutConverter {
    public AlignLayoutConverter() {
    }

    @Override
    @Nullable
    public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper helper) {
        Object result = helper;
        // A null or differently typed helper is replaced here, so the later casts to
        // AlignedLayoutHelper always succeed.
        if (!(helper instanceof AlignedLayoutHelper)) {
            result = new AlignedLayoutHelper();
        }

        ((LayoutHelper)result).setItemCount(this.items.size());
        if (this.layoutConfig instanceof AlignLayoutConfig) {
            AlignLayoutConfig config = (AlignLayoutConfig)this.layoutConfig;
            ((AlignedLayoutHelper)result).setAlignType(config.alignType);
            ((AlignedLayoutHelper)result).setDefaultLocation(config.locationX, config.locationY);
        }

        return (LayoutHelper)result;
    }
}
