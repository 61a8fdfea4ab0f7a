/*
 * Base RecyclerView adapter over a list that it owns. The ViewFactory is created on first use and
 * makes a bare view for each view type; ListItem elements choose that type. A bind first runs the
 * factory's bindView, then bindItem, which hands the view the child-click listener and the
 * element, and then sets the whole-row tap. The mutators (setData, add, addAll, clear) never
 * notify, so callers must call notifyDataSetChanged or a similar method afterwards.
 */
package com.jaltalor.platform.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.dynamicpage.view.BaseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose item views come from the subclass's ViewFactory. A view that is
 * ItemBindable gets its element, one that is an ItemClickListener gets the child-click listener,
 * and a tap on the whole view goes to the item-click listener. A BaseItemView hears when it is
 * recycled (release) and when it leaves the window (onDetached).
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * This list is handed out by getData, so changes made through that reference change what the
     * adapter shows.
     */
    private final List<T> data = new ArrayList<>();
    private ViewFactory viewFactory;
    private OnItemClickListener<T> onItemClickListener;
    private ItemClickListener.ChildClickListener onChildClickListener;

    public BaseAdapter2(Context context) {
        this.context = context;
    }

    public abstract ViewFactory createViewFactory();

    /**
     * The factory is made only when the first view is created, not in the constructor, so subclass
     * fields such as a TrackListAdapter's album id are already set. After that the same factory
     * serves every view type.
     */
    private ViewFactory getViewFactory() {
        if (viewFactory == null) {
            viewFactory = createViewFactory();
        }
        return viewFactory;
    }

    /**
     * An element that is a ListItem picks its view type; any other element has type 0.
     */
    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // For example, an AlbumItem gives type 3, while a plain String, as in
        // SearchHistoryAdapter, gives 0.
        return item instanceof ListItem ? ((ListItem) item).getItemType() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getViewFactory().createView(viewType);
        // Layout params set by the factory are kept; a view without any spans the list's width and
        // takes its own height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getViewFactory().bindView(holder, position);
        final View view = holder.itemView;
        final T item = getItem(position);
        bindItem(view, position, item);
        // The tap is set only when a listener exists at bind time. Rows bound before
        // setOnItemClickListener get the tap only when they are bound again.
        if (onItemClickListener != null) {
            // The tap reports the position and element from this bind. If the list changes and the
            // row is not rebound, the tap reports the old values.
            final int itemPosition = position;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(itemPosition, v, item);
                }
            });
        }
    }

    /**
     * Shows the element in its view: a view that is an ItemClickListener gets the child-click
     * listener, one that is ItemBindable the element.
     */
    @SuppressWarnings("unchecked")
    protected void bindItem(View view, int position, T item) {
        // The current child listener is passed even when it is null, together with the row's
        // position.
        if (view instanceof ItemClickListener) {
            ((ItemClickListener) view).setItemClickListener(onChildClickListener, position);
        }
        if (view instanceof ItemBindable) {
            ((ItemBindable<T>) view).bindData(position, item);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Called when the holder goes back to the pool, so the view can let go of what it loaded
        // before it is reused.
        if (holder.itemView instanceof BaseItemView) {
            ((BaseItemView) holder.itemView).release();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // A view can leave the window without being recycled, so this is a separate call from
        // release.
        if (holder.itemView instanceof BaseItemView) {
            ((BaseItemView) holder.itemView).onDetached();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The adapter's own list; changes to it show after notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> items) {
        // A null list leaves the adapter empty.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    public void add(T item) {
        data.add(item);
    }

    public void add(int index, T item) {
        data.add(index, item);
    }

    public void addAll(List<? extends T> items) {
        // A null list is ignored, and nothing already in the adapter changes.
        if (items != null) {
            data.addAll(items);
        }
    }

    public void clear() {
        data.clear();
    }

    /**
     * Acts as a tap on the item.
     */
    public void performItemClick(int position, View view, T item) {
        // Uses the same listener as a real tap and does nothing when none is set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, view, item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnChildClickListener(ItemClickListener.ChildClickListener listener) {
        onChildClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, View view, T item);
    }

    /**
     * Creates the item view of a view type.
     */
    public abstract static class ViewFactory {
        public abstract View createView(int viewType);

        /**
         * Runs before the element is bound to the holder's view.
         */
        public void bindView(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
