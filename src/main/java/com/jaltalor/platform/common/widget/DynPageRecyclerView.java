/*
 * A RecyclerView that shows header views, including a pull-to-refresh RefreshHeader at key 0, and
 * footer views around a caller-supplied adapter. setAdapter wraps the adapter in WrapperAdapter,
 * which shares this view's header and footer SparseArrays. The wrapper lays out headers in
 * ascending key order, then inner items, then footers, and dataObserver shifts inner change
 * notifications by the header count. onTouchEvent feeds drag distance to the refresh header. On
 * release, when the header reports ready, it calls LoadingListener.onRefresh and then
 * onPullRelease.
 */
package com.jaltalor.platform.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.ui.view.RefreshHeader;

public class DynPageRecyclerView extends RecyclerView {
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked.
     */
    private float lastTouchY = -1;
    private WrapperAdapter wrapperAdapter;
    /**
     * Keyed by source sort, with key 0 holding the refresh header; SparseArray keeps keys sorted,
     * which fixes the header display order.
     */
    private SparseArray<View> headerViews = new SparseArray<>();
    /**
     * Keyed 0, 1, 2 and so on, in insertion order, by addFooterView.
     */
    private SparseArray<View> footerViews = new SparseArray<>();
    private boolean pullRefreshEnabled = true;
    private int refreshHeaderBgColor = 0;
    public RefreshHeader refreshHeader;
    private int headerHeight;

    private LoadingListener loadingListener;

    private OnClickListener imgClickListener;

    public DynPageRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Runs from the constructor while pullRefreshEnabled still holds its initial true, so a
     * refresh header exists at key 0 after construction; calling it again replaces that header.
     */
    public void initRefreshHeader(Context context) {
        if (pullRefreshEnabled) {
            RefreshHeader header = new RefreshHeader(context);
            header.setRefreshHeaderBgColor(refreshHeaderBgColor);
            header.setImgClickListener(imgClickListener);
            headerViews.put(0, header);
            refreshHeader = header;
        }
    }

