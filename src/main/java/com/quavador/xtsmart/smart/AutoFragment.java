/*
 * Lists the current home's automation scenes, meaning those that have conditions, in a
 * single-column list. The user can open a scene for editing or switch it on and off. Each refresh
 * runs on onStart or when a ForceUpdateEvent arrives on the main thread. It fetches the simple
 * scene list and collects the ids of scenes whose conditions are null, then fetches the full scene
 * list, drops those ids and hands the rest to the adapter. The fragment is registered on the
 * default EventBus from initView until onDestroyView, so refresh events reach it only while its
 * view exists.
 */
package com.quavador.xtsmart.smart;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavador.xtsmart.R;
import com.quavador.xtsmart.adapter.AutoAdapter;
import com.quavador.xtsmart.base.basemvp.BaseFragment;
import com.quavador.xtsmart.event.ForceUpdateEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLog;
import unnamed.BasePresenter2;
import unnamed.HomeManager;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AutoFragment extends BaseFragment {

    /**
     * Log tag used by every AppLog call in this class.
     */
    public static String TAG4 = "AutoFragment";
    /**
     * Created in initView and reused on every refresh; each refresh passes its filtered list to
     * refresh.
     */
    public AutoAdapter adapter;
    /**
     * Placeholder shown instead of the list when filtering leaves no scenes.
     */
    @BindView(R.id.no_content)
    public View noContentView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Takes no arguments, and the fragment reads no Bundle extras.
     */
    public static AutoFragment newInstance() {
        return new AutoFragment();
    }

    /**
     * Gets the SDK scene object for this id and asks it to enable the scene. Success is only
     * logged, and an error shows the SDK message as a toast. The bean's enabled flag has already
     * been set by the caller either way.
     */
    public final void enableScene2(String id) {
        TuyaHomeSdk.newSceneInstance(id)
                .enableScene(id, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        AppLog.e(TAG4, "enableScene errorCode : " + code + " errorMessage : " + error);
                        AutoFragment.this.showToast(error);
                    }

                    @Override
                    public void onSuccess() {
                        AppLog.d(TAG4, "enable Scene Success");
                    }
                });

    }

    /**
     * Counterpart of enableScene2 for disabling, with the same logging and error toast.
     */
    public final void disableScene2(String id) {
        TuyaHomeSdk.newSceneInstance(id)
                .disableScene(id, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        AppLog.e(TAG4, "disableScene errorCode : " + code + " errorMessage : " + error);
                        AutoFragment.this.showToast(error);
                    }

                    @Override
                    public void onSuccess() {
                        AppLog.d(TAG4, "disable Scene Success");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return 2131558894;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the previous view must be destroyed before initView runs again.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AutoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new AutoAdapter.OnAutoActionListener() {
            @Override
            public void onEdit(SceneBean scene) {
                // Passes the whole bean plus isCondition=true to the detail route; the one-tap tab
                // opens the same route without this flag.
                ARouter.getInstance().build("/smart/index/SceneDetailActivity")
                        .withBoolean("isCondition", true)
                        .withSerializable("scene", scene).navigation();
            }

            @Override
            public void onEnableStatusChange(SceneBean bean, boolean enabled) {
                // The switch's new state chooses the SDK call. The bean is updated at once, before
                // the asynchronous result comes back, so after an error the local flag keeps the
                // requested state until the next refresh replaces the list.
                if (enabled) {
                    enableScene2(bean.getId());
                } else {
                    disableScene2(bean.getId());
                }
                bean.setEnabled(enabled);
            }
        });
    }

    /**
     * Nothing is loaded here; loading starts from onStart.
     */
    @Override
    public void initData() {

    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    /**
     * Chains two requests, and a single loading dialog covers both. Example: the simple list has A
     * with null conditions and B with conditions; the full list returns A and B; A is removed, so
     * only B is shown.
     */
    public void getSceneList() {
        showLoadingDialog("");
        // ids of scenes without conditions; they are left out of the automation list
        List<String> manualScenes = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSimpleSceneList(HomeManager.getInstance().getCurrentHomeId(),
                new ITuyaResultCallback<List<SceneBean>>() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        dismissLoadingDialog();
                        AutoFragment.this.showToast(errorMessage);
                        AutoFragment.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<SceneBean> sceneBeans) {
                        AutoFragment.this.dismissLoadingDialog();
                        // Only a null condition list marks a scene as manual; a scene whose
                        // condition list is empty but not null stays in the automation list.
                        for (SceneBean scene : sceneBeans) {
                            if (scene.getConditions() == null) {
                                manualScenes.add(scene.getId());
                            }
                        }
                        // The full list is requested inside the first callback, so filtering
                        // starts only after manualScenes has been filled.
                        TuyaHomeSdk.getSceneManagerInstance().getSceneList(HomeManager.getInstance().getCurrentHomeId(),
                                new ITuyaResultCallback<List<SceneBean>>() {
                                    @Override
                                    public void onError(String errorCode, String errorMessage) {
                                        AutoFragment.this.dismissLoadingDialog();
                                        AutoFragment.this.showToast(errorMessage);
                                        AutoFragment.this.dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(List<SceneBean> result) {
                                        AutoFragment.this.dismissLoadingDialog();
                                        // Deleting through the iterator avoids the
                                        // ConcurrentModificationException that removing from the
                                        // list inside a for-each loop would throw.
                                        Iterator iterator = result.iterator();
                                        while (iterator.hasNext()) {
                                            SceneBean scene = (SceneBean) iterator.next();
                                            if (manualScenes.contains(scene.getId())) {
                                                iterator.remove();
                                            }
                                        }
                                        // A home with no scenes, or with only manual ones, ends up
                                        // here and gets the placeholder.
                                        if (result == null || result.isEmpty()) {
                                            showEmptyView();
                                        } else {
                                            showCards();
                                            // The list is made visible before the adapter receives
                                            // the filtered scenes.
                                            adapter.refresh(result);
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    public void onDestroyView() {
        AppLog.d(TAG4, "onDestroyView");
        // After this, ForceUpdateEvent no longer triggers refreshes that would touch the released
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Every ForceUpdateEvent causes a full two-request reload. MAIN delivery keeps the dialog and
     * toast calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ForceUpdateEvent event) {
        AppLog.d(TAG4, "ForceUpdateEvent");
        getSceneList();
    }

    @Override
    public void onStart() {
        AppLog.d(TAG4, "onStart");
        super.onStart();
        // Reloads on every start, for example when coming back from the detail screen, so saved
        // edits show up in the list.
        getSceneList();
    }

    /**
     * Always used in a pair with showEmptyView, so after a refresh exactly one of the two views is
     * visible.
     */
    public void showCards() {
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showEmptyView() {
        noContentView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
