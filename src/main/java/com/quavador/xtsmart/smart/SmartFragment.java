/*
 * Hosts the automation and one-tap tabs in a ViewPager, with a TabLayout kept in step both ways.
 * Picking a tab moves the pager, and swiping the pager selects the matching tab. A SceneSaveEvent
 * switches to the tab for the saved scene's type. EventBus registration spans onCreateView to
 * onDestroyView, and onDestroyView also removes both sync listeners.
 */
package com.quavador.xtsmart.smart;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quavador.xtsmart.base.basemvp.BaseFragment;
import com.quavador.xtsmart.event.SceneSaveEvent;
import com.quavador.xtsmart.event.SceneType;
import com.quavador.xtsmart.home.adapter.HomeContentAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.tuya.smart.config.mesh.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLog;
import unnamed.BasePresenter2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/smart/SmartFragment")
public class SmartFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Created on the first initFragment call and kept across view recreation; it is built with the
     * child fragment manager.
     */
    public HomeContentAdapter adapter;
    /**
     * List order is tab order: index 0 is the automation tab and index 1 the one-tap tab.
     * onGetMessage relies on this mapping.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131558905;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    public void initFragment() {
        AppLog.d("SmartFragment", "initFragment");
        // Clearing the tabs first keeps the count at two when initFragment runs again for a
        // recreated view.
        tabLayout.removeAllTabs();
        // Each call builds fresh child fragments and hands them to the adapter.
        fragments = new ArrayList<>();
        fragments.add(AutoFragment.newInstance());
        fragments.add(SceneFragment.newInstance());
        tabLayout.addTab( tabLayout.newTab().setText("自动化"));
        tabLayout.addTab( tabLayout.newTab().setText("一键执行"));
        // The adapter is created only on the first call; later calls just swap the fragment list.
        // The pager gets the adapter and listeners once per view, so calling again never adds
        // duplicate listeners.
        if (adapter == null) {
            adapter = new HomeContentAdapter(getChildFragmentManager(), fragments);
        } else {
            adapter.setFragments(fragments);
        }
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
            tabLayout.addOnTabSelectedListener(this);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d("SmartFragment", "onTabSelected : " + tab.getPosition());
        // Tab index equals page index because tabs and fragments are added in the same order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            AppLog.d("SmartFragment", "onPageSelected position : " + position);
            // Skips positions that have no tab, and callbacks that arrive after unbind has nulled
            // tabLayout.
            if (tabLayout != null && tabLayout.getTabAt(position)!=null) {
                tabLayout.getTabAt(position).select();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the base class builds the view; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        AppLog.d("SmartFragment", "onDestroyView");
        EventBus.getDefault().unregister(this);
        // A recreated view gets a new pager that has no adapter, so initFragment attaches both
        // listeners again; removing them here keeps the old views from being driven.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        tabLayout.removeOnTabSelectedListener(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(SceneSaveEvent event) {
        // AUTO maps to page 0 and every other type to page 1. The page change then fires
        // onPageSelected, which selects the matching tab.
        viewPager.setCurrentItem(event.getSceneType() == SceneType.AUTO ? 0 : 1);
    }
}
