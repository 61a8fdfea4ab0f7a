/*
 * Lets the user pick one device's functions for a scene, either as actions or, when conditionMode
 * is set, as a single trigger condition. onCreate loads the device's function list from the Tuya
 * scene manager into adapterBeans, which the adapter shows. In action mode it then restores
 * choices already present in the global scene's actions through applyTask. Tapping a row opens a
 * numeric picker or an option list. In condition mode a choice becomes a SceneCondition sent
 * straight to SceneDetailActivity, while in action mode choices accumulate until save turns them
 * into SceneTask objects posted over EventBus.
 */
package com.quavador.xtsmart.smart.oper;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.RecycleViewDivider;
import com.quavador.xtsmart.adapter.SceneOperAdapter;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.bean.OperatorBean;
import com.quavador.xtsmart.bean.SceneOperAdapterBean;
import com.quavador.xtsmart.event.SceneAddTaskEvent;
import com.quavador.xtsmart.event.ScenePageCloseEvent;
import com.quavador.xtsmart.widget.OperCheckWindow;
import com.quavador.xtsmart.widget.SceneValueWindow;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppLog;
import unnamed.BasePresenter2;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlobalInfo;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 场景功能所有的页面都用这一个，包括条件
 */
@Route(path = "/smart/oper/OperatorActivity")
public class OperatorActivity extends BaseActivity {

    @BindView(2131363419)
    public RecyclerView recyclerView;

    /**
     * Device whose functions are listed; also the entity id used to build tasks and conditions and
     * to match existing actions.
     */
    @Autowired(name = "devId")
    public String deviceId;

    /**
     * Selects which list is loaded, which picker variant opens, and whether a choice submits at
     * once or waits for save.
     */
    @Autowired(name = "isCondition")
    public boolean conditionMode;

    public SceneOperAdapter adapter;

    // 选择框数据
    public List<OperatorBean> operatorBeans = new ArrayList<>();
    // 设备返回的功能集合，包括已经选择的，adapter适配的就是这个集合
    public List<SceneOperAdapterBean> adapterBeans = new ArrayList<>();

    @Override
    public int getContentLayoutResId() {
        return 2131558472;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its click listener are in place before the request starts, so either
        // callback can refresh the list directly.
        adapter = new SceneOperAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(this::handleItemClick);
        // Both callbacks of whichever request runs dismiss this dialog, on success and on error
        // alike.
        showLoadingDialog("");
        if (conditionMode) {
            TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(deviceId, new ITuyaResultCallback<List<TaskListBean>>() {
                @Override
                public void onError(String s, String s1) {
                    dismissLoadingDialog();
                    showToast(s1);
                }

                @Override
                public void onSuccess(List<TaskListBean> taskListBeans) {
                    dismissLoadingDialog();
                    // A null or empty result leaves the list blank without any message.
                    if (taskListBeans != null && !taskListBeans.isEmpty()) {
                        // 加一遍数据
                        for (TaskListBean taskListBean : taskListBeans) {
                            adapterBeans.add(new SceneOperAdapterBean(taskListBean));
                        }
                        adapter.refresh(adapterBeans);
                    }
                }
            });
        } else{
            TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskOperationList(deviceId, new ITuyaResultCallback<List<TaskListBean>>() {
                @Override
                public void onError(String s, String s1) {
                    dismissLoadingDialog();
                    showToast(s1);
                }

                @Override
                public void onSuccess(List<TaskListBean> taskListBeans) {
                    dismissLoadingDialog();
                    if (taskListBeans != null && !taskListBeans.isEmpty()) {
                        // 加一遍数据
                        for (TaskListBean taskListBean : taskListBeans) {
                            adapterBeans.add(new SceneOperAdapterBean(taskListBean));
                        }
                        adapter.refresh(adapterBeans);
                    }
                    // Every stored action whose entity id equals deviceId is offered to every row,
                    // and applyTask only changes rows whose name matches the action's recorded
                    // name; e.g. two such actions and five rows give ten applyTask calls.
                    List<SceneTask> actions = GlobalInfo.getSceneBean().getActions();
                    if (actions != null) {
                        for (SceneTask action : actions) {
                            if (action.getEntityId().equals(deviceId)) {
                                for (SceneOperAdapterBean adapterBean : adapterBeans) {
                                    //恢复现场
                                    applyTask(adapterBean, action);
                                }
                            }
                        }

                    }

                }
            });
        }

    }

