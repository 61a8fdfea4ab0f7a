/*
 * Hosts the home, smart and me fragments under a bottom navigation bar and shows one at a time.
 * init creates each fragment through ARouter from the fragmentPaths table, stores it in
 * fragmentMap and shows home. showFragment reuses a fragment already added under its tag,
 * otherwise adds the one from fragmentMap, and hides the others. onCreate registers for EventBus
 * home events, which refresh the title from HomeManager, and schedules a version check two seconds
 * later. Back presses go to the current fragment first; after that, a second press within two
 * seconds is needed to finish.
 */
package com.quavador.xtsmart.main;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.base.basemvp.BaseFragment;
import com.quavador.xtsmart.event.EventHomeChange;
import com.quavador.xtsmart.event.EventHomeNameChange;
import com.quavador.xtsmart.event.LogoutEvent;
import com.quavador.xtsmart.flutter.FlutterHomeActivity;
import com.quavador.xtsmart.home.HomeFragment;
import com.quavador.xtsmart.smart.SmartFragment;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tuya.api.R;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLog;
import unnamed.GlobalInfo;
import unnamed.TuyaRoomSetView;
import unnamed.VersionUpgradeView;
import unnamed.ApkUpdater;
import unnamed.MainPresenter;
import unnamed.HomePopupWindow;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.HomeManager;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页用于显示 3个界面的容器
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity<VersionUpgradeView> implements TuyaRoomSetView {

    /**
     * Keyed by the same tags as fragmentPaths and filled by initFragment.
     */
    public HashMap<String, BaseFragment> fragmentMap = new HashMap<>();
    /**
     * Static, so all instances share it. HashMap keeps no order, so the fragments are created and
     * walked in no set order.
     */
    public static HashMap<String, String> fragmentPaths = new HashMap<>();

    static { // 路由
        fragmentPaths.put("home", "/home/HomeFragment"); // 首页Fragment
        fragmentPaths.put("smart", "/smart/SmartFragment");
        fragmentPaths.put("me", "/me/MeFragment");
    }

    /**
     * Scratch slot for the transaction that showFragment builds and commits in the same call.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Set by every showFragment call; onKeyDown and add decide what to do from it.
     */
    public BaseFragment currentFragment;

    @BindView(R.id.home_tv)
    public TextView homeTv;
    @BindView(R.id.title_layout)
    public RelativeLayout titleLayout;
    @BindView(R.id.arrow)
    public ImageView arrow;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    public long lastBackPressTime = 0;
    public Handler handler = new Handler();

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getContentLayoutResId() {
        return 2131558465;
    }

    @Override
    public void init() {
        initFragment();
        initView();
    }

    public final void initFragment() {
        AppLog.d("MainActivity", "initFragment");
        for (String fragTag : fragmentPaths.keySet()) {
            String path = fragmentPaths.get(fragTag);
            AppLog.d("MainActivity", "initFragment fragTag : " + fragTag + " path : " + path);
            // The cast assumes each route resolves to a BaseFragment.
            BaseFragment frag = (BaseFragment) ARouter.getInstance().build(path).navigation();
            fragmentMap.put(fragTag, frag);
        }
        // Showing home here sets currentFragment as soon as the fragments exist.
        showFragment("home");
    }

    public final void initView() {
        updateHomeName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state keeps the FragmentManager from restoring old
        // fragments, so showFragment adds fresh ones instead of finding restored copies by tag.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        AppLog.d("MainActivity", "onCreate");
        EventBus.getDefault().register(this);
        initBottomNavigation();
        presenter.checkFamilyCount();
        // The check waits 2000 ms. If the activity is destroyed first, onDestroy removes it.
        handler.postDelayed(() -> checkVersionUpgrade(), 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d("MainActivity", "onDestroy");
        EventBus.getDefault().unregister(this);
        // A null token removes every pending callback and message on this handler, including the
        // delayed version check.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getRequestPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // permissionSuccess and permissionFail both test request code 1, and both start the
        // download, so the update goes ahead whether or not storage access is granted.
        requestPermission(permissions, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeChange(EventHomeChange eventHomeChange) {
        AppLog.d("MainActivity", "onHomeChange");
        updateHomeName();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A fragment that returns true has handled the back press, so the exit logic is
            // skipped.
            if (currentFragment.onBackPressed()) {
                return true;
            }
            // For example, presses at t=0 and t=1500 ms finish the activity, while a second press
            // at t=2500 ms only shows the toast again and restarts the two-second window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        AppLog.d("MainActivity", "logoutEvent");
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHomeName();
        AppLog.flush(false);
    }

    @Override
    public void onStop() {
        Log.i("MainActivity", "onStop");
        super.onStop();
        // The updater service is unbound on every stop, not only on destroy.
        ApkUpdater.unBindService();
    }

    @Override
    public void permissionFail(int code) {
        super.permissionFail(code);
        if (1 == code) {
            presenter.downloadVersionUpdate();
        }
    }

    @Override
    public void permissionSuccess(int code) {
        super.permissionSuccess(code);
        Log.d("MainActivity", "permissionSuccess requestCode: " + code);
        if (1 == code) {
            presenter.downloadVersionUpdate();
        }
    }

    /**
     * Always returns true so the bar marks the tapped item as selected, even for an id not handled
     * here.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            showFragment("home");
            showTitleLayout();
        } else if (item.getItemId() == R.id.action_smart) {
            showFragment("smart");
            showTitleLayout();
        } else if (item.getItemId() == R.id.action_me) {
            showFragment("me");
            // The me tab hides the title bar; the other two tabs show it.
            hideTitleLayout();
        }
        return true;
    }

    public final void showTitleLayout() {
        titleLayout.setVisibility(View.VISIBLE);
    }

    public final void hideTitleLayout() {
        titleLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.add)
    public void add() {
        // What add does depends on the visible fragment; on the me tab the button does nothing.
        if (currentFragment instanceof HomeFragment) {
            GlobalInfo.setRoomId(-1L);
            ARouter.getInstance().build("/device/add/AddActivity").navigation();
        } else if (currentFragment instanceof SmartFragment) {
            String routeName = "sceneIndex";
            FlutterHomeActivity.withCachedIntent(this, routeName);
        }
    }

    public final void initBottomNavigation() {
        BottomNavigationView navView = findViewById(R.id.bottom_navigation);
        navView.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
    }

    public final void updateHomeName() {
        // Leaves the title unchanged when there is no current home.
        if (HomeManager.getInstance().getCurrentHome() != null) {
            homeTv.setText(HomeManager.getInstance().getCurrentHome().getName());
        }
    }

    /**
     * EventBus picks the method by parameter type, so EventHomeChange and EventHomeNameChange each
     * reach their own overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeChange(EventHomeNameChange event) {
        AppLog.d("MainActivity", "EventHomeNameChange");
        updateHomeName();
    }

    public final void showFragment(String fragTag) {
        AppLog.i("MainActivity", "showFragment : " + fragTag);
        // A fragment found by tag is already added and may be a different instance from the one in
        // fragmentMap.
        currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragTag);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            currentFragment = fragmentMap.get(fragTag);
            for (String tag : fragmentMap.keySet()) {
                if (tag.equals(fragTag)) {
                    // Adding a fragment that is already added would throw, so it is added only
                    // once.
                    if (!currentFragment.isAdded()) {
                        fragmentTransaction.add(R.id.content, currentFragment, fragTag);
                    }
                    fragmentTransaction.show(currentFragment);
                } else {
                    // The null checks skip any tag whose route produced no fragment.
                    if (fragmentMap.get(tag) != null) {
                        fragmentTransaction.hide(fragmentMap.get(tag));
                    }
                }
            }
        } else {
            for (String tag : fragmentMap.keySet()) {
                if (tag.equals(fragTag)) {
                    fragmentTransaction.show(currentFragment);
                } else {
                    if (fragmentMap.get(tag) != null) {
                        fragmentTransaction.hide(fragmentMap.get(tag));
                    }
                }
            }
        }
        // commitAllowingStateLoss lets the switch run even after state has been saved; the cost is
        // that the change is lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the transaction now, so the next findFragmentByTag sees the added tag.
        getSupportFragmentManager().executePendingTransactions();
    }

    @OnClick(R.id.home_click)
    public void clickHome() {
        // The arrow uses its open-state image while the popup shows, and resetArrow restores it.
        arrow.setImageDrawable(getResources().getDrawable(2131231550));
        HomePopupWindow balloon = new HomePopupWindow(this);
        balloon.showAsDropDown(titleLayout);
        // On dismiss, the arrow is reset and the title is read again from HomeManager.
        balloon.setOnDismissListener(() -> resetArrow());
    }

    private void resetArrow() {
        updateHomeName();
        arrow.setImageDrawable(getResources().getDrawable(2131231548));
    }

    private void checkVersionUpgrade() {
        presenter.getVersionUpgrade();
    }


}
