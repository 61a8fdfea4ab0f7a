/*
 * Shows the current home's devices as a leading all-devices tab plus one tab per room, with a
 * TabLayout and a ViewPager kept in step in both directions. The fragment registers with EventBus
 * in initView and sets dataDirty to true. Home, room and device change events also set dataDirty
 * to true, while a home name change sets it to false. onResume passes dataDirty to
 * presenter.getData. initFragment rebuilds tabs and pages from HomeManager's current home detail
 * and clears the flag. A ForceUpdateEvent triggers a forced fetch, but only while the fragment is
 * resumed.
 */
package com.quavador.xtsmart.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseFragment;
import com.quavador.xtsmart.event.EventDeviceChange;
import com.quavador.xtsmart.event.EventHomeChange;
import com.quavador.xtsmart.event.EventHomeNameChange;
import com.quavador.xtsmart.event.EventRoomChange;
import com.quavador.xtsmart.event.ForceUpdateEvent;
import com.quavador.xtsmart.home.adapter.HomeContentAdapter;
import com.quavador.xtsmart.home.conent.HomeContentFragment;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.tuya.smart.config.mesh.R;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLog;
import com.skydoves.balloon.OnBalloonClickListener;
import unnamed.DataPresenter;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeManager;
import unnamed.HomePresenter;
import unnamed.HomeView2;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/home/HomeFragment")
public class HomeFragment extends BaseFragment<DataPresenter> implements HomeView2, TabLayout.OnTabSelectedListener {


    @BindView(2131363818)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(2131363165)
    public ImageView menu;

    public List<Fragment> fragments = new ArrayList<>();

    public HomeContentAdapter contentAdapter;

    /**
     * True between onResume and onStop; a forced update that arrives while the fragment is stopped
     * is dropped, not queued.
     */
    public boolean resumed = false;

    public Balloon menuBalloon;

    /**
     * Tells onResume whether to ask the presenter for a full reload; initView sets it, so the
     * first resume after a view is created always reloads.
     */
    public boolean dataDirty;

    @Override
    public int getLayoutId() {
        return 2131558900;
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initData() {

    }

    @OnClick(2131363165)
    public void clickMenu(){
        // The balloon is built once, on the first click, and reused afterwards; its layout, arrow
        // and colors are fixed at that point.
        if (menuBalloon == null) {
            menuBalloon = new Balloon.Builder(getActivity())
                    .setLayout(2131559117)
                    .setArrowSize(10)
                    .setArrowOrientation(ArrowOrientation.TOP)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setArrowPosition(0.5f)
                    .setMarginRight(10)
                    .setCornerRadius(4f)
                    .setElevation(5)
                    .setBackgroundColor(ContextCompat.getColor(getActivity(), com.tuya.api.R.color.white))
                    .setOnBalloonClickListener(new OnBalloonClickListener() {
                        @Override
                        public void onBalloonClick(View view) {
                            // Dismisses the popup before navigating. The home id is read at click
                            // time, not at build time, so it follows later home switches.
                            menuBalloon.dismiss();
                            ARouter.getInstance()
                                    .build("/room/index/RoomIndexActivity")
                                    .withLong("homeId", HomeManager.getInstance().getCurrentHomeId())
                                    .navigation();
                        }
                    }).build();
        }
        menuBalloon.showAsDropDown(menu);
    }

    @Override
    public void initFragment() {
        AppLog.d("HomeFragment", "initFragment");
        // Cleared here because the tabs about to be built match the current home detail.
        dataDirty = false;
        // Old tabs are removed first, so rebuilding does not duplicate them.
        tabLayout.removeAllTabs();
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("所有设备");
        tabLayout.addTab(tab);

        fragments = new ArrayList<>();
        AppLog.d("HomeFragment", "add 所有设备");
        // The all-devices page passes -1 as its room id, while each room page passes its real id.
        // Fragment index i always matches tab index i: a home with rooms A and B gives tabs [all,
        // A, B] and fragments at indexes 0, 1 and 2, in the order getRooms returns.
        fragments.add(HomeContentFragment.newInstance("所有设备", -1L));
        for (RoomBean room : HomeManager.getInstance().getCurrentHomeDetail().getRooms()) {
            AppLog.d("HomeFragment", "add " + room.getName());
            tab = tabLayout.newTab();
            tab.setText(room.getName());
            tabLayout.addTab(tab);
            fragments.add(HomeContentFragment.newInstance(room.getName(), room.getRoomId()));
        }

        // The adapter and both sync listeners are attached once per view. Later rebuilds just swap
        // the fragment list.
        if (contentAdapter == null || viewPager.getAdapter() == null) {
            // Checking viewPager.getAdapter() covers a recreated view: contentAdapter survives on
            // the fragment after onDestroyView, but the new pager has no adapter. onDestroyView
            // removes both listeners, so adding them here keeps exactly one of each per view.
            contentAdapter = new HomeContentAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(contentAdapter);
            //viewpager与tablayout关联
            viewPager.addOnPageChangeListener(pageChangeListener);
            tabLayout.addOnTabSelectedListener(this);
        } else {
            // fragments was reassigned above, so the adapter receives a new list object rather
            // than seeing its old one changed in place.
            contentAdapter.setFragments(fragments);
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            AppLog.d("HomeFragment", "onPageSelected position : " + position);
            // getTabAt returns null for a position that has no tab, so both the layout and the tab
            // are checked before select.
            if (tabLayout != null && tabLayout.getTabAt(position) != null) {
                tabLayout.getTabAt(position).select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        AppLog.d("HomeFragment", "initView");
        // Paired with unregister in onDestroyView, so this subscription lasts exactly as long as
        // the view.
        EventBus.getDefault().register(this);
        dataDirty = true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d("HomeFragment", "onCreate");
    }


    @Override
    public void onDestroyView() {
        AppLog.d("HomeFragment", "onDestroyView");
        EventBus.getDefault().unregister(this);
        // Removing both sync listeners keeps the destroyed view's pager and tabs from calling back
        // into this fragment.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        tabLayout.removeOnTabSelectedListener(this);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventHomeChange change) {
        AppLog.d("HomeFragment", "EventHomeChange");
        // Only marks the data for a reload at the next onResume; nothing is fetched now.
        dataDirty = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventHomeNameChange change) {
        AppLog.d("HomeFragment", "EventHomeNameChange");
        dataDirty = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventRoomChange change) {
        AppLog.d("HomeFragment", "EventRoomChange");
        dataDirty = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventDeviceChange change) {
        AppLog.d("HomeFragment", "EventDeviceChange");
        dataDirty = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ForceUpdateEvent event) {
        AppLog.d("HomeFragment", "ForceUpdateEvent");
        // When the fragment is not resumed, nothing is recorded, because dataDirty is left as it
        // was.
        if (resumed) {
            presenter.getData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.d("HomeFragment", "onResume");
        resumed = true;
        // For example, after a room change while another screen was on top, dataDirty is true, so
        // the reload is requested with true.
        presenter.getData(dataDirty);
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d("HomeFragment", "onTabSelected : " + tab.getPosition());
        // The tab and the pager each select the other, and the chain stops because the other side
        // is already at that position: reselecting the current tab only reaches the empty
        // onTabReselected.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