    private void handleItemClick(SceneOperAdapterBean sceneOperAdapterBean) {
        // Rows of type "value" get the numeric picker; every other type, such as bool or enum,
        // gets the option list built from the row's tasks map.
        if (TextUtils.equals(sceneOperAdapterBean.getTaskListBean().getType(), "value")) {
            showValueWindow(sceneOperAdapterBean);
        } else {
            showOperatorWindow(sceneOperAdapterBean);
        }
    }

    public final void showOperatorWindow(final SceneOperAdapterBean sceneOperAdapterBean) {
        // operatorBeans is shared across windows, so it is cleared to drop the previous row's
        // options.
        operatorBeans.clear();
        HashMap<?, ?> tasks = sceneOperAdapterBean.getTaskListBean().getTasks();
        if (tasks != null && !tasks.isEmpty()) {
            for (Map.Entry<?, ?> entry : tasks.entrySet()) {
                // Each tasks entry becomes one option: its key is what submitTasks later sends to
                // the device, and its text is what goes into actionDisplayNew.
                operatorBeans.add(new OperatorBean(entry.getKey(), (String) entry.getValue()));
            }
        }
        OperCheckWindow operCheckWindow = new OperCheckWindow(this);
        operCheckWindow.update(operatorBeans);
        operCheckWindow.showAtLocation(Gravity.BOTTOM, 0, 0);
        operCheckWindow.setListener(operatorBean ->{
            applyOperator(sceneOperAdapterBean, operatorBean);
        });
    }

    private void applyOperator(SceneOperAdapterBean sceneOperAdapterBean, OperatorBean operatorBean){
        // The choice is stored on the row first because submitCondition reads it back from there.
        sceneOperAdapterBean.setOperatorBean(operatorBean);
        if (conditionMode) {
            // 条件模式下，选完直接返回条件设置页
            submitCondition(sceneOperAdapterBean);
        } else {
            // In action mode the choice is only redrawn; it becomes a task when save is clicked.
            adapter.notifyDataSetChanged();
        }
    }

