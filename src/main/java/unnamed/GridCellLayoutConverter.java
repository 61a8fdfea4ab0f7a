/*
 * Builds a one-plus-N layout helper from the cells and layout config held by the base delegate,
 * reusing the passed helper when it already has that type. Whether the first and last cells
 * display as blocks decides the header and footer flags. When the config is a GridStyle, it also
 * supplies column and row weights, aspect ratio, background colour, margin and padding. Calling
 * ensureBlock on a valid cell before conversion makes it count as a header or footer.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.tmall.wireless.tangram3.structure.BaseCell;

public class GridCellLayoutConverter extends BaseLayoutDelegate {

    /**
     * Passed when the style has no column weights, so the helper gets an empty array rather than
     * null.
     */
    public static final float[] EMPTY_WEIGHTS = new float[0];

    public GridCellLayoutConverter() {

    }

    @Nullable
    @Override
    public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper helper) {
        // reuse the given helper if it is a OnePlusNLayoutHelper, otherwise create a new one
        OnePlusNLayoutHelper layoutHelper = (helper instanceof OnePlusNLayoutHelper) ? (OnePlusNLayoutHelper) helper : new OnePlusNLayoutHelper();

        layoutHelper.setItemCount(this.cells.size());
        // one cell only: it is the header of the group if it is displayed as a block
        if (this.cells.size() == 1) {
            layoutHelper.setHasHeader(this.cells.get(0).gridDisplayType == BaseCell.GridDisplayType.block);
            layoutHelper.setHasFooter(false);
        } else if (this.cells.size() >= 2) {
            layoutHelper.setHasHeader(this.cells.get(0).gridDisplayType == BaseCell.GridDisplayType.block);
            layoutHelper.setHasFooter(this.cells.get(this.cells.size() - 1).gridDisplayType == BaseCell.GridDisplayType.block);
        }

        //set column weight locally, aspect ratio
        if (this.layoutConfig instanceof GridStyle) {
            GridStyle gridStyle = (GridStyle) this.layoutConfig;
            if (gridStyle.colWeights != null && gridStyle.colWeights.length > 0) {
                layoutHelper.setColWeights(gridStyle.colWeights);
            } else {
                layoutHelper.setColWeights(EMPTY_WEIGHTS);
            }

            // NaN marks an unset aspect ratio, so the helper is then not given one.
            if (!Float.isNaN(this.layoutConfig.aspectRatio)) {
                layoutHelper.setAspectRatio(this.layoutConfig.aspectRatio);
            }

            if (gridStyle.rowWeights != null && gridStyle.rowWeights.length > 0) {
                // Only the first row weight is used, e.g. rowWeights {2, 1} sets 2.
                layoutHelper.setRowWeight(gridStyle.rowWeights[0]);
            }
            layoutHelper.setBgColor(((GridStyle) this.layoutConfig).bgColor);
            // margin and padding arrays are ordered top, right, bottom, left
            layoutHelper.setMargin(this.layoutConfig.margin[3], this.layoutConfig.margin[0], this.layoutConfig.margin[1], this.layoutConfig.margin[2]);
            // Same reordering as the margin, e.g. padding {10, 20, 30, 40} (top, right, bottom,
            // left) is passed as 40, 10, 20, 30.
            layoutHelper.setPadding(this.layoutConfig.padding[3], this.layoutConfig.padding[0], this.layoutConfig.padding[1], this.layoutConfig.padding[2]);
        }
        return layoutHelper;
    }

    public void ensureBlock(BaseCell cell) {
        if (cell.isValid()) {
            cell.gridDisplayType = BaseCell.GridDisplayType.block;
        }
    }
}
