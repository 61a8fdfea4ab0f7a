/*
 * Builds or edits a smart scene: a name, a list of device tasks and, when isCondition is set, one
 * trigger condition that is either a device data point or a timer. The scene being edited lives in
 * the sceneBean field, which the task list, the condition panel and save all read and change. Task
 * and timer changes made on other pages come back as EventBus events. Device-condition choices
 * come back from bottom popup windows, and each path sets sceneCondition and then calls
 * refreshConditionView. Saving or deleting talks to the TuyaHomeSdk scene API, then syncDevices
 * runs a device sync, closes the page and posts a SceneSaveEvent.
 */
package com.quavador.xtsmart.smart.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.RecycleViewDivider;
import com.quavador.xtsmart.adapter.SceneIndexAdapter;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.base.bean.PayloadResponse;
import com.quavador.xtsmart.bean.OperatorBean;
import com.quavador.xtsmart.event.SceneAddTaskEvent;
import com.quavador.xtsmart.event.SceneSaveEvent;
import com.quavador.xtsmart.event.SceneTimerEvent;
import com.quavador.xtsmart.event.SceneType;
import com.quavador.xtsmart.flutter.FlutterHomeActivity;
import com.quavador.xtsmart.widget.OperCheckWindow;
import com.quavador.xtsmart.widget.SceneValueWindow;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.tuya.api.R;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ApiConstants;
import unnamed.AppLog;
import unnamed.AppSdk;
import unnamed.BasePresenter2;
import unnamed.ConfirmDialog;
import unnamed.DateUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlobalInfo;
import unnamed.HomeManager;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/smart/index/SceneDetailActivity")
public class SceneDetailActivity extends BaseActivity {
    private static final String TAG = "SceneIndexActivity";

    @BindView(2131363247)
    public TextView tvName;
    @BindView(2131362280)
    public TextView tvDp;
    @BindView(R.id.image)
    public ImageView imageView;

    @BindView(butterknife.R.id.title)
    public TextView title;

    @BindView(2131363248)
    public EditText nameEt;

    /**
     * Selects the automation flavour. When true, the condition panel is drawn, operator picks
     * become conditions, and the save event is posted as AUTO instead of EXE.
     */
    @Autowired
    public boolean isCondition;

    @BindView(2131363873)
    public TextView tvTip1;

    @BindView(2131362168)
    public LinearLayout conditionLayout;
    @BindView(2131362167)
    public RelativeLayout conditionDeviceLayout;

    /**
     * The single trigger condition shown in the panel. It is replaced whenever a new device or
     * timer condition is chosen, and refreshConditionView adds it into sceneBean's condition list.
     */
    @Autowired
    public SceneCondition sceneCondition;

    public SceneIndexAdapter adapter;

    @BindView(2131363419)
    public SwipeRecyclerView recyclerView;
    /**
     * Working copy of the scene. It is taken from the "scene" intent extra when editing, otherwise
     * it starts as an empty SceneBean in onCreate; every handler below reads and mutates it.
     */
    public SceneBean sceneBean;
    public ConfirmDialog dialog;
    /**
     * True only when a scene arrived through the intent. It decides between modifyScene and
     * createScene in save and whether the delete button is visible.
     */
    public boolean editMode = false;

    @Override
    public int getContentLayoutResId() {
        return 2131558494;
    }

