/*
 * Shows a centered dialog with a dimmed background that lists devices in a RecyclerView and
 * reports the user's choice. The constructor inflates the layout, binds the annotated view and
 * click handlers with ButterKnife, sizes the window, and then creates the adapter. setData fills
 * the adapter after that. The OK and cancel buttons forward to the SelectListener given through
 * setListener, and OK passes along the adapter's selected device. The adapter exists only once the
 * constructor has finished, so setData and the OK click depend on that order.
 */
package com.quavador.xtsmart.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.xtsmart.adapter.ZigbeeSelAdapter;
import com.tuya.smart.map.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class ZigbeeSelectWindow extends Dialog {
    public Context context;
    public View contentView;

    @BindView(R.id.rv)
    public RecyclerView rv;
    public ZigbeeSelAdapter adapter;
    public SelectListener listener;

    public ZigbeeSelectWindow(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        contentView = View.inflate(context, 2131559338, null);
        setContentView(contentView);

        // Binding has to run before initRecyclerView, which reads rv; without it rv would still be
        // null there.
        ButterKnife.bind(this, contentView);
        setupWindowLayout();
        initRecyclerView();
    }

    public final void initRecyclerView() {
        adapter = new ZigbeeSelAdapter();
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }

    /**
     * The window wraps its content and sits centered, with everything behind it dimmed by 0.17.
     * The flag and soft-input values are OR-ed in so that bits already set are kept.
     */
    public final void setupWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.17f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @OnClick(R.id.cancel)
    public void clickCancel() {
        // With no listener set, both buttons do nothing, and the dialog stays open because neither
        // handler dismisses it.
        if (listener != null) {
            listener.cancel();
        }
    }

    @OnClick(R.id.ok)
    public void ok() {
        if (listener != null) {
            listener.ok(adapter.getSelectedDevice());
        }
    }

    /**
     * Replaces the shown list through the adapter's refresh, so it is only usable after the
     * constructor has created the adapter.
     */
    public void setData(List<DeviceBean> devList) {
        adapter.refresh(devList);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the two button clicks; ok gets whatever the adapter reports as selected.
     */
    public interface SelectListener {
        void cancel();
        void ok(DeviceBean dev);
    }
}
