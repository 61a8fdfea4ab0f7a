/*
 * Presenter for the main screen that handles two flows: ensuring a home exists and offering app
 * upgrades. checkFamilyCount fetches the home list; when it is empty, addDefaultFamily creates
 * one, and view.init runs only after a home is known to exist. getVersionUpgrade queries the
 * server, stores the result in GlobalInfo and in preference keys, then calls update. update shows
 * an optional or forced upgrade dialog, and accepting it leads to downloadVersionUpdate. That
 * method checks storage permissions and network state before binding the download service. The
 * view is cast to Activity throughout, so it must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.xtsmart.AppApplication;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class MainPresenter extends BasePresenter3<TuyaRoomSetView> implements VersionUpgradeView {


    /**
     * Reloaded from GlobalInfo on every update call; the dialog listeners read this field when the
     * user taps cancel.
     */
    public UpgradeDataBean upgradeDataBean;

    public MainPresenter(TuyaRoomSetView view) {
        super(view);
    }

    /**
     * The loading dialog is dismissed in both callbacks, so every path clears it before showing a
     * toast, an error dialog or the next step.
     */
    @Override
    public void checkFamilyCount() {
        AppLog.d("MainPresenter", "checkFamilyCount");
        view.showLoadingDialog("");
        HomeManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeanList) {
                AppLog.d("MainPresenter", "getHomeList onSuccess");
                view.dismissLoadingDialog();
                // An empty list leads to creating a default home; view.init is then called from
                // that creation callback instead of here.
                if (CollectionUtil.isEmpty(homeBeanList)) {
                    addDefaultFamily();
                } else {
                    view.init();
                }


            }

            @Override
            public void onError(String errorCode, String error) {
                // On failure view.init is never called; the screen shows only the toast and the
                // network error dialog.
                AppLog.e("MainPresenter", "getHomeList onError : " + errorCode + " error: " + error);
                view.dismissLoadingDialog();
                view.showToast(error);
                view.showNetworkErrorDialog();
            }


        });
    }

    /**
     * Entered when the user accepts an upgrade dialog. Without the storage permissions it either
     * explains the need or asks the view to request them; with them, it picks between downloading
     * at once and asking first, based on network state.
     */
    @Override
    public void downloadVersionUpdate() {
        if (ClickGuard.checkPermissions(AppApplication.getInstance(), new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            //存储
            if (NetworkUtil2.getNetWorkState(AppApplication.getInstance()) == 1 ||//wifi
                    NetworkUtil2.getNetWorkState(AppApplication.getInstance()) == 0 && PreferenceUtil.getValue((Activity) view, "WIFIOR4G", "WIFI").equals("WIFI4G") //用户手设置了使用wifi下载
            ) {
                // Because && binds tighter than ||, the test reads state==1 || (state==0 &&
                // pref=="WIFI4G"). For example, state 0 with no stored pref yields the default
                // "WIFI" and falls through to the confirmation dialog.
                Log.i("MainPresenter", "DownLoadManger 当前网络Wifi 或者 用户设置了wifi4G");
                ApkUpdater.accordBindService((Activity) view);
            } else {
                if (AppApplication.getInstance() != null) {
                    // Reached for any other network state; the left button closes the activity,
                    // and the right one starts the download anyway.
                    Log.i("MainPresenter", "DownLoadManger 弹选择框");
                    //当前网络不是wifi
                    //Dialog模式
                    new DialogBuilder((Activity) view)
                            .builderContentTwoBtn(GlobalInfo.getPrimaryColor(),
                                    "当前手机不是在wifi网络下，是否允许用流量下载",
                                    "取消", "确定", new DialogBuilder.TwoButtonListener() {
                                        @Override
                                        public void onLeftClick() {
                                            ((Activity) view).finish();
                                        }

                                        @Override
                                        public void onRightClick() {
                                            ApkUpdater.accordBindService((Activity) view);
                                        }
                                    }).setCancelable(false).show();
                }
            }

        } else {
            // The dialog appears only when Android reports that a rationale should be shown;
            // otherwise the permission request goes straight to the view.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) view, "android.permission.READ_EXTERNAL_STORAGE")) {
                if ((Activity) view != null) {
                    //Dialog模式
                    new DialogBuilder((Activity) view).
                            builderContentTwoBtn(GlobalInfo.getPrimaryColor(),
                                    "需要开启存储权限才能下载更新包", "取消", "设置", new DialogBuilder.TwoButtonListener() {
                                        @Override
                                        public void onLeftClick() {
                                            // Cancelling closes the activity only when the stored
                                            // compulsory value is "1", so an optional upgrade can
                                            // be declined and the app kept open.
                                            if ("1".equals(PreferenceUtil.getValue((Activity) view, "compulsory", ""))) {
                                                ((Activity) view).finish();
                                            }
                                        }

                                        @Override
                                        public void onRightClick() {
                                            CommonUtil2.startSetting((Activity) view);
                                        }
                                    }).setCancelable(false).show();
                }
            } else {
                //请求权限
                if (view != null) {
                    view.getRequestPermission();
                }
            }


        }


    }

    /**
     * Sends the version name prefixed with "V", e.g. "2.1.0" becomes "V2.1.0". The returned Call
     * is kept in the inherited calls list only when it is non-null.
     */
    @Override
    public void getVersionUpgrade() {
        Call<UpgradeDataBean> call = DcaSdk.getAppManager().checkAppVersion(String.format("V%s", AppInfoUtil.getAppVersionName((Activity) view)), new Callback<UpgradeDataBean>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                Log.e("MainPresenter", "getVersionUpgrade onFailure errCode : " + errCode + " , errMsg = " + errMsg);
                // A failed check clears need_upgrade, so stale upgrade state is not reused later.
                PreferenceUtil.putValue(AppApplication.getInstance(), "need_upgrade", false);
            }

            @Override
            public void onSuccess(UpgradeDataBean upgradeDataBean) {
                if (upgradeDataBean != null) {
                    GlobalInfo.setUpgradeDataBean(upgradeDataBean);
                    Log.d("MainPresenter", "getVersionUpgrade onSuccess: " + upgradeDataBean.toString());
                    String app_url = upgradeDataBean.getApp_url();
                    String salt = upgradeDataBean.getSalt();
                    // Concatenating with "" stores the flag as text, e.g. 1 becomes "1", which is
                    // the form update compares against.
                    String compulsory_update = upgradeDataBean.getCompulsory() + "";

                    PreferenceUtil.putValue(AppApplication.getInstance(), "need_upgrade", true);
                    PreferenceUtil.putValue(AppApplication.getInstance(), "package_md5", salt);
                    PreferenceUtil.putValue(AppApplication.getInstance(), "apk_url", app_url);
                    PreferenceUtil.putValue(AppApplication.getInstance(), "compulsory", compulsory_update);
                    // Runs after all four preference writes, because update reads compulsory back
                    // from preferences rather than from the bean.
                    update();

                }

            }
        });
        if (call != null) {
            calls.add(call);
        }

    }


    //添加默认家庭
    public final void addDefaultFamily() {
        AppLog.d("MainPresenter", "addDefaultFamily");
        HomeManager.getInstance().createHome("我的家", Arrays.asList("客厅", "主卧", "次卧", "餐厅","厨房","书房"), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                AppLog.e("MainPresenter", "addDefaultFamily onSuccess : ");
                view.init();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.showToast(errorMsg);
                AppLog.e("MainPresenter", "addDefaultFamily error : " + errorCode + " msg : " + errorMsg);
            }
        });
    }

    /**
     * Decides whether to show an upgrade dialog from the stored compulsory value. "0" gives an
     * optional dialog (last constructor argument true), and it is skipped once COME_FROM_SPLASH is
     * 0. "1" gives a forced dialog (false) whatever COME_FROM_SPLASH holds. Any other value,
     * including the empty default, shows nothing. Both cases also require the bean's status to be
     * 1.
     */
    public void update(){
        boolean needUpgrade = PreferenceUtil.getValue(AppApplication.getInstance(), "need_upgrade", false);
        upgradeDataBean = GlobalInfo.getUpgradeDataBean();
        String compulsory_update = PreferenceUtil.getValue(AppApplication.getInstance(), "compulsory", "");
        // The default of 1 means the optional dialog can appear when the key has never been
        // written.
        int comeFromSplash = PreferenceUtil.getValue(AppApplication.getInstance(), "COME_FROM_SPLASH", 1);
        Log.i("MainPresenter", "DownLoadManger 是否需要升级" + needUpgrade + " , compulsory = " + compulsory_update + " , needShow = " + comeFromSplash + ", upgradeDataBean = " + upgradeDataBean);
        if (compulsory_update.equals("0")) {
            if (comeFromSplash == 0) {
                return;
            }
            if (upgradeDataBean != null && upgradeDataBean.getStatus() == 1) {
                UpgradeDialog dialog = new UpgradeDialog((Activity) view, upgradeDataBean.getVersion(), upgradeDataBean.getChange_notes(), true);
                dialog.setListener(new UpgradeDialog.UpgradeDialogListener() {
                    @Override
                    public void onClickCancel() {
                        if (upgradeDataBean != null) {
                            // Cancelling records the declined version and sets COME_FROM_SPLASH to
                            // 0, which makes later optional checks return early.
                            PreferenceUtil.putValue(AppApplication.getInstance(), "IGNORE_UPDATE_VERSION", upgradeDataBean.getVersion());
                        }
                        PreferenceUtil.putValue(AppApplication.getInstance(), "COME_FROM_SPLASH", 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickOk() {
                        dialog.dismiss();
                        downloadVersionUpdate();
                    }
                });
                // Non-cancelable, so the dialog closes only through its cancel or ok callbacks.
                dialog.setCancelable(false);
                dialog.showDialog();
            } else {
                Log.e("MainPresenter", "update upgradeDataBean null 1 !! ");
            }
        } else if (compulsory_update.equals("1")) {
            if (upgradeDataBean != null && upgradeDataBean.getStatus() == 1) {
                UpgradeDialog dialog = new UpgradeDialog((Activity) view, upgradeDataBean.getVersion(), upgradeDataBean.getChange_notes(), false);
                dialog.setListener(new UpgradeDialog.UpgradeDialogListener() {
                    @Override
                    public void onClickCancel() {
                        if (upgradeDataBean != null) {
                            PreferenceUtil.putValue(AppApplication.getInstance(), "IGNORE_UPDATE_VERSION", upgradeDataBean.getVersion());
                        }
                        PreferenceUtil.putValue(AppApplication.getInstance(), "COME_FROM_SPLASH", 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickOk() {
                        dialog.dismiss();
                        downloadVersionUpdate();
                    }
                });
                dialog.setCancelable(false);
                dialog.showDialog();
            } else {
                Log.e("MainPresenter", "update upgradeDataBean null 2 !! ");
            }
        }
    }
}