    public DynPageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynPageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initRefreshHeader(context);
    }

    public void clearHeaderViews() {
        // Only the view at key 0 survives, and only if it is a RefreshHeader.
        View header = headerViews.get(0);
        headerViews.clear();
        if (header instanceof RefreshHeader) {
            headerViews.put(0, header);
        }
    }

    /**
     * The view must implement SourceSortable. Its source sort is both its key and its view type, and a
     * view with the same sort replaces the previous one. If key 0 holds no refresh header, one is
     * created first.
     */
    public void addHeaderView2(View view) {
        // Recreates the refresh header when key 0 holds none, for example after a header whose
        // source sort is 0 replaced it.
        if (pullRefreshEnabled && !(headerViews.get(0) instanceof RefreshHeader)) {
            RefreshHeader header = new RefreshHeader(getContext());
            header.setRefreshHeaderBgColor(refreshHeaderBgColor);
            header.setImgClickListener(imgClickListener);
            headerViews.put(0, header);
            refreshHeader = header;
            Logger.logInfo("DynPageRecyclerView", "addHeaderView() create refreshHeader.");
        }

        // The cast throws ClassCastException for views that do not implement SourceSortable. No
        // adapter notification is sent; the wrapper sees the view on its next count.
        headerViews.put(((SourceSortable) view).getSourceSort(), view);
        Logger.logInfo("DynPageRecyclerView", "addHeaderView()   view = ", view);
    }

    public void clearFooterViews() {
        footerViews.clear();
    }

    public void addFooterView(View view) {
        // The key equals the current count, so footer keys stay 0 to n-1 while footers are only
        // added or cleared, which onCreateViewHolder relies on.
        int position = footerViews.size();
        footerViews.put(position, view);
    }

    public void refreshComplete() {
        refreshHeader.reset();
    }

    /**
     * Only header views are checked: true with no headers or with just the refresh header at key
     * 0, whatever the inner adapter holds.
     */
    public boolean isContentEmpty() {
        if (headerViews.size() == 0) return true;
        else if (headerViews.size() == 1 && headerViews.get(0) instanceof RefreshHeader) return true;
        else return false;
    }

    public boolean isHeaderAttached() {

        // Reports whether the view at key 0 currently has a parent, that is, whether it is laid
        // out in the list; false when there are no headers.
        return headerViews != null && headerViews.size() != 0 && headerViews.get(0).getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a gesture reaches this view without ACTION_DOWN, the first event seeds the position
        // so its delta is 0.
        if (lastTouchY == -1) {
            lastTouchY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getRawY() - lastTouchY;
                lastTouchY = event.getRawY();
                if (isHeaderAttached() && pullRefreshEnabled) {
                    // The drag is damped by 1.75, so a 35 px finger move gives the header 20 px;
                    // onMove returns the header's resulting height.
                    headerHeight = refreshHeader.onMove(deltaY / 1.75f);
                    // While the header is visible and its state is below 2, returning false skips
                    // super, so the list does not scroll along with the pull.
                    if (headerHeight > 0 && refreshHeader.getState() < 2) {
                        return false;
                    }
                }
                break;
            // Covers ACTION_UP, ACTION_CANCEL and every other action: tracking resets and a ready
            // header starts a refresh.
            default:
                lastTouchY = -1; // 重置
                if (isHeaderAttached() && pullRefreshEnabled && refreshHeader.isReadyToRefresh()) {
                    // Without a listener, no refresh starts and onPullRelease is not called.
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                        onPullRelease();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        // Detaching the observer from the previous inner adapter stops its changes from being
        // forwarded to the new wrapper.
        if (wrapperAdapter != null && wrapperAdapter.innerAdapter != null) {
            wrapperAdapter.innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        // The wrapper gets the same SparseArray instances, so later header and footer changes show
        // up in its counts without another setAdapter.
        wrapperAdapter = new WrapperAdapter(headerViews, footerViews, adapter);
        super.setAdapter(wrapperAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inner positions start after the headers; with 3 headers, an insert at inner position
            // 0 is reported at wrapper position 3.
            wrapperAdapter.notifyItemRangeInserted(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both positions shift by the header count, and the change is reported as one item
            // move.
            wrapperAdapter.notifyItemMoved(fromPosition + wrapperAdapter.getHeaderCount(), toPosition + wrapperAdapter.getHeaderCount());
        }

    };

    /**
     * Stored so that a refresh header created later by addHeaderView2 also gets it.
     */
    public void setImgClickListener(OnClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
        if (refreshHeader != null) {
            refreshHeader.setImgClickListener(imgClickListener);
        }
    }

    // wraps the inner adapter with header and footer views
    public class WrapperAdapter extends RecyclerView.Adapter<ViewHolder> {

        private RecyclerView.Adapter innerAdapter;
        private SparseArray<View> headerViews;
        private SparseArray<View> footerViews;

        public WrapperAdapter(SparseArray<View> headerViews, SparseArray<View> footerViews, Adapter innerAdapter) {
            this.innerAdapter = innerAdapter;
            this.headerViews = headerViews;
            this.footerViews = footerViews;
        }

        public boolean isHeaderPosition(int position) {
            return position >= 0 && position < headerViews.size();
        }

        public boolean isRefreshHeaderPosition(int position) {
            return position == 0;
        }

        public boolean isFooterPosition(int position) {
            // Footers are the last footerViews.size() positions; with 10 items and 2 footers,
            // these are positions 8 and 9.
            return position < getItemCount() && position >= getItemCount() - footerViews.size();
        }

        public int getHeaderCount() {
            return headerViews.size();
        }

        public int getFooterCount() {
            return footerViews.size();
        }

        @Override
        public int getItemCount() {
            return (innerAdapter != null) ? getHeaderCount() + getFooterCount() + innerAdapter.getItemCount() : getHeaderCount() + getFooterCount();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header views need no binding; footer positions fall past the inner count and are
            // skipped below.
            if (isHeaderPosition(position)) return;

            int adjPosition = position - getHeaderCount();
            int adapterCount;
            if (innerAdapter != null) {
                adapterCount = innerAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    innerAdapter.onBindViewHolder(holder, adjPosition);
                }
            }
        }

        public class HeaderViewHolder extends ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemViewType(int position) {

            // Position 0 always gets -5, so onCreateViewHolder uses the view at key 0 for it.
            if (isRefreshHeaderPosition(position)) {
                return -5;
            }

            if (isHeaderPosition(position)) {
                // valueAt walks headers in ascending key order, so position p shows the header
                // with the p-th smallest source sort.
                return ((SourceSortable) headerViews.valueAt(position)).getSourceSort();
            }


            if (isFooterPosition(position)) {
                int realPosition = position;
                int allFooterCount = footerViews.size();//SparseArray.length
                //list index relative item count
                int realInd = allFooterCount - (getItemCount() - realPosition);
                return -1024 - realInd;
            }

            int adjPosition = position - getHeaderCount();
            int adapterCount;
            if (innerAdapter != null) {
                adapterCount = innerAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    return innerAdapter.getItemViewType(adjPosition);
                }
            }
            return 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == -5) {
                return new HeaderViewHolder(headerViews.get(0));
            }
            // This branch only matches types from 2^28 to 2^29 - 1, so header source sorts must
            // fall in that range to be created here; other values go to the inner adapter.
            if (viewType >> 28 == 1) {
                return new HeaderViewHolder(headerViews.get(viewType));
            } else if (viewType <= -1024) {
                // Inverts the footer type: -1025 gives footer key 1.
                return new HeaderViewHolder(footerViews.get(-1024 - viewType));
            }

            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            super.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            super.unregisterAdapterDataObserver(observer);
        }

        /**
         * Headers and footers report NO_ID; inner positions are shifted by the header count before
         * asking the inner adapter.
         */
        public long getItemId(int position) {
            long result = RecyclerView.NO_ID;
            if (innerAdapter != null && position >= getHeaderCount()) {
                int adjPosition = position - getHeaderCount();
                int adapterCount = innerAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    result = innerAdapter.getItemId(adjPosition);
                }
            }
            return result;
        }
    }

    /**
     * Affects only later touch handling and header creation in addHeaderView2; an existing refresh
     * header stays in headerViews.
     */
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setRefreshHeaderBgColor(int refreshHeaderBgColor) {
        this.refreshHeaderBgColor = refreshHeaderBgColor;
        if (refreshHeader != null) {
            refreshHeader.setRefreshHeaderBgColor(refreshHeaderBgColor);
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Runs right after onRefresh when a pull is released; it is empty here, and a subclass can
     * override it.
     */
    public void onPullRelease() {
    }

    public interface LoadingListener {
        void onRefresh();
    }

}
