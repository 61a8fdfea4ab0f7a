/*
 * Groups a view, its cell data and an integer cell type into one three-value holder.
 */
package unnamed;

import android.view.View;

public class ViewValueAnimator extends TripleArgs<View, CellData, Integer> {

    public ViewValueAnimator(View view, CellData data, Integer cellType) {
        super(view, data, cellType);
    }
}
