/*
 * Shows the quick instructions for the current device and lets the user switch devices from a
 * dropdown popup. onCreate builds the swipeable instruction list and the device popup. Each
 * onResume and each device pick call presenter.getData(), and the list comes back through setData,
 * which fills the adapter and the instructions field that maps row positions back to items. The
 * chosen device is stored in GlobalInfo as the current device id and bean, and a pick from the
 * popup is also saved under the "CUR_SELECT_DEVICE" preference. The add buttons and row taps route
 * to the create screen; a row tap passes its item under "QUICKDATA".
 */
package com.quavador.xtsmart.quick.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.home.adapter.DevAdapter;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.adapter.QuickListAdapter;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.widget.SwipeItemLayout;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import unnamed.ClickGuard;
import unnamed.GlobalInfo;
import unnamed.InstructionPresenter;
import unnamed.InstructionView;
import unnamed.PlaylistPopupWindow;
import unnamed.PreferenceUtil;
import unnamed.QuickInstructionPresenter;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter resolves this path string to the activity, so callers must build exactly this path.
 */
@Route(path = "/quick/activity/QuickInstructionActivity")
public class QuickInstructionActivity extends BaseActivity<InstructionPresenter> implements InstructionView, QuickListAdapter.ListActionListener {

    @BindView(R.id.ct_quick)
    public CommonTitle ctQuick;
    @BindView(R.id.btn_add_clock)
    public Button btnAddClock;
    @BindView(R.id.rl_no_quick)
    public RelativeLayout rlNoQuick;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * The activity implements QuickListAdapter.ListActionListener, whose onItemOnClick and
     * onItemDeleteClick receive row positions from this adapter.
     */
    public QuickListAdapter adapter;

    /**
     * Holds the list last passed to setData, which may be null; adapter row positions index into
     * it.
     */
    public List<QuickListResultV2> instructions;

    /**
     * Snapshot from GlobalInfo taken once in setupDeviceList; positions reported by devAdapter
     * index into it.
     */
    public List<DeviceBean> deviceBeans;
    /**
     * Popup that holds the device list; clickTitle shows it below ctQuick.
     */
    public PlaylistPopupWindow playList;
    public DevAdapter devAdapter;
    @BindView(R.id.arrow)
    public ImageView arrow;
    @BindView(R.id.title)
    public TextView title;


    public final void initView() {
        // The anonymous subclass overrides canScrollVertically to return true, so vertical
        // scrolling is always allowed whatever the base class would decide.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        adapter = new QuickListAdapter(this, this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Same navigation as onBtnAddViewClicked; neither passes a QUICKDATA extra, unlike
     * onItemOnClick.
     */
    @OnClick(R.id.add_view)
    public void onAddViewClicked() {
        Log.d("QuickInstructionActivit", "onAddViewClicked");
        ARouter.getInstance().build("/quick/activity/QuickCreateActivity").navigation();
    }

    @OnClick(R.id.back_view)
    public void onBackViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_add_clock)
    public void onBtnAddViewClicked() {
        Log.d("QuickInstructionActivit", "onAddViewClicked");
        ARouter.getInstance().build("/quick/activity/QuickCreateActivity").navigation();
    }

