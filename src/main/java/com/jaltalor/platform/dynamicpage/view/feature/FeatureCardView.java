/*
 * Shows a header card whose label depends on whether the signed-in user is a VIP, and turns a tap
 * into an onItemClick call with a fixed ParamsBuilder code. findViews must run before refresh,
 * which reads UserSession afresh on each call, so callers run refresh again after the login state
 * changes. sourceSort is only stored and returned for SourceSortable ordering.
 */
package com.jaltalor.platform.dynamicpage.view.feature;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;

/**
 * The VIP card of a header: the member's state, and a tap opens the VIP page.
 */
public class FeatureCardView extends BaseItemView implements SourceSortable {
    private int sourceSort;
    private TextView titleView;

    public FeatureCardView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_feature;
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    public void setListeners() {
        // The whole card is the click target, so onClick needs no id check.
        setOnClickListener(this);
    }

    /**
     * Shows the logged-in user's VIP state again.
     */
    public void refresh() {
        LoginUser user = UserSession.getInstance().getLoginUser();
        // A missing user and a non-VIP user both get the second label; only a logged-in VIP gets
        // the first.
        titleView.setText(user != null && user.isVip() ? "VIP会员" : "开通VIP");
    }

    @Override
    public void onClick(View v) {
        onItemClick(v, new ParamsBuilder(3077, null, null));
    }

    @Override
    public int getSourceSort() {
        return sourceSort;
    }

    @Override
    public void setSourceSort(int sort) {
        sourceSort = sort;
    }
}
