/*
 * Builds a grid layout helper from this delegate's configuration, reusing the given helper when it
 * is already a GridLayoutHelper2 and creating one otherwise. Lane count, item count and both gaps
 * are copied only for a GridConfig, while margin and padding are copied from any config. isValid
 * additionally requires a GridConfig with at least one lane.
 */
package unnamed;

import androidx.annotation.Nullable;

public class GridLayoutSpec extends BaseLayoutDelegate {

    public static class GridConfig extends LayoutConfig {
        public int laneCount = 2;
        public int horizontalGap = 0;
        public int verticalGap = 0;
    }

    @Override
    @Nullable
    public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper layoutHelper) {
        GridLayoutHelper2 gridLayoutHelper2;
        if (layoutHelper instanceof GridLayoutHelper2) {
            gridLayoutHelper2 = (GridLayoutHelper2) layoutHelper;
        } else {
            gridLayoutHelper2 = new GridLayoutHelper2();
        }
        LayoutConfig layoutConfig = this.config;
        if (layoutConfig instanceof GridConfig) {
            GridConfig gridConfig = (GridConfig) layoutConfig;
            gridLayoutHelper2.setLane(gridConfig.laneCount);
            gridLayoutHelper2.setItemCount(this.items.size());
            gridLayoutHelper2.setVGap(gridConfig.verticalGap);
            gridLayoutHelper2.setHGap(gridConfig.horizontalGap);
        }
        // Both four-element arrays are passed starting from index 3, then indices 0, 1 and 2.
        int[] iArr = this.config.margin;
        int i = iArr[3];
        int i2 = iArr[0];
        int i3 = iArr[1];
        int i4 = iArr[2];
        gridLayoutHelper2.setMargin(i, i2, i3, i4);
        int[] iArr2 = this.config.padding;
        gridLayoutHelper2.setPadding(iArr2[3], iArr2[0], iArr2[1], iArr2[2]);
        return gridLayoutHelper2;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && (this.config instanceof GridConfig) && ((GridConfig) this.config).laneCount > 0;
    }
}
