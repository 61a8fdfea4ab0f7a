/*
 * Base page of a channel. onActivityCreated reads the Channel from the arguments, sets up the list
 * and its adapter, and builds a CardPresenter whose callbacks drive loading. loadChannel asks for
 * the channel's top data; onTopLoaded stores it, shows the header and only then asks for the
 * cards. onCardsLoaded replaces the list and, on the main channel, appends the recommendations.
 * Pull-to-refresh and the error view's retry both run loadChannel again. Taps on header or card
 * parts, and events from the host, all end in the subclass's onItemClick.
 */
package com.jaltalor.platform.ui.channel;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.channel.CardPresenter;
import com.jaltalor.platform.channel.HeaderPresenter;
import com.jaltalor.platform.channel.RecommendPresenter;
import com.jaltalor.platform.common.widget.DynPageRecyclerView;
import com.jaltalor.platform.databinding.ChannelFragmentBinding;
import com.jaltalor.platform.databinding.FragmentBinding;
import com.jaltalor.platform.dynamicpage.adapter.DynamicPageAdapter;
import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.entity.layout.LayoutConfig;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.http.bean.channel.Channel;
import com.jaltalor.platform.http.bean.channel.ChannelInfo;
import com.jaltalor.platform.http.bean.channel.ChannelTopResult;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.utils.ConfigManager;

import java.util.List;

/**
 * A channel's page: its header (banner, navigation, my FM, knowledge...) above its cards, and on
 * the main channel the recommendations after them. A tap on any part reaches onItemClick with the
 * part's click data.
 */
public abstract class BaseChannelFragment extends BaseFragment2<FragmentBinding> {
    /**
     * Null until onActivityCreated reads it from the arguments.
     */
    public Channel channel;
    /**
     * Created on the first top result and kept for the page's life; refreshVipView skips it while
     * it is still null.
     */
    public HeaderPresenter headerPresenter;
    public DynamicPageAdapter adapter;
    /**
     * Reads ConfigManager on every call, so it always reflects the current login.
     */
    public final VipState vipState = new VipState();
    private DynPageRecyclerView recyclerView;
    private CardPresenter cardPresenter;
    private ChannelInfo channelInfo;

    /**
     * A tap on the page, or an event sent to it.
     */
    public abstract void onItemClick(ParamsBuilder item);

    /**
     * An event from the page's host, such as a voice result or a login.
     */
    public void handleEvent(ParamsBuilder event) {
        // Events from the host take the same path as taps, so a subclass handles both in
        // onItemClick.
        onItemClick(event);
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_channel;
    }

    /**
     * Shared by the card adapter and the header parts. The click data is the view tag stored under
     * jaltalor_dynpage_click_item, and a view without a ParamsBuilder tag is ignored.
     */
    private final ItemClickListener.ChildClickListener clickListener = new ItemClickListener.ChildClickListener() {
        @Override
        public void onChildClick(View childView, int position) {
            Object params = childView.getTag(R.id.jaltalor_dynpage_click_item);
            if (params instanceof ParamsBuilder) {
                onItemClick((ParamsBuilder) params);
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold the Channel under "extraData"; without them this throws.
        channel = (Channel) getArguments().getSerializable("extraData");
        // The cast only holds if setContent's layout produces a ChannelFragmentBinding.
        recyclerView = ((ChannelFragmentBinding) bindingView).recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DynamicPageAdapter(getContext());
        adapter.setOnChildClickListener(clickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new DynPageRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadChannel();
            }
        });
        cardPresenter = new CardPresenter(this, new CardPresenter.CardView2() {
            @Override
            public void onTopLoaded(ChannelTopResult channelResponse) {
                // Kept so that showHeader, and so refreshFmView and refreshVipView, can rebuild
                // the header later.
                channelInfo = channelResponse.getData();
                // made with the first header, so that a header presenter always has channel info
                if (headerPresenter == null) {
                    headerPresenter = new HeaderPresenter(getActivity(), clickListener);
                    // VIP mode is set only when the presenter is created; later changes come
                    // through refreshVipView.
                    headerPresenter.setVipMode(vipState.isVip());
                }
                showHeader();
                // The cards are requested only after the top data arrived, so the header is in
                // place before the cards show.
                cardPresenter.loadCardsByChannel(channel.getId(), new LayoutConfig(1));
            }

            @Override
            public void onError(String msg) {
                // Every outcome calls refreshComplete before it shows the error or the content.
                recyclerView.refreshComplete();
                showError(msg);
            }

            @Override
            public void onEmpty() {
                recyclerView.refreshComplete();
                showContentView();
            }

            @Override
            public void onCardsLoaded(List<PageEntity> entities) {
                recyclerView.refreshComplete();
                // Clearing first makes a refresh replace the cards instead of adding to them;
                // sortItems then puts the new entries in order.
                adapter.clear();
                adapter.addAll(entities);
                adapter.sortItems();
                adapter.notifyDataSetChanged();
                showContentView();
                // On the main channel every card load is followed by one recommendation load,
                // whose entries are added after the cards.
                if (getArguments().getBoolean("isMainChannel")) {
                    loadRecommend();
                }
            }
        });
        setLoadingLayoutRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows the loading state again and reloads everything, header included.
                showLoading();
                loadChannel();
            }
        });
        loadChannel();
    }

    private void loadChannel() {
        cardPresenter.loadCards(channel.getId(), new LayoutConfig(1));
    }

    private void loadRecommend() {
        // Each call makes a new presenter. Recommendations are appended and the whole list is
        // sorted again; a failure leaves the cards as they are.
        new RecommendPresenter(this, new RecommendPresenter.RecommendView() {
            @Override
            public void showRecommend(List<PageEntity> entities) {
                adapter.addAll(entities);
                adapter.sortItems();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showError() {
            }
        }).load();
    }

    /**
     * Puts the channel's header parts above the cards, in their sort order.
     */
    private void showHeader() {
        // Until the first top result there is nothing to build, so refreshFmView and
        // refreshVipView do nothing before then.
        if (channelInfo == null) {
            return;
        }
        // The old header views are removed first, so a repeated call replaces the header rather
        // than stacking a second one.
        recyclerView.clearHeaderViews();
        // The channel's header flags decide which parts the presenter builds.
        for (View view : headerPresenter.buildHeader(channelInfo, new ConfigManager.HeaderConfig(channel.getHeaderFlags()))) {
            recyclerView.addHeaderView2(view);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the my-FM part again, after the login or profile changed.
     */
    public void refreshFmView() {
        showHeader();
    }

    /**
     * Shows the VIP parts again for the current user.
     */
    public void refreshVipView() {
        if (headerPresenter != null) {
            headerPresenter.setVipMode(vipState.isVip());
        }
        showHeader();
    }

    /**
     * Whether the logged-in user is a VIP member.
     */
    public class VipState {
        public boolean isVip() {
            return ConfigManager.getInstance(getContext()).isVip();
        }
    }
}
