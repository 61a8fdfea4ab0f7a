/*
 * Lists the current home's one-tap scenes, meaning those without conditions, in a two-column grid.
 * Tapping a scene opens it for editing or runs it. Refresh works like the automation tab but
 * inverted: the ids of scenes with conditions are collected from the simple list, then removed
 * from the full list. Running a scene first shows a centered SceneOperWindow and asks the SDK to
 * execute 200 ms later through a main-looper handler. On success the window switches to its
 * completed state. While the window is open, the back key closes it.
 */
package com.quavador.xtsmart.smart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavador.xtsmart.R;
import com.quavador.xtsmart.adapter.SceneAdapter;
import com.quavador.xtsmart.base.basemvp.BaseFragment;
import com.quavador.xtsmart.event.ForceUpdateEvent;
import com.quavador.xtsmart.widget.SceneOperWindow;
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
import unnamed.CommonUtils;
import unnamed.HomeManager;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SceneFragment extends BaseFragment {

    @BindView(R.id.no_content)
    public View noContentView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public SceneAdapter adapter;
    /**
     * Holds only the most recently opened window; execute's success callback and onBackPressed
     * both read this field, so a new tap replaces the reference.
     */
    public SceneOperWindow operWindow;
    /**
     * Bound to the main looper, so the delayed run executes on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static with -1 meaning not yet computed, so the first instance in the process measures it
     * and every later instance reuses that width without measuring again.
     */
    public static int itemWidth = -1;

    public static SceneFragment newInstance() {
        return new SceneFragment();
    }

    @Override
    public int getLayoutId() {
        return 2131558904;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new SceneAdapter();
        if (itemWidth < 0) {
            // Screen width minus 64 dp, split between two columns. Example: if the screen is 1080
            // px wide and dp2px returns 192 for 64, each card is (1080 - 192) / 2 = 444 px.
            itemWidth = (CommonUtils.getScreenWidth(getActivity())
                    - CommonUtils.dp2px(getContext(), 64)) / 2;
        }
        adapter.setItemWidth(itemWidth);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new SceneAdapter.SceneActionListener() {
            @Override
            public void onEdit(SceneBean scene) {
                // Unlike the automation tab, no isCondition extra is added.
                ARouter.getInstance().build("/smart/index/SceneDetailActivity").withSerializable("scene", scene).navigation();
            }

            @Override
            public void onActive(final SceneBean scene) {
                // A scene with null or empty actions is refused with a toast before any window is
                // created or any SDK call is made.
                if (scene.getActions() == null || scene.getActions().isEmpty()) {
                    showToast("该场景中没有任务");
                    return;
                }
                operWindow = new SceneOperWindow(getContext(), scene);
                operWindow.showAtLocation(Gravity.CENTER, 0, 0);
                // The window is already showing when execution is posted; the scene captured here
                // is the one passed in, even if another tap happens during the 200 ms.
                handler.postDelayed(() -> {
                    runScene(scene);
                }, 200);
            }

            // Only forwards to the fragment's execute.
            private void runScene(SceneBean scene) {
                execute(scene);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    /**
     * Runs the scene with this bean's id. An error shows the SDK message. Success shows a toast
     * and tells the window held in operWindow to show completion.
     */
    public void execute(SceneBean bean) {
        String id = bean.getId();
        TuyaHomeSdk.newSceneInstance(id).executeScene(new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                SceneFragment.this.showToast(s1);
            }

            @Override
            public void onSuccess() {
                showToast("操作成功");
                operWindow.showComplete();
            }
        });
    }

    public void getSceneList() {
        showLoadingDialog("");
        // ids of scenes with conditions; they are left out of the one-tap list
        List<String> automations = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSimpleSceneList(HomeManager.getInstance().getCurrentHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onError(String s, String s1) {
                dismissLoadingDialog();
                SceneFragment.this.showToast(s1);
                SceneFragment.this.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(List<SceneBean> list) {
                SceneFragment.this.dismissLoadingDialog();
                for (SceneBean scene : list) {
                    // The inverse of the automation tab's test: any non-null condition list, even
                    // an empty one, marks the scene as an automation. Example: A with null
                    // conditions is kept; B with an empty condition list is removed.
                    if (scene.getConditions() != null) {
                        automations.add(scene.getId());
                    }
                }
                // Nested so the id set is complete before the full list is filtered.
                TuyaHomeSdk.getSceneManagerInstance().getSceneList(HomeManager.getInstance().getCurrentHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
                    @Override
                    public void onError(String s, String s1) {
                        SceneFragment.this.dismissLoadingDialog();
                        SceneFragment.this.showToast(s1);
                        SceneFragment.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<SceneBean> result) {
                        SceneFragment.this.dismissLoadingDialog();
                        // Removes through the iterator for the same reason as the automation tab:
                        // editing the list inside a for-each would throw.
                        Iterator iterator = result.iterator();
                        while (iterator.hasNext()) {
                            SceneBean scene = (SceneBean) iterator.next();
                            if (automations.contains(scene.getId())) {
                                iterator.remove();
                            }
                        }

                        // An empty filtered result shows the placeholder instead of the grid.
                        if (result == null || result.isEmpty()) {
                            showEmptyView();
                        } else {
                            showCards();
                            adapter.refresh(result);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        if (operWindow != null && operWindow.isShowing()) {
            operWindow.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        AppLog.d(TAG, "onDestroyView");
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ForceUpdateEvent event) {
        AppLog.d(TAG, "ForceUpdateEvent");
        getSceneList();
    }

    @Override
    public void onStart() {
        AppLog.d(TAG, "onStart");
        super.onStart();
        // Reloads on every start so changes made elsewhere appear.
        getSceneList();
    }

    public void showCards() {
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showEmptyView() {
        noContentView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
