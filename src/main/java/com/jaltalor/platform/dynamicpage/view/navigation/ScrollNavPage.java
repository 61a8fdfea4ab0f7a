/*
 * Navigation page whose layout follows its item count. bindData records the count, sizes the
 * RecyclerView to one or two 72dp rows and shows or hides the page indicator. It then installs a
 * fresh layout manager and passes the items to NavPage.setItems. The class also stores a source
 * sort value for SourceSortable and moves the indicator when the page changes.
 */
package com.jaltalor.platform.dynamicpage.view.navigation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.dynamicpage.model.nav.ScrollNavData;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.horizontalpage.HorizontalPageLayoutManager;

public class ScrollNavPage extends NavPage implements SourceSortable, ItemBindable<ScrollNavData> {

    private int sourceSort;
    //导航项总数
    private int itemCount;

    public ScrollNavPage(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        //超过5个时分两行，每行5个；否则单行显示全部
        final int rowCount, columnCount;
        // For example, 8 items give 2 rows of 5, so one page holds 10 and 2 slots stay empty,
        // while 3 items give 1 row of 3.
        if (itemCount > 5) {
            rowCount = 2;
            columnCount = 5;
        } else {
            rowCount = 1;
            columnCount = itemCount;
        }
        return new HorizontalPageLayoutManager(rowCount, columnCount);
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    @Override
    public int getSourceSort() {
        return sourceSort;
    }

    @Override
    public void setSourceSort(int sourceSort) {
        this.sourceSort = sourceSort;
    }

    /**
     * 每页最多两行，每行5个等分item，每页10个；超过10个时显示页码指示器。
     */
    @Override
    public void bindData(int position, ScrollNavData data) {
        final int rowHeight = DensityUtil.dp2px(72.0F);
        if ((itemCount = data.items.size()) <= 5) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
            recyclerView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, rowHeight * 2);//两行
            recyclerView.setLayoutParams(layoutParams);
        }

        if (itemCount > 10) {
            if (indicator != null) {
                indicator.setVisibility(View.VISIBLE);
                // For example, 23 items give 23 / 10 = 2 full pages plus 1 for the remaining 3, so
                // 3 pages, while 20 items give exactly 2.
                indicator.setPageCount(itemCount / 10 + (itemCount % 10 == 0 ? 0 : 1));
                indicator.setCurrentItem(0);
            }
        } else {
            if (indicator != null) indicator.setVisibility(View.GONE);
        }

        // Replaced on every bind because the count, and so the rows and columns, may differ from
        // the last bind.
        recyclerView.setLayoutManager(getLayoutManager());
        super.setItems(position, data.items);
    }

    @Override
    public void onPageChange2(int index) {
        super.onPageChange2(index);
        if (indicator != null) indicator.setCurrentItem(index);
    }
}
