// Stand-in for the DragRecyclerView library (cn.cyan.dragrecyclerview, not served): a RecyclerView
// whose rows report taps and long presses, and which moves a row that startDrag picks up, telling
// the drag adapter (unnamed.ItemTouchAdapter) of each move and of the drop.
package cn.cyan.dragrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemTouchAdapter;
import unnamed.RecyclerEvents;

public class DragRecyclerView extends RecyclerView {
    private boolean dragEnabled;
    private boolean dragAnimation;
    private ItemTouchAdapter dragAdapter;
    private final ItemTouchHelper touchHelper;

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                dragAdapter.onItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // drags start only through startDrag
                return false;
            }

            @Override
            public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (viewHolder != null && dragAnimation) {
                    viewHolder.itemView.setScaleX(1.05f);
                    viewHolder.itemView.setScaleY(1.05f);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setScaleX(1f);
                viewHolder.itemView.setScaleY(1f);
                dragAdapter.onItemDrop(viewHolder.getAdapterPosition());
            }
        });
        touchHelper.attachToRecyclerView(this);
    }

    public DragRecyclerView dragEnable(boolean enable) {
        dragEnabled = enable;
        return this;
    }

    public DragRecyclerView showDragAnimation(boolean show) {
        dragAnimation = show;
        return this;
    }

    /**
     * Sets the adapter, which must implement ItemTouchAdapter.
     */
    public DragRecyclerView setDragAdapter(Adapter<?> adapter) {
        dragAdapter = (ItemTouchAdapter) adapter;
        setAdapter(adapter);
        return this;
    }

    public DragRecyclerView bindEvent(RecyclerEvents.ItemListener listener) {
        GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    ViewHolder holder = getChildViewHolder(child);
                    listener.onItemClick(DragRecyclerView.this, holder, holder.getAdapterPosition());
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    ViewHolder holder = getChildViewHolder(child);
                    listener.onLongPress(DragRecyclerView.this, holder, holder.getAdapterPosition());
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
        return this;
    }

    /**
     * Picks up the row at the position, when drags are enabled.
     */
    public void startDrag(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (dragEnabled && holder != null) {
            touchHelper.startDrag(holder);
        }
    }
}
