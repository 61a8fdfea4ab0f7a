/*
 * Opens one channel by id: it builds a type-1 Channel from the id argument, puts it in a
 * ChannelContentFragment in its content container and shows the title argument in a title bar.
 */
package com.jaltalor.platform.ui.channel;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.JaltalorFragmentJumpChannelBinding;
import com.jaltalor.platform.http.bean.channel.Channel;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.view.CommonTitleView;

/**
 * 根据频道id跳转到ChannelContentFragment
 */
public class JumpChannelFragment extends BaseFragment2<JaltalorFragmentJumpChannelBinding> {

    /**
     * These keys are read back in onActivityCreated.
     */
    public static JumpChannelFragment newInstance(String channelId, String title) {
        JumpChannelFragment fragment = new JumpChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("channelTitle", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setTitle(String title){
        CommonTitleView.Config param = CommonTitleView.createConfig(title);
        // 0 equals View.VISIBLE, so the back and right buttons are shown.
        param.backVisibility = 0;
        param.rightVisibility = 0;
        bindingView.titleView.applyConfig(param);
        bindingView.titleView.setActivity(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String channelId = getArguments().getString("channelId");
        String title = getArguments().getString("channelTitle");
        setTitle(title);
        // Only the id and a type of 1 are set on this channel.
        Channel channel = new Channel();
        channel.setId(channelId);
        channel.setType(1);
        ChannelContentFragment contentFragment = ChannelContentFragment.newInstance(channel, null, true, true, 0);
        // commitAllowingStateLoss lets this run even after state is saved, but the change may then
        // be lost if the state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_fragment_content, contentFragment).commitAllowingStateLoss();
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_jump_channel;
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return null;
    }
}