    public final void showValueWindow(SceneOperAdapterBean sceneOperAdapterBean) {
        TaskListBean taskListBean = sceneOperAdapterBean.getTaskListBean();
        new ArrayList<>();
        ValueSchemaBean valueSchemaBean = taskListBean.getValueSchemaBean();
        SceneValueWindow valueWindow;
        if (conditionMode) {
            valueWindow = new SceneValueWindow(this, valueSchemaBean, taskListBean.getName(), taskListBean.getOperators());
        } else {
            valueWindow = new SceneValueWindow(this, valueSchemaBean, taskListBean.getName(), null);
        }
        valueWindow.showAtLocation(Gravity.BOTTOM, 0, 0);
        valueWindow.setListener(new SceneValueWindow.SelectListener() {
            @Override
            public void onCancel() {
                valueWindow.dismiss();
            }

            @Override
            public void onSelect(int value) {
                AppLog.i("OperatorActivity",  "onSelect value = " + value);
                valueWindow.dismiss();
                // The unit is copied only when the schema has one, so otherwise the row keeps any
                // unit it already had.
                sceneOperAdapterBean.setValue(value);
                if (valueSchemaBean.getUnit() != null) {
                    sceneOperAdapterBean.setUnit(valueSchemaBean.getUnit());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectCondition(String operator, int value, String str) {
                // The rule key is "dp" plus the data point id, e.g. dp id 3 gives "dp3".
                ValueRule newInstance = ValueRule.newInstance("dp" + taskListBean.getDpId(), operator, value);
                // If the device is not in the local data cache, the selection is ignored and this
                // page stays open.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
                if (deviceBean != null) {
                    SceneCondition devCondition = SceneCondition.createDevCondition(deviceBean, taskListBean.getDpId() + "", newInstance);
                    devCondition.setIconUrl(deviceBean.getIconUrl());
                    // Name, operator and the window's text are joined without separators, e.g.
                    // "Temperature", "<" and "20" give "Temperature<20".
                    devCondition.setExprDisplay(taskListBean.getName() + operator + str);
                    // The same close event, navigation with "sceneCondition" and finish sequence
                    // also ends submitCondition.
                    EventBus.getDefault().post(new ScenePageCloseEvent(999));
                    ARouter.getInstance().build("/smart/index/SceneDetailActivity")
                            .withBoolean("isCondition", true)
                            .withSerializable("sceneCondition", devCondition)
                            .navigation();
                    finish();
                }
            }
        });
    }


    /**
     * 条件不能设置多个值，所以直接返回到SceneDetailActivity
     */
    public final void submitCondition(SceneOperAdapterBean sceneOperAdapterBean) {
        TaskListBean taskListBean = sceneOperAdapterBean.getTaskListBean();
        OperatorBean operatorBean = sceneOperAdapterBean.getOperatorBean();
        Rule newInstance = null;
        // Only bool and enum rows become rules; the option key is cast to Boolean or String, so a
        // key of another type throws ClassCastException.
        if (TextUtils.equals(taskListBean.getType(), "bool")) {
            newInstance = BoolRule.newInstance("dp" + taskListBean.getDpId(), (Boolean) operatorBean.getKey());
        } else if (TextUtils.equals(taskListBean.getType(), "enum")) {
            newInstance = EnumRule.newInstance("dp" + taskListBean.getDpId(), (String) operatorBean.getKey());
        }
        // Any other type stops here with a toast, and the page stays open.
        if (newInstance == null) {
            showToast("operation not support");
            return;
        }
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean != null) {
            SceneCondition devCondition = SceneCondition.createDevCondition(deviceBean, taskListBean.getDpId() +"", newInstance);
            devCondition.setIconUrl(deviceBean.getIconUrl());
            // The name and the option text are joined by a full-width colon, e.g. "Switch：On".
            devCondition.setExprDisplay(taskListBean.getName() + "：" +  operatorBean.getValue());
            EventBus.getDefault().post(new ScenePageCloseEvent(999));
            ARouter.getInstance().build("/smart/index/SceneDetailActivity")
                    .withBoolean("isCondition", true)
                    .withSerializable("sceneCondition", devCondition)
                    .navigation();
            finish();
        }
    }

    @OnClick(2131364251)
    public void save() {
        // 设备模式下，这里是动作设置,提交所有选择出来的adapterBeans变成task
        if (!conditionMode) {
            // In condition mode save does nothing, since a choice there has already been
            // submitted.
            submitTasks();
        }
    }

    /**
     * 返回actionDisplayNew中记录的功能名称
     */
    public final String getFirstActionValue(SceneTask task) {
        Map<String, List<String>> actionDisplayNew = task.getActionDisplayNew();
        String str = "";
        if (actionDisplayNew != null) {

            // The first element of the last entry holding at least two elements wins; when several
            // entries qualify, map iteration order decides, and the result is "" when none
            // qualify.
            for (Map.Entry<String, List<String>> stringListEntry : actionDisplayNew.entrySet()) {
                List<String> value = stringListEntry.getValue();
                if (value != null && value.size() > 1) {
                    str = value.get(0);
                }
            }
        }
        return str;
    }

    /**
     * 提交(开关类，选项类，value类)设备的功能
     */
    public final void submitTasks() {
        // One task per chosen row: value rows need a value other than Integer.MIN_VALUE, and other
        // rows need an operator bean.
        List<SceneTask> tasks = new ArrayList<>();
        for (SceneOperAdapterBean adapterBean : adapterBeans) {
            TaskListBean taskListBean = adapterBean.getTaskListBean();
            if (TextUtils.equals(taskListBean.getType(), "value")) {
                int value = adapterBean.getValue();
                if (value != Integer.MIN_VALUE) {
                    HashMap actionMap = new HashMap<>();
                    HashMap<String, List<String>> actionDisplayNew = new HashMap<>();
                    // The device gets the raw number under the dp id, while actionDisplayNew maps
                    // the id as a string to name and value with unit; e.g. dp 2, "Brightness", 50,
                    // "%" gives {"2": ["Brightness", "50%"]}.
                    actionMap.put(taskListBean.getDpId(), value);
                    List<String> keyValue = new ArrayList<>();
                    keyValue.add(taskListBean.getName());
                    keyValue.add(value + adapterBean.getUnit());
                    actionDisplayNew.put(taskListBean.getDpId() + "", keyValue);
                    SceneTask dpTask = TuyaHomeSdk.getSceneManagerInstance().createDpTask(deviceId, actionMap);
                    dpTask.setActionDisplayNew(actionDisplayNew);
                    tasks.add(dpTask);
                }
            } else {
                OperatorBean operatorBean = adapterBean.getOperatorBean();
                if (operatorBean != null) {
                    HashMap actionMap = new HashMap<>();
                    HashMap<String, List<String>> actionDisplayNew = new HashMap<>();
                    List<String> keyValue = new ArrayList<>();
                    keyValue.add(taskListBean.getName());
                    keyValue.add(operatorBean.getValue());
                    actionDisplayNew.put(taskListBean.getDpId() + "", keyValue);
                    // Here the device receives the option key, while the display list holds the
                    // option text.
                    actionMap.put(taskListBean.getDpId(), operatorBean.getKey());
                    SceneTask dpTask = TuyaHomeSdk.getSceneManagerInstance().createDpTask(deviceId, actionMap);
                    dpTask.setActionDisplayNew(actionDisplayNew);
                    tasks.add(dpTask);
                }
            }
        }
        if (!tasks.isEmpty()) {
            //看看原先的任务里存不存在性功能一样但是value不一样的任务，如果有，则复用原先的位置
            List<SceneTask> actions = GlobalInfo.getSceneBean().getActions();
            if (actions != null) {
                for (SceneTask task : tasks) {
                    for (SceneTask action : actions) {
                        // Matching uses the entity and the recorded function name, not the value;
                        // when several existing actions match, the last one's id is kept.
                        if (task.getEntityId().equals(action.getEntityId()) && getFirstActionValue(task).equals(getFirstActionValue(action))) {
                            task.setId(action.getId());
                        }
                    }
                }
            }
            // The tasks go out first, then the close event, then this page finishes.
            EventBus.getDefault().post(new SceneAddTaskEvent(tasks));
            EventBus.getDefault().post(new ScenePageCloseEvent(999));
            finish();
        } else {
            // With nothing chosen, the page stays open and shows this prompt.
            showToast("请选择功能");
        }
    }


    @OnClick(2131361980)
    public void back() {
        finish();
    }


    /**
     * 原先（已选）的功能显示状态
     * 恢复现场
     */
    public final void applyTask(SceneOperAdapterBean adapterBean, SceneTask sceneTask) {
        // The last actionDisplayNew entry with at least two elements supplies the stored name and
        // text; if that name differs from this row's name, the row is left unchanged.
        TaskListBean taskListBean = adapterBean.getTaskListBean();
        Map<String, List<String>> actionDisplayNew = sceneTask.getActionDisplayNew();
        String name = "";
        String str = "";
        if (actionDisplayNew != null) {
            for (Map.Entry<String, List<String>> stringListEntry : actionDisplayNew.entrySet()) {
                List<String> value = stringListEntry.getValue();
                if (value != null && value.size() > 1) {
                    name = value.get(0);
                    str = value.get(1);
                }
            }
        }
        if (!name.equals(taskListBean.getName())) {
            return;
        }
        if (TextUtils.equals(taskListBean.getType(), "value")) {
            ValueSchemaBean valueSchemaBean = taskListBean.getValueSchemaBean();
            // Every executor property is read as an int, whether stored as a String or an Integer,
            // and the last one wins. A parse or cast failure, or a null map, only prints a stack
            // trace.
            Map<String, Object> map = sceneTask.getExecutorProperty();
            try{
                for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
                    Log.d("OperatorActivity", " value is " + stringObjectEntry.getValue());
                    if (stringObjectEntry.getValue() instanceof String) {
                        adapterBean.setValue(Integer.parseInt((String) stringObjectEntry.getValue()));
                    } else {
                        adapterBean.setValue((Integer) stringObjectEntry.getValue());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The unit is restored even when reading the value failed.
            adapterBean.setUnit(valueSchemaBean.getUnit());

        } else {
            HashMap<?, ?> tasks = taskListBean.getTasks();
            if (tasks != null && !tasks.isEmpty()) {
                for (Map.Entry<?, ?> entry : tasks.entrySet()) {
                    // Options are matched by display text, not by key; the first option whose text
                    // equals the stored text is selected.
                    if (str.equals(entry.getValue())) {
                        adapterBean.setOperatorBean(new OperatorBean(entry.getKey(), (String) entry.getValue()));
                        break;
                    }
                }
            }
        }

    }
}
