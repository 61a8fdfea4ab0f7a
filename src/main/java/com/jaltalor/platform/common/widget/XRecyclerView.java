/*
 * Wraps the caller's adapter in a WrapAdapter that lists header views first, then the inner items,
 * then one footer text view while loading more is enabled. It maps positions back to the inner
 * adapter by subtracting the header count. When scrolling stops with the last position visible,
 * the listener's onLoadMore runs, and loadingMore blocks further calls until loadMoreComplete,
 * setNoMore or refreshComplete clears it. noMore stops those calls until refresh or
 * setNoMore(false). Any change reported by the inner adapter, or to the headers or the footer
 * setting, is passed on as a full data-set change.
 */
package com.jaltalor.platform.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with header views above its items and a footer that loads the next page when the list is
 * scrolled to its end.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Header view types count down from TYPE_HEADER, one per header. Inner adapter types must stay
     * outside that run and away from TYPE_FOOTER, or onCreateViewHolder would take them for a
     * header or the footer.
     */
    private static final int TYPE_HEADER = -0x100000;
    private static final int TYPE_FOOTER = -0x200000;
    private final List<View> headers = new ArrayList<>();
    private final TextView footerView;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    public boolean noMore;
    public boolean dataLoaded;
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when the scroll comes to rest, not on each scroll step.
                if (newState == SCROLL_STATE_IDLE) {
                    loadMoreIfAtEnd();
                }
            }
        });
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void clearHeaderViews() {
        headers.clear();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public boolean hasHeaderView(View view) {
        return headers.contains(view);
    }

    /**
     * Starts a refresh, as the user's pull does.
     */
    public void refresh() {
        // Does nothing without a listener or with refresh disabled; clearing noMore first lets
        // paging start again after the reload.
        if (pullRefreshEnabled && loadingListener != null) {
            noMore = false;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        // Only clears the load-more guard; noMore stays as it is.
        loadingMore = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
        // Also blanks the footer text set while loading.
        footerView.setText("");
    }

    /**
     * There is no further page; the footer says so.
     */
    public void loadMoreEnd() {
        setNoMore(true);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        footerView.setText(noMore ? "没有更多了" : "");
    }

    private void loadMoreIfAtEnd() {
        if (!loadingMoreEnabled || noMore || loadingMore || loadingListener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // The last position is the footer when it exists: with 2 headers, 10 items and the footer
        // the count is 13, so loading starts once position 12 is visible.
        if (wrapAdapter != null && manager.findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            footerView.setText("正在加载...");
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        innerAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter();
        // Every inner change becomes a full refresh, because inner positions are shifted by the
        // header count and the footer follows the items.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }
        });
        super.setAdapter(wrapAdapter);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private boolean hasFooter() {
            return loadingMoreEnabled;
        }

        @Override
        public int getItemCount() {
            // Read live, so adding a header or toggling the footer changes the count at once.
            return headers.size() + innerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                // Header 0 gets TYPE_HEADER and header 2 gets TYPE_HEADER - 2; onCreateViewHolder
                // turns that type back into index 2.
                return TYPE_HEADER - position;
            }
            int inner = position - headers.size();
            if (inner < innerAdapter.getItemCount()) {
                return innerAdapter.getItemViewType(inner);
            }
            return TYPE_FOOTER;
        }

        @Override
        @SuppressWarnings("unchecked")
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footerView) {
                };
            }
            // A type in the run from TYPE_HEADER down to TYPE_HEADER - headers.size() + 1 is a
            // header; every other type goes to the inner adapter.
            if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headers.size()) {
                return new ViewHolder(headers.get(TYPE_HEADER - viewType)) {
                };
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - headers.size();
            // Headers and the footer need no binding; only inner positions reach the inner
            // adapter, shifted by the header count.
            if (inner >= 0 && inner < innerAdapter.getItemCount()) {
                innerAdapter.onBindViewHolder(holder, inner);
            }
        }
    }
}
