/*
 * Builds the view list for a section: a full-width HeaderView while showHeader is true, then a
 * divider when sectionType is positive. Header views are created once per key through
 * buildViewsFor and cached in viewCache, so repeated buildViews calls return the same header
 * instance. The divider is created anew on every call.
 */
package com.jaltalor.platform.channel;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.dynamicpage.entity.DividerEntity;
import com.jaltalor.platform.dynamicpage.view.DividerView;
import com.jaltalor.platform.dynamicpage.view.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewListBuilder {
    // 头部模块的类型
    private static final int SECTION_HEADER = 1912602624;

    private final int sectionType;
    private Context context;
    private Map<Integer, List<View>> viewCache = new HashMap<>();
    private List<Integer> orderedKeys = new ArrayList<>();
    private boolean showHeader = true;

    public ViewListBuilder(Context context, int sectionType) {
        this.context = context;
        this.sectionType = sectionType;
    }

    public List<View> buildViews() {
        // Keys are rebuilt on each call, so the list reflects showHeader at call time.
        orderedKeys.clear();
        if (showHeader) {
            orderedKeys.add(SECTION_HEADER);
        }

        List<View> viewList = new ArrayList<>();
        for (Integer key : orderedKeys) {
            List<View> v = viewCache.get(key);
            if (v == null) {
                v = buildViewsFor(key);
                viewCache.put(key, v);
            }
            if (v != null) {
                for (View item : v) {
                    viewList.add(item);
                }
            }
        }
        // sectionType is passed into the DividerEntity, and zero or a negative value leaves the
        // section without a divider.
        if (sectionType > 0) {
            DividerView view = new DividerView(getContext());
            view.bindData(0, new DividerEntity(sectionType));
            viewList.add(view);
        }
        return viewList;
    }

    private List<View> buildHeaderViews() {
        List<View> list = new ArrayList<>();

        HeaderView view = new HeaderView(getContext());
        HeaderPresenter.applyFullWidth(view);
        list.add(view);

        return list;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Only SECTION_HEADER has views; any other key yields null, which buildViews skips.
     */
    private List<View> buildViewsFor(int sectionHeader) {
        switch (sectionHeader) {
            case SECTION_HEADER:
                return buildHeaderViews();
            default:
                return null;
        }
    }
}
