/*
 * Presents a scene's actions in a fixed-width popup and can later mark the actions whose device is
 * online as complete. The constructor builds one adapter bean per SceneTask and opens one
 * ITuyaDevice per distinct entity id. The dismiss listener unregisters and destroys those devices,
 * then empties the map. showAtLocation dims the activity window and dismiss restores it.
 */
package com.quavador.xtsmart.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.quavador.xtsmart.R;

import com.quavador.xtsmart.adapter.SceneOperWinAdapter;
import com.quavador.xtsmart.bean.SceneOperWinAdapterBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppLog;
import unnamed.CommonUtils;

public class SceneOperWindow extends PopupWindow {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public Context context;
    public SceneOperWinAdapter adapter;

    /**
     * Keyed by entity id so tasks on the same device share one instance; the window owns these
     * until it is dismissed.
     */
    public HashMap<String, ITuyaDevice> devices = new HashMap<>();

    /**
     * showComplete changes these beans and then asks the adapter to redraw.
     */
    public List<SceneOperWinAdapterBean> adapterBeans = new ArrayList<>();

    public SceneOperWindow(Context context, SceneBean scene) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_scene_oper, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setOutsideTouchable(true);
        // scene and its actions list must be non-null, because the loops below iterate getActions
        // directly.
        title.setText(scene.getName());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SceneOperWinAdapter();
        recyclerView.setAdapter(adapter);
        List<SceneTask> actions = scene.getActions();

        for (SceneTask task : actions) {
            adapterBeans.add(new SceneOperWinAdapterBean(task));
        }
        adapter.refresh(adapterBeans);

        for (SceneTask task : actions) {
            String devId = task.getEntityId();

            // Example: three tasks on devices a, a and b create two device instances, while the
            // adapter still shows three rows.
            if (!devices.containsKey(task.getEntityId())) {
                ITuyaDevice iTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
                AppLog.d("SceneOperWindow", "newDeviceInstance devId : " + devId);
                devices.put(devId, iTuyaDevice);
            }
        }

        // Releases every device opened above when the popup closes; clearing the map keeps a later
        // close from destroying them a second time.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                for (Map.Entry<String, ITuyaDevice> entry : devices.entrySet()) {
                    final ITuyaDevice device = entry.getValue();
                    device.unRegisterDevListener();
                    device.onDestroy();
                }
                devices.clear();
            }
        });
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width is fixed at 300 dp converted to pixels, and height follows the content.
        setWidth(CommonUtils.dp2px(context, 300));
    }


    public final void setWindowAlpha(float alpha, Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        // Returning here skips super.dismiss, so the popup and its devices stay alive.
        if (window == null) {
            return;
        }
        setWindowAlpha(1.f, window);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.dismiss();
    }

    @OnClick(2131363307)
    public void ok() {
        dismiss();
    }

    public void showAtLocation(int gravity, int x, int y) {
        AppLog.d("SceneOperWindow", "show : " + this);
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        View decorView = window.peekDecorView();   //获取根布局
        setWindowAlpha(0.6f, window);
        super.showAtLocation(decorView, gravity, x, y);
    }

    /**
     * 显示为已经执行完成的标志
     */
    public void showComplete() {
        // A task counts as done only if its device is known to the SDK and online; the others keep
        // their previous state.
        for (SceneOperWinAdapterBean adapterBean : adapterBeans) {
            SceneTask task = adapterBean.getSceneTask();
            String devId = task.getEntityId();
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            boolean isOnLine = deviceBean != null && deviceBean.getIsOnline();
            if (isOnLine) {
                adapterBean.setComplete(true);
                // Called inside the loop once per online task; beans for offline devices are never
                // reset to false.
                adapter.notifyDataSetChanged();
            }
        }
    }

}
