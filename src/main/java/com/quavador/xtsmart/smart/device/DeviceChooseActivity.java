/*
 * Lets the user pick a device from the current home, with one tab per room after a first tab
 * covering every returned device. `onCreate` calls `loadDevices`, which asks the scene manager for
 * either condition devices or task devices, depending on `isCondition`. On success it stores the
 * list in `DeviceBeanHolder` and calls `initFragment`. `initFragment` builds matching tabs and
 * `DeviceChooseFragment` pages, and those pages read that shared list. Two listeners keep the tab
 * strip and the pager on the same position. A posted `ScenePageCloseEvent` closes the screen.
 */
package com.quavador.xtsmart.smart.device;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.event.ScenePageCloseEvent;
import com.quavador.xtsmart.home.adapter.HomeContentAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.tuya.smart.config.mesh.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLog;
import unnamed.BasePresenter2;
import unnamed.DeviceBeanHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeManager;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/smart/device/DeviceChooseActivity")
public class DeviceChooseActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private final String TAG = "DeviceChooseActivity";
    /**
     * Set from the "isCondition" intent extra by the autowiring class. It picks which device list
     * `loadDevices` requests and is passed on to every fragment.
     */
    @Autowired
    public boolean isCondition = false;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Rebuilt on each `initFragment`, so that index i always holds the page for tab i.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public HomeContentAdapter contentAdapter;
    /**
     * Swiping the pager selects the tab at the same index. When a tab tap moved the pager,
     * selecting the already-current tab only fires `onTabReselected`, so the two listeners do not
     * loop.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (tabLayout != null) {
                if (tabLayout.getTabAt(position) != null)
                    tabLayout.getTabAt(position).select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_device_choose;
    }


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    /**
     * Tabs and fragments are appended in the same order: first the all-devices page with room id
     * -1, then one per room. For example, rooms Kitchen and Bedroom give three tabs, with fragment
     * room ids -1, the Kitchen id and the Bedroom id. The adapter and both listeners are created
     * only on the first call. Later calls only swap the fragment list, so listeners are never
     * registered twice.
     */
    public void initFragment() {
        AppLog.d(TAG,"initFragment");
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("所有设备"));
        fragments=new ArrayList<>();

        AppLog.d(TAG,"add 所有设备");
        fragments.add(DeviceChooseFragment.newInstance("所有设备",-1,isCondition));
        List<RoomBean> rooms = HomeManager.getInstance().getCurrentHomeDetail().getRooms();

        for (RoomBean room : rooms) {
            AppLog.d(TAG,"add "+room.getName());

            tabLayout.addTab(tabLayout.newTab().setText(room.getName()));
            fragments.add(DeviceChooseFragment.newInstance(room.getName(), room.getRoomId(),isCondition));
        }

        // The tab listener is attached after the tabs are added, so adding the first tab does not
        // move the pager.
        if (contentAdapter == null) {
            contentAdapter = new HomeContentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(contentAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
            tabLayout.addOnTabSelectedListener(this);
        } else {
            contentAdapter.setFragments(fragments);
        }
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before `loadDevices` lets a close event be received even while the device
        // request is still pending.
        EventBus.getDefault().register(this);

        loadDevices();
    }


    @Override
    public void onDestroy() {
        // Mirrors `onCreate` and `initFragment`. If loading never succeeded, the listeners were
        // never added and removing them has nothing to remove.
        EventBus.getDefault().unregister(this);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        tabLayout.removeOnTabSelectedListener(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because `finish()` must be called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ScenePageCloseEvent event) {
        AppLog.d(TAG, "ScenePageCloseModel");
        finish();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Both branches use the current home id and differ only in which list they request. The result
     * is stored in `DeviceBeanHolder` before `initFragment`, because the fragments read it when
     * their views are built. On error only a toast is shown, and no tabs or pages are created.
     */
    public final void loadDevices() {
        AppLog.d(TAG, "getDevice");

        if (isCondition) {
            TuyaHomeSdk.getSceneManagerInstance().getConditionDevList(HomeManager.getInstance().getCurrentHomeId(), new ITuyaResultCallback<List<DeviceBean>>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    showToast(errorMessage);
                }

                @Override
                public void onSuccess(List<DeviceBean> result) {
                    DeviceBeanHolder.setDeviceBeans(result);
                    initFragment();
                }
            });
        } else {
            TuyaHomeSdk.getSceneManagerInstance().getTaskDevList(HomeManager.getInstance().getCurrentHomeId(), new ITuyaResultCallback<List<DeviceBean>>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    showToast(errorMessage);
                }

                @Override
                public void onSuccess(List<DeviceBean> result) {
                    DeviceBeanHolder.setDeviceBeans(result);

                    initFragment();
                }
            });
        }
    }
}
