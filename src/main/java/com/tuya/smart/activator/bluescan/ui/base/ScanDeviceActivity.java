/*
 * Abstract base screen for Bluetooth device search, showing a ripple animation, a device list
 * whose adapter the subclass supplies, and "no device found" hints. onCreate inflates and wires
 * the views, then creates a ScanDevicePresenter and calls checkPermission. The presenter then
 * drives this screen through IScanDeviceView callbacks such as startScan, showNoDeviceFind5s and
 * showNoDeviceFind. Results of permission requests and launched activities route back into
 * checkPermission or close the screen. Subclasses provide the adapter, the tracking data, and the
 * actions for add-all, next, back and the "cannot find device" link.
 */
package com.tuya.smart.activator.bluescan.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tuya.smart.activator.bluescan.ui.R;
import com.tuya.smart.activator.bluescan.ui.adapter.BlueScanDeviceAdapter;
import com.tuya.smart.activator.bluescan.ui.presenter.ScanDevicePresenter;
import com.tuya.smart.activator.bluescan.ui.util.AnimatorUtils;
import com.tuya.smart.activator.bluescan.ui.viewcallback.IScanDeviceView;
import com.tuya.smart.deviceconfig.analysis.ConfigBusinessLogUpdate;
import com.tuya.smart.deviceconfig.constant.ConfigConstant;
import com.tuya.smart.deviceconfig.viewutil.RippleView;
import com.tuya.smart.deviceconfig.viewutil.TimeoutPopupWindow;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.util.DrawableUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.CommonUtil;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class ScanDeviceActivity extends BaseActivity implements View.OnClickListener, IScanDeviceView, BlueScanDeviceAdapter.ChildClickListener
        , TimeoutPopupWindow.OnClickTimeoutListener, BlueScanDeviceAdapter.ItemDeviceTimeOutListener,
        TimeoutPopupWindow.OnClickAddManaulListener {


    private static final String TAG = "ScanDeviceActivity";
    /**
     * Request code for the screen opened after the 5-second no-device hint. Any result from it
     * makes the presenter check permissions again.
     */
    public final static int REQUEST_CODE_START_NO_DEVICE_5S = 5;

    /**
     * Request code for the GPS settings screen. RESULT_CANCELED re-checks permissions, and any
     * other result leaves through onBackPressed.
     */
    public final static int GPS_REQUEST_CODE = 2020;
    private ScanDevicePresenter mPresenter;

    //ui
    public RippleView rippleView;

    private ImageView ivBack;

    private TextView tvSearchHint;
    private LinearLayout llDeviceFind;

    private TextView tvAddAllDevice;

    private TextView tvNoDeviceFind;

    private CardView cdNoDeviceFind;

    public BlueScanDeviceAdapter mAdapter;

    private RecyclerView rvDeviceList;

    public Button btnNext;
    public ProgressBar progressBar;

    private TextView tvSearchResultTitle;

    /**
     * Scroll distance in pixels at which the top bar becomes fully opaque. beforeY accumulates the
     * list's vertical scroll offset against it.
     */
    private float currentTopHeight;
    private float beforeY = 0;

    private View topView;
    private View shadowView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        CommonUtil.initSystemBarColor(this, TyTheme.INSTANCE.getB6());

        initView();

        mPresenter = new ScanDevicePresenter(this, this);
        mPresenter.checkPermission();
    }

    private void initView() {
        rippleView = findViewById(R.id.rippleView);
        ivBack = findViewById(R.id.iv_back);
        llDeviceFind = findViewById(R.id.ll_found_device);
        tvSearchHint = findViewById(R.id.tv_search_hint);
        tvAddAllDevice = findViewById(R.id.tv_add_all_device);
        tvNoDeviceFind = findViewById(R.id.tv_no_device_find);
        cdNoDeviceFind = findViewById(R.id.cd_no_device_find);
        btnNext = findViewById(R.id.btn_next);
        topView = findViewById(R.id.topView);
        shadowView = findViewById(R.id.shadowView);
        rvDeviceList = findViewById(R.id.rv_device_list);
        tvSearchResultTitle=findViewById(R.id.tvSearchResultTitle);
        progressBar=findViewById(R.id.progress);

        rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations lets item updates redraw in place, without the default
        // cross-fade. The cast relies on the list's item animator being a SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvDeviceList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // getAdapter is called once, here, before mPresenter is created in onCreate, so a
        // subclass's adapter setup cannot use the presenter.
        mAdapter = getAdapter();
        mAdapter.setOnChildClickListener(this);
        mAdapter.setItemDeviceTimeOutListener(this);
        rvDeviceList.setAdapter(mAdapter);

        tvSearchHint.setOnClickListener(this);
        tvNoDeviceFind.setOnClickListener(this);
        tvAddAllDevice.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        String noDeviceText = getString(R.string.ty_activator_pairing_not_found_device);
        String moreDeviceText = getString(R.string.ty_activator_pairing_more_device);
        // The two strings are concatenated, and the second one becomes the link. For example, with
        // 10 and 6 characters, spanStart is 10 and spanEnd is 16.
        int extraTextNum = moreDeviceText.length();
        SpannableStringBuilder styleText = new SpannableStringBuilder();
        styleText.append(noDeviceText);
        styleText.append(moreDeviceText);

        int leng = noDeviceText.length();

        int spanStart = leng;
        int spanEnd = leng + extraTextNum;

        // The colour span runs from the end of the first string up to, but not including, the
        // final character. The ClickableSpan below sets the same colour over its whole range in
        // updateDrawState.
        styleText.setSpan(new ForegroundColorSpan(TyTheme.INSTANCE.getM4()), noDeviceText.length(), styleText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        styleText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A tracking map with a fixed link mode value and the current category is attached
                // under the tracking key before the subclass handles the tap.
                if (tvNoDeviceFind.getTag() == null) {
                    Map<Object, Object> extMap = new HashMap<>();
                    extMap.put("linkMode", 7);
                    extMap.put("category", ConfigConstant.getThirdCategory());
                    tvNoDeviceFind.setTag(R.id.network_config_track_business, extMap);
                }
                clickCannotSearchDevice();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(TyTheme.INSTANCE.getM4());
                ds.setUnderlineText(false);
            }
        }, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
        // highlight removes the press background.
        tvNoDeviceFind.setMovementMethod(LinkMovementMethod.getInstance());
        tvNoDeviceFind.setHighlightColor(Color.TRANSPARENT);
        tvNoDeviceFind.setText(styleText);
        ivBack.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(this,R.drawable.icon_bluescan_close),TyTheme.INSTANCE.B6().getN5()));
        btnNext.setOnClickListener(this);

        // The int cast drops any fractional pixel of the 32dp dimension before it is stored as a
        // float.
        currentTopHeight = (int) getResources().getDimension(R.dimen.dp_32);
        // 滑动到currentTopHeight时,alpha变为1
        rvDeviceList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha follows the accumulated scroll. For example, with currentTopHeight 64 and
                // beforeY 32, alpha is 0.5; at 64 or beyond it is 1; at exactly 0 it stays 0.
                beforeY = beforeY + dy;
                float alpha = 0;
                if(beforeY >= currentTopHeight){
                    alpha = 1;
                }else if (beforeY != 0){
                    alpha = beforeY/currentTopHeight;
                }

                topView.setAlpha(alpha);
                shadowView.setAlpha(alpha);
            }
        });
    }


    public abstract BlueScanDeviceAdapter getAdapter();


    @Override
    public String getPageName() {
        return this.getClass().getName();
    }

    /**
     * The hint-to-list animation, stopping the find timeout and hiding the no-device card all
     * happen only while the adapter list is null or empty. Calls made once the list has items do
     * nothing.
     */
    public final void hasDeviceAnim() {
        if (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
            AnimatorUtils.animStatusChanged(this, tvSearchHint, llDeviceFind);
            mPresenter.stopFindDeviceTimeout();
            AnimatorUtils.viewGone(this, cdNoDeviceFind);
        }
    }

    /**
     * Same switch from search hint to device list, applied at once without animation.
     */
    public final void hasDeviceNotNeedAnim() {
        tvSearchHint.setVisibility(View.GONE);
        llDeviceFind.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_START_NO_DEVICE_5S) {
            mPresenter.checkPermission();
        } else if (requestCode == GPS_REQUEST_CODE) {

            if (resultCode == RESULT_CANCELED) {
                mPresenter.checkPermission();
            } else {
                onBackPressed();
            }
        } else if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                mPresenter.checkPermission();
            } else {
                onBackPressed();
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_all_device) {
            clickAddAllDevice();
        } else if (id == R.id.iv_back) {
            // Subclass tracking data is attached to the clicked view before its action runs.
            ivBack.setTag(R.id.network_config_track_business, getFillingPointData());
            clickBack();
        } else if (id == R.id.btn_next) {
            btnNext.setTag(R.id.network_config_track_business, getFillingPointData());
            goNextStep();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ripple, the adapter's UI refresh and the presenter so none of them keep
        // working after the screen is gone.
        rippleView.stopRippleAnimation();
        mAdapter.stopUiRefresh();
        mPresenter.destory();
    }


    public abstract Object getFillingPointData();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denial covers an empty result, a first permission other than fine location, or a first
        // grant that is not granted. Both dialog buttons finish the screen.
        if (requestCode == 222) {
            if (permissions.length <= 0 || !permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {

                FamilyDialogUtils.showDefaultConfirmDialog(this, getString(R.string.ty_simple_confirm_title),
                        getString(R.string.ty_add_device_nopositioning_describe), new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                finish();
                            }

                            @Override
                            public void onCancelClick() {
                                finish();
                            }
                        });
            } else {
                mPresenter.checkPermission();
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void refreshCurrentDevicesNum(int current, int total) {
        // Fills the title format with the current and total device counts.
        tvSearchResultTitle.setText(String.format(getString(R.string.ty_activator_add_device_title),current,total));
    }

    public abstract void clickAddAllDevice();

    public abstract void goNextStep();

    public abstract void clickCannotSearchDevice();

    public abstract void clickBack();

    @Override
    public void startScan() {
        // Both the 5-second hint timer and the overall find timeout start only while no device is
        // listed yet.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
            mPresenter.startFindDeviceTimeout5s();
            mPresenter.startFindDeviceTimeout();
        }
    }

    @Override
    public void bluetoothClose() {

    }

    @Override
    public void showNoDeviceFind5s() {
        AnimatorUtils.viewVisible(this, cdNoDeviceFind);
    }

    @Override
    public void showNoDeviceFind() {
        // The timeout popup is skipped while the activity is finishing, but the timeout event is
        // logged either way.
        if (!isFinishing()) {
            AnimatorUtils.viewGone(this, cdNoDeviceFind);
            TimeoutPopupWindow.show(this, getString(R.string.ty_activator_scan_device_timeout_content), this, this);
        }
        ConfigBusinessLogUpdate.getInstance().eventUpdateBusinessLog("ble_search_timeout");
    }

    public void showOrHideAllActivate(boolean show) {
        // INVISIBLE keeps the view's layout space, so hiding the add-all text does not shift
        // surrounding views.
        tvAddAllDevice.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public final void stopFindDeviceTimeout() {
        mPresenter.stopFindDeviceTimeout();
    }
}