    /**
     * initView and setupDeviceList use bound view fields, so they run after super.onCreate; the
     * first data request comes from onResume, which follows onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupDeviceList();
    }

    @Override
    public void onItemDeleteClick(int position) {
        Log.d("QuickInstructionActivit", "onItemDeleteClick: " + position);
        // instructions is the list last given to the adapter, so position indexes it.
        presenter.showDeleteDialog(instructions.get(position).getInstructionId(), mRecyclerView);
        // Rebinds the row at position; the item stays in the list here, and only the presenter's
        // dialog is opened.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemOnClick(int position) {
        Log.d("QuickInstructionActivit", "onItemOnClick: " + position);
        // The row's QuickListResultV2 goes as a serializable extra, so the create screen receives
        // the existing item rather than starting empty.
        ARouter.getInstance().build("/quick/activity/QuickCreateActivity")
                .withSerializable("QUICKDATA", instructions.get(position)).navigation();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests data on every resume, so the list is fetched again after returning from the
        // create screen.
        presenter.getData();
    }

    @Override
    public void setData(List<QuickListResultV2> instructionsResult) {
        // A null or empty result shows the placeholder. Either way the adapter and instructions
        // take the result, so no row of an earlier result (another device's) stays.
        if (instructionsResult != null && instructionsResult.size() > 0) {
            rlNoQuick.setVisibility(View.GONE);
        } else {
            rlNoQuick.setVisibility(View.VISIBLE);
        }
        adapter.setArrayList(instructionsResult);
        instructions = instructionsResult;
    }

    // 设置设备列表
    public final void setupDeviceList() {
        deviceBeans = GlobalInfo.getDevices();
        // 初始化PopWindow
        View playView = LayoutInflater.from(this).inflate(R.layout.popwindow_play_list, null);
        RecyclerView recyclerView = playView.findViewById(R.id.list);
        Button btn = playView.findViewById(R.id.btn_cancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        devAdapter = new DevAdapter(this, false);
        recyclerView.setAdapter(devAdapter);
        playList = new PlaylistPopupWindow(this).setView(playView).build();
        // Method references keep the popup handlers in this class, where they can reach the device
        // list, the arrow and the presenter.
        btn.setOnClickListener(this::onDialogCancelClicked);

        devAdapter.setOnItemClickListener(this::onDeviceSelected);
        playList.setOnDismissListener(this::onDialogDismissed);

        // The bound check keeps get() within the list; for example, with 3 devices and a position
        // of 3 the block is skipped, so the title, the global device and devAdapter's data are
        // left unset.
        int deviceListPosition = ClickGuard.getDeviceListPosition(this, deviceBeans);
        if (deviceListPosition < deviceBeans.size()) {
            String deviceAlias = deviceBeans.isEmpty() ? "暂无设备" : deviceBeans.get(deviceListPosition).getDeviceAlias();
            GlobalInfo.setCurrentDeviceId(deviceBeans.get(deviceListPosition).getDeviceName());
            title.setText(deviceAlias);
            devAdapter.setNomalData(deviceBeans);
            GlobalInfo.setCurrentDeviceBean(deviceBeans.get(deviceListPosition));
        }
    }

    private void onDeviceSelected(int position) {
        playList.dissmiss();
        arrow.setBackground(getResources().getDrawable(R.drawable.arrow_down));
        //保存用户选择的 设备信息
        PreferenceUtil.putValue(this, "CUR_SELECT_DEVICE", deviceBeans.get(position).getDeviceName());
        title.setText(deviceBeans.get(position).getDeviceAlias());
        GlobalInfo.setCurrentDeviceId(deviceBeans.get(position).getDeviceName());
        GlobalInfo.setCurrentDeviceBean(deviceBeans.get(position));
        // Fetches data again for the newly chosen device; setData then replaces the rows of the
        // previous device.
        presenter.getData();
    }

    private void onDialogCancelClicked(View v) {
        playList.dissmiss();
    }

    /**
     * Runs on any dismissal, so the arrow turns back down even when neither cancel nor a device
     * row was tapped.
     */
    private void onDialogDismissed() {
        playList.dissmiss();
        arrow.setBackground(getResources().getDrawable(R.drawable.arrow_down));
    }

    /**
     * Both the title text and the arrow open the device popup.
     */
    @OnClick({R.id.title, R.id.arrow})
    public void clickTitle() {
        // The arrow points up while the popup is open; onDeviceSelected and onDialogDismissed set
        // it back down.
        arrow.setBackground(getResources().getDrawable(R.drawable.arrow_up));
        // Highlights the current device before the popup opens, using the same bound check as
        // setupDeviceList.
        int deviceListPosition = ClickGuard.getDeviceListPosition(this, deviceBeans);
        if (deviceListPosition < deviceBeans.size()) {
            devAdapter.updateSelectColor(deviceListPosition);
        }
        playList.showAsDropDown(ctQuick);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.quick_instruction_activity;
    }

    @Override
    public InstructionPresenter initPresenter() {
        // The presenter receives the activity twice: once as the context and once as its
        // InstructionView.
        return new QuickInstructionPresenter(this, this);
    }
}
