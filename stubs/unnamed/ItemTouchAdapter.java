// Stand-in for the DragRecyclerView library's adapter interface (cn.cyan.dragrecyclerview, not
// served), under the name the app gives it: the adapter agrees to a drag, moves its items and
// hears the drop.
package unnamed;

public interface ItemTouchAdapter {
    void onItemMoved(int fromPosition, int toPosition);

    boolean onItemDrag(int position);

    boolean onItemDrop(int position);
}
