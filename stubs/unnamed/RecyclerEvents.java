// Stand-in for the DragRecyclerView library's item events (cn.cyan.dragrecyclerview, not served),
// under the name the app gives them: a tap and a long press on a row of the list.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerEvents {
    public interface ItemListener {
        void onItemClick(RecyclerView parent, RecyclerView.ViewHolder vh, int adapterPosition);

        void onLongPress(RecyclerView parent, RecyclerView.ViewHolder vh, int adapterPosition);
    }
}
