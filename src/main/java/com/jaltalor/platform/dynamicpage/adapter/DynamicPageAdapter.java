/*
 * Feeds a list of PageEntity rows to a BaseAdapter2 and builds one view per row type.
 * getItemViewType returns the entity's own type, and the view factory maps that number to a card,
 * navigation, title, voice or blank view, falling back to a bare View for any number it does not
 * list. Each static contextFor method returns the adapter's context field, and these are what the
 * factory uses to construct its views. sortItems orders rows by sourceSort, and the two static
 * renumber helpers assign those values in list order.
 */
package com.jaltalor.platform.dynamicpage.adapter;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.view.BlankView;
import com.jaltalor.platform.dynamicpage.view.FooterView;
import com.jaltalor.platform.dynamicpage.view.NavHeaderView;
import com.jaltalor.platform.dynamicpage.view.TitleView;
import com.jaltalor.platform.dynamicpage.view.card.ColumnCardHolder;
import com.jaltalor.platform.dynamicpage.view.card.LargeCardHolder;
import com.jaltalor.platform.dynamicpage.view.card.ListCardHolder;
import com.jaltalor.platform.dynamicpage.view.card.OneCardHolder;
import com.jaltalor.platform.dynamicpage.view.card.OneTwoCardHolder;
import com.jaltalor.platform.dynamicpage.view.card.SmallCardHolder;
import com.jaltalor.platform.dynamicpage.view.card.SquareCardHolder;
import com.jaltalor.platform.dynamicpage.view.card.TwoCardHolder;
import com.jaltalor.platform.dynamicpage.view.card.TwoOneCardHolder;
import com.jaltalor.platform.dynamicpage.view.navigation.GuessLikeView;
import com.jaltalor.platform.dynamicpage.view.navigation.ScrollNavPage;
import com.jaltalor.platform.dynamicpage.view.recommend.RecommendDoubleCard;
import com.jaltalor.platform.dynamicpage.view.recommend.RecommendSingleCard;
import com.jaltalor.platform.dynamicpage.view.voice.VoiceCardHolder;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DynamicPageAdapter extends BaseAdapter2<PageEntity> {

    /**
     * Orders entities by ascending sourceSort.
     */
    public static class SourceSortComparator implements Comparator<PageEntity> {


        public int compareBySourceSort(PageEntity pageEntity, PageEntity pageEntity2) {
            // A negative result puts the first entity first; for example, values 3 and 5 give -2,
            // so the entity with 3 sorts earlier.
            return pageEntity.getSourceSort() - pageEntity2.getSourceSort();
        }


        @Override // java.util.Comparator
        public int compare(PageEntity pageEntity, PageEntity pageEntity2) {
            return compareBySourceSort(pageEntity, pageEntity2);
        }
    }

    /**
     * The accessors below read the inherited context field.
     */
    public DynamicPageAdapter(Context context) {
        super(context);
    }

    // Context accessors used by the view factory below.
    public static Context contextForScrollNav(DynamicPageAdapter adapter) {
        // All nineteen accessors return the same field, so which one a case calls only matters for
        // reading; swapping them changes no behaviour.
        return adapter.context;
    }

    public static Context contextForGuessLike(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForListCard(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForTwoCard(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForOneCard(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForTwoOneCard(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForOneTwoCard(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForSmallCard(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForLargeCard(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForColumnCard(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForSquareCard(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForTitle(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForNavHeader(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForFooter(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForRecommendDouble(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForRecommendSingle(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForVoice(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForPlain(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForDefault(DynamicPageAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemViewType(int i) {
        // getItem(i) must return an entity for every position. Its type is used unchanged as the
        // view type, so the numbers in createViewFactory must match the types the entities carry.
        return getItem(i).getType();
    }

    @Override
    public BaseAdapter2.ViewFactory createViewFactory() {
        return new BaseAdapter2.ViewFactory() {

            @Override
            public View createView(int i) {
                // The nested switches act as one lookup: a number not matched at one level falls
                // to the next, so each listed number maps to exactly one view class. Example: 1538
                // misses the first three levels and yields NavHeaderView.
                switch (i) {
                    case 772:
                        return new ScrollNavPage(DynamicPageAdapter.contextForScrollNav(DynamicPageAdapter.this));
                    case 773:
                        return new GuessLikeView(DynamicPageAdapter.contextForGuessLike(DynamicPageAdapter.this));
                    case 2305:
                        // BlankView is built with contextForPlain; the name differs, but the value
                        // is the same context.
                        return new BlankView(DynamicPageAdapter.contextForPlain(DynamicPageAdapter.this));
                    default:
                        switch (i) {
                            case 1028:
                                return new TwoOneCardHolder(DynamicPageAdapter.contextForTwoOneCard(DynamicPageAdapter.this));
                            case 1032:
                                return new LargeCardHolder(DynamicPageAdapter.contextForLargeCard(DynamicPageAdapter.this));
                            case 1025:
                                return new ListCardHolder(DynamicPageAdapter.contextForListCard(DynamicPageAdapter.this));
                            case 1027:
                                return new OneCardHolder(DynamicPageAdapter.contextForOneCard(DynamicPageAdapter.this));
                            case 1030:
                                return new SmallCardHolder(DynamicPageAdapter.contextForSmallCard(DynamicPageAdapter.this));
                            case 1034:
                                return new SquareCardHolder(DynamicPageAdapter.contextForSquareCard(DynamicPageAdapter.this));
                            case 1033:
                                return new ColumnCardHolder(DynamicPageAdapter.contextForColumnCard(DynamicPageAdapter.this));
                            case 2049:
                                return new VoiceCardHolder(DynamicPageAdapter.contextForVoice(DynamicPageAdapter.this));
                            default:
                                switch (i) {
                                    case 1029:
                                        return new OneTwoCardHolder(DynamicPageAdapter.contextForOneTwoCard(DynamicPageAdapter.this));
                                    case 1026:
                                        return new TwoCardHolder(DynamicPageAdapter.contextForTwoCard(DynamicPageAdapter.this));
                                    case 1793:
                                        return new RecommendDoubleCard(DynamicPageAdapter.contextForRecommendDouble(DynamicPageAdapter.this));
                                    case 1794:
                                        return new RecommendSingleCard(DynamicPageAdapter.contextForRecommendSingle(DynamicPageAdapter.this));
                                    default:
                                        switch (i) {
                                            case 1537:
                                                return new TitleView(DynamicPageAdapter.contextForTitle(DynamicPageAdapter.this));
                                            case 1538:
                                                return new NavHeaderView(DynamicPageAdapter.contextForNavHeader(DynamicPageAdapter.this));
                                            case 1539:
                                                return new FooterView(DynamicPageAdapter.contextForFooter(DynamicPageAdapter.this));
                                            default:
                                                // Any type not listed above, such as 1031, gets a
                                                // bare View that shows nothing.
                                                return new View(DynamicPageAdapter.contextForDefault(DynamicPageAdapter.this));
                                        }
                                }
                        }
                }
            }
        };
    }

    /**
     * Sorts the list returned by getData() by sourceSort. Collections.sort is stable, so items
     * with equal values keep their current order.
     */
    public void sortItems() {
        // getData() must return a mutable list, because Collections.sort reorders it in place; no
        // refresh of the adapter is triggered here.
        Collections.sort(getData(), new SourceSortComparator());
    }

    /**
     * Numbers the items consecutively from base + index. Example: base = 10 and index = 3 give three items the
     * values 13, 14 and 15. This is the same as renumber(list, base + index).
     */
    public static void renumberRange(List<PageEntity> list, int base, int index) {
        // index is a copy of the argument, so incrementing it leaves the caller's value unchanged.
        for (PageEntity entity : list) {
            entity.setSourceSort(index + base);
            index++;
        }
    }

    /**
     * Numbers the items consecutively from base. Example: base = 100 gives 100, 101 and 102. An empty
     * list is left unchanged.
     */
    public static void renumber(List<PageEntity> list, int base) {
        // Starting at 0 and adding base gives base for the first item.
        int index = 0;
        for (PageEntity entity : list) {
            // Overwrites any existing sourceSort; running renumber and then sortItems leaves the
            // list order unchanged, since the values already rise in list order.
            entity.setSourceSort(index + base);
            index++;
        }
    }
}
