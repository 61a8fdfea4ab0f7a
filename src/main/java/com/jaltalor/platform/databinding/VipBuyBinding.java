/*
 * Finds the VIP purchase page's views once, in the constructor, and keeps them in final public
 * fields. These are the title bar, the avatar as a PlayerCircleImageView, the nickname, the VIP
 * status icon and expiry text, a TabLayout, two RecyclerViews found by the ids recycler_view_vip
 * and recycler_view_recommend, a tips text and the buy control. The buy control is typed TextView,
 * so callers reach it through TextView methods only. Every field comes from findViewById under the
 * given root and is null if its id is missing.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.ui.view.PlayerCircleImageView;

/**
 * The views of layout jaltalor_fragment_vip_buy by id.
 */
public class VipBuyBinding extends FragmentBinding {
    public final CommonTitleView titleView;
    public final PlayerCircleImageView ivAvatar;
    public final TextView tvNickname;
    public final ImageView ivVipStatus;
    public final TextView tvVipExpire;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerViewVip;
    public final TextView tvTips;
    public final TextView btnBuy;
    public final RecyclerView recyclerViewRecommend;

    public VipBuyBinding(View rootView) {
        super(rootView);
        titleView = rootView.findViewById(R.id.title_view);
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvNickname = rootView.findViewById(R.id.tv_nickname);
        ivVipStatus = rootView.findViewById(R.id.iv_vip_status);
        tvVipExpire = rootView.findViewById(R.id.tv_vip_expire);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        recyclerViewVip = rootView.findViewById(R.id.recycler_view_vip);
        tvTips = rootView.findViewById(R.id.tv_tips);
        btnBuy = rootView.findViewById(R.id.btn_buy);
        recyclerViewRecommend = rootView.findViewById(R.id.recycler_view_recommend);
    }
}
