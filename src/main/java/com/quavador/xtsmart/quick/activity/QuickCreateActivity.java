/*
 * Builds or edits a quick scene made of trigger sentences (claims) and device operations, holding
 * both lists in GlobalInfo while the screen is open. onCreate lets the presenter set up the views;
 * when the intent carries QUICKDATA, it then switches to editing and copies that scene's sentences
 * and commands into GlobalInfo. The operation dialog opens one sub-screen per operation type, each
 * of which can add to GlobalInfo's operation list, and onResume asks the presenter to refresh
 * after each return. Submit updates the existing scene or creates a new one, and onDestroy empties
 * both shared lists.
 */
package com.quavador.xtsmart.quick.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyan.dragrecyclerview.DragRecyclerView;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.api.R;

import unnamed.ClaimListView;
import unnamed.DialogBuilder;
import unnamed.GlobalInfo;
import unnamed.QuickCreatePresenter;
import unnamed.QuickListView;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/quick/activity/QuickCreateActivity")
public class QuickCreateActivity extends BaseActivity<QuickListView> implements ClaimListView {


    @BindView(2131362203)
    public CommonTitle ctQuickCreate;
    @BindView(2131363542)
    public DragRecyclerView mRecyclerView;
    @BindView(2131363540)
    public RecyclerView mRecyclerViewAddClaim;
    @BindView(2131363996)
    public TextView tvAddClaim;
    @BindView(2131363015)
    public LinearLayout llAddClaim;
    @BindView(2131363016)
    public LinearLayout llAddOperation;
    // 是否为编辑状态
    public boolean editing = false;
    /**
     * Scene passed in for editing; null means a new scene, and the value decides which presenter
     * call submit makes.
     */
    public QuickListResultV2 quickData;

    /**
     * This getter and the others below serve the ClaimListView interface, giving the presenter
     * access to the bound views.
     */
    @Override
    public RecyclerView getRecyclerViewAddClaim() {
        return mRecyclerViewAddClaim;
    }

    @Override
    public LinearLayout getLlAddOperation() {
        return llAddOperation;
    }

    @Override
    public LinearLayout getLlAddClaim() {
        return llAddClaim;
    }


    @Override
    public void showOperateDialog() {
        // The dialog layout is inflated without a parent, and each option closes the dialog right
        // after starting its route, so returning from a sub-screen lands on this activity with the
        // dialog gone.
        View inflate = LayoutInflater.from(this).inflate(2131558685, null);
        DialogBuilder dialogBuilder = new DialogBuilder(QuickCreateActivity.this).builderQuickCreateOper(inflate);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialogBuilder.unShow());
        inflate.findViewById(2131363034).setOnClickListener(v -> {
            ARouter.getInstance().build("/quick/activity/QuickAddOperationActivity").navigation();
            dialogBuilder.unShow();
        });
        inflate.findViewById(2131363076).setOnClickListener(v -> {
            ARouter.getInstance().build("/quick/activity/QuickReplyActivity").navigation();
            dialogBuilder.unShow();
        });
        inflate.findViewById(2131363062).setOnClickListener(v -> {
            ARouter.getInstance().build("/quick/activity/QuickMusicActivity").navigation();
            dialogBuilder.unShow();
        });
        inflate.findViewById(2131363064).setOnClickListener(v -> {
            ARouter.getInstance().build("/quick/activity/QuickNewsActivity").navigation();
            dialogBuilder.unShow();
        });
        inflate.findViewById(2131363020).setOnClickListener(v -> {
            ARouter.getInstance().build("/quick/activity/QuickAudioActivity").navigation();
            dialogBuilder.unShow();
        });
        inflate.findViewById(2131363110).setOnClickListener(v -> {
            ARouter.getInstance().build("/quick/activity/WeatherSelActivity").navigation();
            dialogBuilder.unShow();
        });
        inflate.findViewById(2131363090).setOnClickListener(v -> {
            ARouter.getInstance().build("/quick/activity/QuickSmartHomeActivity").navigation();
            dialogBuilder.unShow();
        });
        // Starts empty so that, with no current device, the comparison below still runs and hides
        // the extra option.
        String productId = "";
        if (GlobalInfo.getCurrentDeviceBean() != null) {
            productId = GlobalInfo.getCurrentDeviceBean().getProductId();
        }
        Log.d("QuickCreateActivity", "productId is " + productId);
        // The play-setting option is visible only for one specific product id; its click listener
        // is attached either way, but a GONE view cannot be clicked.
        if (productId.equals("278587921")) {
            inflate.findViewById(2131363074).setVisibility(View.VISIBLE);
        } else {
            inflate.findViewById(2131363074).setVisibility(View.GONE);
        }
        inflate.findViewById(2131363074).setOnClickListener(v -> {
            ARouter.getInstance().build("/quick/activity/PlaySettingActivity").navigation();
            dialogBuilder.unShow();
        });
        dialogBuilder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both lists are shared through GlobalInfo, so they are emptied here to keep a later scene
        // from starting with this one's entries.
        GlobalInfo.getListOperate().clear();
        GlobalInfo.getListClaim().clear();
    }

    /**
     * 设置布局Id
     *
     * @return 布局id
     */
    @Override
    public int getContentLayoutResId() {
        return 2131558477;
    }

    @Override
    public void setData() {
    }

    @Override
    public QuickListView initPresenter() {
        return new QuickCreatePresenter(this, this);
    }


    /**
     * Opens the presenter's claim dialog prefilled with the trimmed text of tvAddClaim, whereas
     * the add-claim row below passes an empty string.
     */
    @OnClick(2131363996)
    public void onTvClaimViewClicked() {
        String claimContent = tvAddClaim.getText().toString().trim();
        presenter.initCustomDialog(claimContent);
    }

    @OnClick(2131361980)
    public void onBackViewClicked() {
        finish();
    }

    @OnClick(2131363015)
    public void onAddClaimViewClicked() {
        presenter.initCustomDialog("");
    }

    @OnClick(2131363016)
    public void onAddOperationViewClicked() {
        showOperateDialog();
    }

    @OnClick(2131363018)
    public void onSubmitViewClicked() {
        if (quickData != null) {
            presenter.updateInstruction(quickData);
        } else {
            presenter.submit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When initView runs, editing is still false and quickData is not yet read, so initView
        // cannot depend on either.
        presenter.initView();
        quickData = (QuickListResultV2) getIntent().getSerializableExtra("QUICKDATA");
        if (quickData == null) {
            Log.d("QuickCreateActivity", "onCreate resultBean null !! ");
        } else {
            editing = true;
            ctQuickCreate.getTitle().setText("编辑场景模式");
            // Null or empty lists from the scene are skipped, leaving whatever GlobalInfo already
            // holds.
            if (quickData.getSentences() != null && quickData.getSentences().size() > 0) {
                GlobalInfo.setListClaim(quickData.getSentences());
            }
            if (quickData.getCommands() != null && quickData.getCommands().size() > 0) {
                GlobalInfo.setListOperate(CommandAdapter.fromCommand(quickData.getCommands()));
            }
        }
    }

    @Override
    public void onResume() {
        // Runs on first display and on every return from the sub-screens, so the presenter can
        // pick up operations they added to GlobalInfo.
        super.onResume();
        presenter.update();
    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    @Override
    public DragRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public TextView getTvAddClaim() {
        return tvAddClaim;
    }


}