    @BindView(com.tuya.ota.R.id.delete)
    public TextView deleteTv;

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; without it the
        // SceneAddTaskEvent and SceneTimerEvent handlers would never run.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A non-null extra means an existing scene is being edited, so the page switches to
            // edit mode and retitles itself.
            sceneBean = (SceneBean) intent.getSerializableExtra("scene");
            if (sceneBean != null) {
                editMode = true;
                title.setText("编辑智能场景");
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setOnItemClickListener((view, adapterPosition) -> {
            openOperatorPage(view, adapterPosition);
        });
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));

        adapter = new SceneIndexAdapter();
        recyclerView.setAdapter(adapter);

        // Existing actions are pushed into the adapter. A new scene gets an empty bean so later
        // calls on sceneBean do not meet null.
        if (sceneBean != null) {
            nameEt.setText(sceneBean.getName());
            if (sceneBean.getActions() != null) {
                adapter.refresh(sceneBean.getActions());
            }
        } else {
            sceneBean = new SceneBean();
        }
        deleteTv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Must run after sceneBean is set, because it merges sceneCondition into sceneBean's
        // conditions and may prefill the name field.
        refreshConditionView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Merges tasks returned from the task editor into the action list. An incoming task replaces
     * an old one in place when both have the same entity id and either the same task id or, if the
     * old task has no id, the same getActionKey value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(SceneAddTaskEvent event) {
        AppLog.d(TAG, "SceneUpdateTaskModel");
        List<SceneTask> list = sceneBean.getActions();
        // A scene with no actions yet gets a fresh list, which setActions stores below.
        if (list == null) {
            list = new ArrayList<>();
        }
        List<SceneTask> taskList = event.getSceneTasks();
        for (int i = 0; i < list.size(); i++) {
            SceneTask oldTask = list.get(i);
            // Matched incoming tasks are removed through the iterator while the old slot is
            // overwritten with the new task.
            for (Iterator<SceneTask> it = taskList.iterator(); it.hasNext(); ) {
                SceneTask task = it.next();
                if (oldTask.getEntityId().equals(task.getEntityId())) {
                    if (oldTask.getId() != null) {
                        if (oldTask.getId().equals(task.getId())) {
                            it.remove();
                            list.set(i, task);
                        }
                    } else {
                        if (getActionKey(oldTask).equals(getActionKey(task))) {
                            it.remove();
                            list.set(i, task);
                        }
                    }
                }
            }
        }
        // Appends the event's task list after the merge loop; a task that replaced an old one was
        // removed from that list by the iterator above.
        list.addAll(event.getSceneTasks());
        sceneBean.setActions(list);
        adapter.refresh(list);
    }

    @OnClick(2131361928)
    public void add() {
        // The device chooser reads the scene from GlobalInfo, so it is stored there before
        // navigating.
        GlobalInfo.setSceneBean(sceneBean);
        ARouter.getInstance().build("/smart/device/DeviceChooseActivity").navigation();
    }

    @OnClick(2131361980)
    public void back() {
        finish();
    }

    /**
     * Reopens the editor for the current condition. Entity type 1 is a device condition, which
     * loads that device's condition operations. Type 6 is a timer condition, which opens the timer
     * page with the stored repeat and time values.
     */
    @OnClick(2131362168)
    public void clickCondition() {
        Log.d(TAG, "sceneCondition : " + sceneCondition);
        Log.d(TAG, "sceneBean : " + sceneBean);
        if (sceneCondition.getEntityType() == 1) {
            String entitySubId = sceneCondition.getEntitySubIds();
            String devId = sceneCondition.getEntityId();
            // Looks up the operation whose data point id, as a string, equals the condition's
            // entitySubIds. If none matches, no window is shown.
            TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(devId, new ITuyaResultCallback<List<TaskListBean>>() {
                @Override
                public void onSuccess(List<TaskListBean> result) {
                    dismissLoadingDialog();
                    TaskListBean bean = null;
                    if (result != null && !result.isEmpty()) {
                        for (TaskListBean listBean : result) {
                            if (String.valueOf(listBean.getDpId()).equals(entitySubId)) {
                                bean = listBean;
                                break;
                            }
                        }
                    }
                    if (bean != null) {
                        // Only the "value" type gets the numeric window; every other type, such as
                        // bool or enum, goes to the option list.
                        if (TextUtils.equals(bean.getType(), "value")) {
                            showValueWindow(bean, devId);
                        } else {
                            showOperatorWindow(bean, devId);
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    dismissLoadingDialog();
                    showToast(errorMsg);
                }
            });
        } else if (sceneCondition.getEntityType() == 6) {
            // 定时条件
            String time = "";
            String loops = "";
            String date = "";
            List<Object> expr = sceneCondition.getExpr();
            // The first expr element may be a HashMap or a fastjson JSONObject, so both forms are
            // read for the same time, loops and date keys.
            if (expr.get(0) instanceof HashMap) {
                HashMap<String, String> data = (HashMap) expr.get(0);
                time = data.get("time");
                loops = data.get("loops");
                date = data.get("date");
            } else if (expr.get(0) instanceof JSONObject) {
                JSONObject data = (JSONObject) expr.get(0);
                time = (String) data.get("time");
                loops = (String) data.get("loops");
                date = (String) data.get("date");
            }

            Log.d(TAG, "date is " + date);
            Log.d(TAG, "loops is " + loops);
            Log.d(TAG, "time is " + time);

            try {
                // Passes loops as the repeat flag and the stamp of date concatenated with time,
                // divided by 1000, as the time query value. Any exception from parsing or
                // launching is only printed.
                FlutterHomeActivity.withCachedIntent(
                        this,
                        "timerScene?repeat=" + loops + "&time="
                                + DateUtils.dateToStamp(date + time) / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick(2131362227)
    public void deleteScene() {
        // The id is captured before the dialog opens, so the positive button deletes the scene
        // that was loaded at that moment.
        String sceneId = sceneBean.getId();
        dialog = new ConfirmDialog(this).setMsg("删除后该场景将失效，确认删除吗")
                .setPositiveTxt("删除")
                .setOnNegativeBtnClickListener(v -> {
                    dialog.dismiss();
                })
                .setOnPositiveBtnClickListener(v -> {
                    dialog.dismiss();
                    deleteSceneById(sceneId);
                })
                .showDialog();
    }

    /**
     * Deletes the scene through the SDK. On success it runs syncDevices, which also closes the
     * page; on error it shows the SDK message and stays.
     */
    public final void deleteSceneById(String id) {
        showLoadingDialog("");
        TuyaHomeSdk.newSceneInstance(id).deleteScene(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorMsg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess() {
                AppLog.d(TAG, "Delete Scene Success");
                dismissLoadingDialog();
                showToast("删除成功");
                syncDevices();
            }
        });

    }


    /**
     * 侧滑列表项
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            SwipeMenuItem deleteItem = new SwipeMenuItem(SceneDetailActivity.this)
                    .setText("删除")
                    .setBackgroundColor(getResources().getColor(2131099880))
                    .setTextColor(getResources().getColor(R.color.white))
                    .setWidth(144).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);

        }
    };


    /**
     * 侧滑列表监听事件
     */
    public OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            sceneBean.getActions().remove(adapterPosition);
            adapter.notifyItemRemoved(adapterPosition);
        }
    };

    /**
     * Stores the scene globally and opens the operator page for the device that owns the tapped
     * task.
     */
    private void openOperatorPage(View view, int position) {
        SceneTask task = sceneBean.getActions().get(position);
        GlobalInfo.setSceneBean(sceneBean);
        ARouter.getInstance().build("/smart/oper/OperatorActivity").withString("devId", task.getEntityId()).navigation();
    }

    /**
     * Requests a device sync for the signed-in user's id. The doFinally block runs on success and
     * on error alike: it hides the loader, finishes the activity and posts a SceneSaveEvent whose
     * type follows isCondition. The subscription is kept in compositeDisposable.
     */
    public final void syncDevices() {
        dismissLoadingDialog();
        String userId = TuyaHomeSdk.getUserInstance().getUser().getUid();
        showLoadingDialog("");
        Disposable deviceSyncDisposable = AppSdk.get().getHttpService().deviceSync(userId, ApiConstants.SKILL_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    dismissLoadingDialog();
                    finish();
                    if (isCondition) {
                        EventBus.getDefault().post(new SceneSaveEvent(SceneType.AUTO));
                    } else {
                        EventBus.getDefault().post(new SceneSaveEvent(SceneType.EXE));
                    }
                }).subscribe(this::handleSyncResponse, this::handleSyncError);
        compositeDisposable.add(deviceSyncDisposable);
    }


    /**
     * A response counts as failed unless the header exists and its name is exactly "Success";
     * failure only shows a toast, because doFinally still closes the page.
     */
    private void handleSyncResponse(PayloadResponse baseResponse) throws Exception {
        if (baseResponse.getHeader() == null || baseResponse.getHeader().getName() == null
                || !baseResponse.getHeader().getName().equals("Success")) {
            showToast("设备同步失败");
        }
    }

    private void handleSyncError(Throwable throwable) throws Exception {
        showToast("设备同步失败");
        throwable.printStackTrace();
    }


    /**
     * Checks that a name and at least one action are present before any network call. Edit mode
     * saves in place with modifyScene; otherwise the home's scene list is fetched first so that a
     * duplicate name can be refused.
     */
    @OnClick(2131364251)
    public void save() {
        String name = nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入场景名称");
            return;
        }
        if (sceneBean.getActions() == null || sceneBean.getActions().isEmpty()) {
            showToast("请设置设备要执行的任务");
            return;
        }


        if (editMode) {
            String sceneId = sceneBean.getId();
            sceneBean.setName(name);
            // The edited name is written into sceneBean before modifyScene, because the whole
            // bean, with its conditions and actions, is sent.
            TuyaHomeSdk.newSceneInstance(sceneId).modifyScene(sceneBean, new ITuyaResultCallback<SceneBean>() {
                @Override
                public void onSuccess(SceneBean result) {
                    AppLog.d(TAG, "Modify Scene Success");
                    showToast("保存成功");
                    syncDevices();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    showToast(errorMsg);
                }
            });
        } else {
            showLoadingDialog("");
            TuyaHomeSdk.getSceneManagerInstance().getSceneList(HomeManager.getInstance().getCurrentHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
                @Override
                public void onSuccess(List<SceneBean> result) {
                    dismissLoadingDialog();
                    if (result != null && !result.isEmpty()) {
                        // This loop variable hides the sceneBean field; names are compared by
                        // exact, case-sensitive equality against each existing scene.
                        for (SceneBean sceneBean : result) {
                            if (sceneBean.getName().equals(name)) {
                                showToast("已经存在相同的场景名称");
                                return;
                            }
                        }
                    }

                    showLoadingDialog("");
                    // Creates the scene from the typed name and the conditions and actions held by
                    // this activity's sceneBean; syncDevices runs only on success.
                    TuyaHomeSdk.getSceneManagerInstance().createScene(HomeManager.getInstance().getCurrentHomeId(),
                            name, "", getSceneBean(SceneDetailActivity.this).getConditions(), getSceneBean(SceneDetailActivity.this).getActions(),
                            2, new ITuyaResultCallback<SceneBean>() {
                                @Override
                                public void onSuccess(SceneBean result) {
                                    showToast("保存成功");
                                    dismissLoadingDialog();
                                    syncDevices();
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    AppLog.e(TAG, "onError errCode : " + errorCode + " errorMessage : " + errorMsg);
                                    dismissLoadingDialog();
                                    showToast(errorMsg);
                                }
                            });


                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    dismissLoadingDialog();
                    showToast(errorMsg);
                    dismissLoadingDialog();
                }
            });
        }


    }

    /**
     * Turns the operation's task map into OperatorBean pairs, one per entry, with the key kept and
     * the value cast to String, and shows them in a bottom picker. The picked pair is passed on
     * with the operation and device id.
     */
    public final void showOperatorWindow(TaskListBean listBean, String devId) {
        List<OperatorBean> list = new ArrayList<>();
        HashMap tasks = listBean.getTasks();
        if (tasks != null && !tasks.isEmpty()) {
            Set<
                    Map.Entry> entrys = tasks.entrySet();
            for (Map.Entry entry : entrys) {
                OperatorBean bean = new OperatorBean(entry.getKey(), (String) entry.getValue());
                list.add(bean);
            }
        }
        OperCheckWindow window = new OperCheckWindow(this);
        window.update(list);
        window.showAtLocation(Gravity.BOTTOM, 0, 0);
        window.setListener((OperatorBean bean) -> {
            onOperatorSelected(listBean, devId, bean);
        });
    }

    /**
     * Picks are ignored unless this page is editing a condition.
     */
    private void onOperatorSelected(TaskListBean listBean, String devId, OperatorBean bean) {
        if (isCondition) {
            applyDiscreteCondition(listBean, bean, devId);
        }
    }

    /**
     * Builds a rule on field "dp" plus the data point id, so id 1 gives "dp1". A bool operation
     * casts the picked key to Boolean and an enum operation casts it to String; any other type
     * shows a toast and stops.
     */
    public final void applyDiscreteCondition(TaskListBean listBean, OperatorBean bean, String devId) {
        Rule rule = null;
        if (TextUtils.equals(listBean.getType(), "bool")) {
            rule = BoolRule.newInstance("dp" + listBean.getDpId(), (Boolean) bean.getKey());
        } else if (TextUtils.equals(listBean.getType(), "enum")) {
            rule = EnumRule.newInstance("dp" + listBean.getDpId(), (String) bean.getKey());
        }
        if (rule == null) {
            showToast("operation not support");
            return;
        }
        // The device must be in the SDK's local cache; if it is not, the pick is dropped without
        // feedback.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            SceneCondition sceneCondition = SceneCondition.createDevCondition(deviceBean, "" + listBean.getDpId(), rule);
            sceneCondition.setIconUrl(deviceBean.getIconUrl());
            // The display text joins the operation name and the picked label with the full-width
            // colon that refreshConditionView strips when it builds a default name.
            sceneCondition.setExprDisplay(listBean.getName() + "：" + bean.getValue());

            // Blanking the name lets refreshConditionView generate a new default name. Nulling the
            // conditions makes it rebuild the list with only the new condition.
            getSceneBean(this).setName("");
            getSceneBean(this).setConditions(null);

            this.sceneCondition = sceneCondition;
            refreshConditionView();
        }


    }


    /**
     * Shows a numeric picker built from the operation's value schema and allowed operators. Only
     * onSelectCondition turns the choice into a ValueRule condition, using the same steps as
     * applyDiscreteCondition.
     */
    public final void showValueWindow(TaskListBean listBean, String devId) {
        ValueSchemaBean schemaBean = listBean.getValueSchemaBean();
        SceneValueWindow window = new SceneValueWindow(this, schemaBean, listBean.getName(), listBean.getOperators());
        window.showAtLocation(Gravity.BOTTOM, 0, 0);
        window.setListener(new SceneValueWindow.SelectListener() {
            @Override
            public void onSelect(int value) {
                AppLog.i(TAG, "onSelect value = " + value);
            }

            @Override
            public void onSelectCondition(String op, int value, String valueStr) {
                window.dismiss();
                Rule rule = ValueRule.newInstance("dp" + listBean.getDpId(), op, value);
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBean != null) {
                    SceneCondition sceneCondition = SceneCondition.createDevCondition(deviceBean, "" + listBean.getDpId(), rule);
                    sceneCondition.setIconUrl(deviceBean.getIconUrl());
                    // Unlike the discrete case, the display text is name, operator and value text
                    // with no separator.
                    sceneCondition.setExprDisplay(listBean.getName() + op + valueStr);

                    getSceneBean(SceneDetailActivity.this).setName("");
                    getSceneBean(SceneDetailActivity.this).setConditions(null);

                    SceneDetailActivity.this.sceneCondition = sceneCondition;

                    refreshConditionView();
                }

            }

            @Override
            public void onCancel() {
                window.dismiss();
            }
        });


    }

    /**
     * Static accessor that the anonymous callbacks use to reach the current sceneBean.
     */
    public static SceneBean getSceneBean(SceneDetailActivity activity) {
        return activity.sceneBean;
    }


    /**
     * Derives a matching key for tasks that have no id. For each actionDisplayNew entry whose list
     * has two or more items, the key becomes that list's first item, so the last such entry in map
     * iteration order wins. The result is "" when the map is null or no list qualifies.
     */
    public final String getActionKey(SceneTask sceneTask) {
        Map<String, List<String>> map = sceneTask.getActionDisplayNew();
        String key = "";
        if (map != null) {
            Set<Map.Entry<String, List<String>>> set = map.entrySet();
            for (Map.Entry<String, List<String>> entry : set) {
                List<String> list = entry.getValue();
                if (list != null && list.size() > 1) {
                    key = list.get(0);
                }
            }
        }
        return key;
    }

    /**
     * Does nothing for non-condition scenes. A set sceneCondition is added to sceneBean's
     * conditions, creating the list when null; with none set, the first stored condition is
     * adopted. The panel then shows the condition, and the name field is refilled only while the
     * scene name is empty.
     */
    public final void refreshConditionView() {
        if (!isCondition) {
            return;
        }
        List<SceneCondition> sceneConditionList = sceneBean.getConditions();
        if (sceneConditionList == null) {
            sceneConditionList = new ArrayList<>();
        }

        if (sceneCondition != null) {
            // The callers clear the conditions first, so the list normally ends up holding only
            // this condition.
            sceneConditionList.add(sceneCondition);
            sceneBean.setConditions(sceneConditionList);
        } else {
            if (sceneConditionList.size() > 0) {
                sceneCondition = sceneConditionList.get(0);
            }
        }
        if (sceneCondition != null) {
            conditionLayout.setVisibility(View.VISIBLE);
            tvTip1.setVisibility(View.GONE);
            if (sceneCondition.getEntityType() == 1) { // 是设备
                tvName.setText(sceneCondition.getEntityName());
                tvDp.setText(sceneCondition.getExprDisplay());
                String devId = sceneCondition.getEntityId();
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBean != null) {
                    Glide.with(this).load(deviceBean.getIconUrl()).into(imageView);
                }
                // Default name is a fixed prefix, the device name and the display text with the
                // full-width colon removed.
                if (TextUtils.isEmpty(sceneBean.getName())) {
                    nameEt.setText("如果" + sceneCondition.getEntityName() + sceneCondition.getExprDisplay().replace("：", ""));
                }
            } else if (sceneCondition.getEntityType() == 6) { // 定时
                imageView.setImageResource(2131231449);
                String time = "";
                String loops = "";
                List<Object> expr = sceneCondition.getExpr();
                if (expr.get(0) instanceof HashMap) {
                    HashMap<String, String> data = (HashMap) expr.get(0);
                    time = data.get("time");
                    loops = data.get("loops");
                } else if (expr.get(0) instanceof JSONObject) {
                    JSONObject data = (JSONObject) expr.get(0);
                    time = (String) data.get("time");
                    loops = (String) data.get("loops");
                }

                tvName.setText("定时：" + time);
                String week = "";
                // loops is read as seven '0'/'1' flags, with index 0 meaning Sunday. For example,
                // "0111110" selects Monday through Friday, joined by full-width commas.
                String[] weeks = new String[]
                        {
                                "周日", "周一", "周二", "周三", "周四", "周五", "周六"
                        };
                for (int i = 0; i < 7; i++) {
                    if (loops.charAt(i) == '1') {
                        week += weeks[i] + "，";
                    }
                }
                // Drops the trailing comma left by the loop; an empty result means no day repeats,
                // and the one-time label is shown instead.
                if (week.endsWith("，")) {
                    week = week.substring(0, week.length() - 1);
                }
                if (week.equals("")) {
                    week = "仅此一次";
                }
                tvDp.setText(week);
                if (TextUtils.isEmpty(sceneBean.getName())) {
                    // The default name uses the stored display text without commas, with the
                    // one-time label blanked, followed by the time.
                    String exprDisplay = sceneCondition.getExprDisplay().replace("，", "");
                    exprDisplay = exprDisplay.equals("仅此一次") ? "" : exprDisplay;
                    nameEt.setText("当时间是" + exprDisplay + time);
                }
            }
        }
    }

    /**
     * Receives a timer condition from the timer page. It clears the name and the stored
     * conditions, adopts the new condition and redraws the panel, the same steps the
     * device-condition paths follow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(SceneTimerEvent event) {
        SceneCondition sceneCondition = event.getSceneCondition();

        getSceneBean(SceneDetailActivity.this).setName("");
        getSceneBean(SceneDetailActivity.this).setConditions(null);

        this.sceneCondition = sceneCondition;

        refreshConditionView();
    }
}
