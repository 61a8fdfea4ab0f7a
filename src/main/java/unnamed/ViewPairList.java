/*
 * Item list whose entries pair a callback with a view.
 */
package unnamed;

import android.view.View;

public class ViewPairList extends ItemList
        <Pair2<? extends ViewContract.Callback3, ? extends View>> {
}
