/*
 * Shows a full-width popup that lists OperatorBean choices in a RecyclerView and reports the
 * chosen one. The constructor inflates the layout, binds the list and the cancel and confirm
 * buttons, then sets up the adapter, which update fills with data. showAtLocation dims the host
 * activity window to 0.6 alpha and dismiss restores full alpha, so every close path goes through
 * dismiss. ok closes the popup first, then passes the adapter's selection to the listener when
 * both exist.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.RecycleViewDivider;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.adapter.OperCheckAdapter;
import com.quavador.xtsmart.bean.OperatorBean;

import java.util.List;

public class OperCheckWindow extends PopupWindow {

    /**
     * Must be an Activity, because showAtLocation and dismiss both cast it to reach the window.
     */
    public Context context;
    public OperCheckAdapter adapter;
    public OnSelectListener listener;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public OperCheckWindow(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_oper_check, null);
        setContentView(rootView);
        // Binding must come before initRecyclerView, which uses the bound recyclerView.
        ButterKnife.bind(this, rootView);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);

        initRecyclerView();
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL));
        adapter = new OperCheckAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void setWindowAlpha(float alpha, Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        // Without a window the popup stays open, because super.dismiss is skipped.
        if (window == null) {
            return;
        }
        setWindowAlpha(1.f, window);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.dismiss();
    }

    @OnClick(R.id.tv_right)
    public void ok() {
        dismiss();
        // Nothing is reported when no item is selected or no listener is set, but the popup still
        // closes.
        OperatorBean operatorBean = adapter.getSelectItem();
        if (listener == null || operatorBean == null) {
            return;
        }
        listener.onSelect(operatorBean);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The popup is anchored to the activity's root view, so x and y are offsets from gravity
     * within the whole window.
     */
    public void showAtLocation(int gravity, int x, int y) {
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        View decorView = window.peekDecorView();   //获取根布局
        setWindowAlpha(0.6f, window);
        super.showAtLocation(decorView, gravity, x, y);
    }

    public interface OnSelectListener {
        void onSelect(OperatorBean operatorBean);
    }

    /**
     * The selection that ok later reads comes from this same adapter.
     */
    public void update(List<OperatorBean> datas) {
        adapter.refresh(datas);
    }

}
