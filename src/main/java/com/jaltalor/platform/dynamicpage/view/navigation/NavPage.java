/*
 * Base for paged navigation grids: a RecyclerView of NavItem icons with titles, a HorizontalPager
 * that snaps it page by page, and a circle indicator. Subclasses supply the layout manager and an
 * optional decoration. findViews must fill recyclerView before setListeners wires the adapter,
 * pager, layout and decoration to it. setItems swaps the adapter's list, has the pager recompute
 * its pages and goes back to page one. A tap on an item passes its click data to the inherited
 * onItemClick, and page changes arrive at onPageChange2, which subclasses may extend.
 */
package com.jaltalor.platform.dynamicpage.view.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.nav.NavItem;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.ui.horizontalpage.HorizontalPager;
import com.jaltalor.platform.ui.view.RecyclePageCircleIndicator;

import java.util.ArrayList;
import java.util.List;

public abstract class NavPage extends BaseItemView implements HorizontalPager.PageChangeListener {

    private NavAdapter adapter;
    private HorizontalPager pager;
    public RecyclerView recyclerView;
    public RecyclePageCircleIndicator indicator;

    public NavPage(Context context) {
        super(context);
    }

    /**
     * Called from setListeners, and a subclass may call it again to swap in a new layout once its
     * data is known.
     */
    @NonNull
    public abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * setListeners adds the returned decoration only when it is non-null, so returning null means
     * no decoration.
     */
    @NonNull
    public abstract RecyclerView.ItemDecoration getDecoration();

    @Override
    public void findViews() {
        recyclerView = findViewById(R.id.recyclerView);
        indicator = findViewById(R.id.circleIndicator);
    }

    @Override
    public void setListeners() {
        pager = new HorizontalPager();
        adapter = new NavAdapter();
        recyclerView.setAdapter(adapter);
        pager.attachToRecyclerView(recyclerView);
        pager.setOnPageChangeListener(this);

        recyclerView.setHorizontalScrollBarEnabled(true);
        recyclerView.setLayoutManager(getLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = getDecoration();
        if (itemDecoration != null) recyclerView.addItemDecoration(itemDecoration);

        //当页面数据或页面宽度发生改变，需调用 invalidate() 重新计算页面(位置、总数)
        pager.invalidate();
        pager.scrollToPage(0);//默认从第一页开始
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_nav_base_page;
    }

    @Override
    public void onPageChange2(int index) {
        Logger.log("PageViewTAG", "onPageChange() index = " + index);
    }

    public int getItemLayoutId() {
        return R.layout.jaltalor_item_dynpage_nav_item_block;
    }

    public class NavAdapter extends RecyclerView.Adapter {

        /**
         * setItems edits this list in place and then notifies. It starts empty, so getItemCount is
         * 0 until data arrives.
         */
        private List<NavItem> items;

        public NavAdapter() {
            items = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflates getItemLayoutId(), so a subclass changes the item layout by overriding that
            // method. attachToRoot is false because RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
            return new ItemHolder(view);
        }

        public void bindItem(ItemHolder holder, int position) {
            final NavItem item = items.get(position);
            holder.nameView.setText(item.title);
            ImageLoader.with(getContext()).load(item.imageUrl).crossFade()
                    .diskCacheStrategy(ImageLoader.DiskCacheStrategy.ALL).into(holder.iconView);

            // A new listener is set on every bind and captures this position's item, so a recycled
            // holder reports the item it shows now.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, item.getClickData());
                }
            });
        }

        public class ItemHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public ImageView iconView;

            public ItemHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                iconView = itemView.findViewById(R.id.iv_icon);
            }
        }
    }

    /**
     * Does nothing if setListeners has not yet created the adapter. Otherwise the elements are
     * copied into the adapter's own list, so later changes to the caller's list are not seen.
     */
    public void setItems(int columnCount, List<NavItem> items) {
        if (adapter != null) {
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
            //当页面数据或页面宽度发生改变，需调用 invalidate() 重新计算页面(位置、总数)
            pager.invalidate();
            pager.scrollToPage(0);//默认从第一页开始
        }
    }
}
