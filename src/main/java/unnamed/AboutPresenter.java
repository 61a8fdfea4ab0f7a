/*
 * Presenter for an about screen. getAboutUs loads about-us data through DcaSdk and fills the
 * version label from the app's version name. isUpdate and showDialog read the cached
 * UpgradeDataBean from GlobalInfo, where status 1 selects the upgrade case, to set the new-version
 * badge or to open either an UpgradeDialog or a CommonDialog. Confirming the upgrade dialog runs
 * downloadVersionUpdate. That method checks storage permissions and network state, then either
 * starts ApkUpdater, asks the user through a dialog, or hands the permission request to the view.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.AboutUsBean;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.xtsmart.AppApplication;

import retrofit2.Call;

public class AboutPresenter extends BasePresenter<AboutView> implements UpdatePresenter {
    /**
     * Assigned in showDialog; the listeners below dismiss through these fields, so showDialog must
     * run before either listener fires.
     */
    public UpgradeDialog upgradeDialog;
    public CommonDialog commonDialog;
    public Activity activity;

    public AboutPresenter(AboutView view, Activity activity) {
        super(view);
        this.activity = activity;
    }


    @Override
    public void getAboutUs() {
        // The returned call is kept in the inherited calls collection when the SDK returns one.
        Call call = DcaSdk.getAppManager().loadAboutUsMsgData(new Callback<AboutUsBean>() {
            @Override
            public void onSuccess(AboutUsBean aboutUsBean) {
                if (aboutUsBean != null) {
                    Log.d("AboutPresenter", "getAboutUs aboutUsBean = " + aboutUsBean.toString());
                }
                // The callback can arrive later, so view is checked first; a null bean is still
                // passed to setData.
                if (view != null) {
                    view.setData(aboutUsBean);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Log.d("AboutPresenter", "getAboutUs errCode = " + errCode + " , errMsg = " + errMsg);
            }
        });
        if (call != null) {
            calls.add(call);
        }

        // Runs right away, without waiting for the about-us request. If the lookup or formatting
        // throws, the label shows a fixed V1.0.0 text instead.
        try {
            // The string resource is a format pattern, and the current app version name is
            // inserted into it.
            String version = String.format(activity.getString(2131951673), AppInfoUtil.getAppVersionName(activity));
            view.getTextViewVersion().setText(version);
        } catch (Exception e) {
            e.printStackTrace();
            view.getTextViewVersion().setText("版本: V1.0.0");
        }
    }

    /**
     * Both buttons only dismiss the dialog that showDialog created when no upgrade is pending.
     */
    public CommonDialog.OkCancelListener commonDialogListener = new CommonDialog.OkCancelListener() {
        @Override
        public void onClickOk() {
            Log.i("AboutPresenter", "libCommonDialogListener onClickOk ");
            commonDialog.dismiss();
        }

        @Override
        public void onClickCancel() {
            Log.i("AboutPresenter", "libCommonDialogListener onClickCancel!!");
            commonDialog.dismiss();
        }
    };

    public UpgradeDialog.UpgradeDialogListener upgradeDialogListener = new UpgradeDialog.UpgradeDialogListener() {
        @Override
        public void onClickOk() {
            // Dismisses before starting the download flow, which may open a permission or network
            // dialog of its own.
            upgradeDialog.dismiss();
            downloadVersionUpdate();
        }

        @Override
        public void onClickCancel() {
            upgradeDialog.dismiss();
        }
    };


    @Override
    public void isUpdate() {
        UpgradeDataBean upgradeDataBean = GlobalInfo.getUpgradeDataBean();
        // Status 1 shows the badge and the offered version; a missing bean or any other status
        // hides the badge and shows a fixed string.
        if (upgradeDataBean != null && upgradeDataBean.getStatus() == 1) {
            view.getIvNewIcon().setVisibility(View.VISIBLE);
            view.getTvVersionMsg().setText(upgradeDataBean.getVersion());
        } else {
            view.getIvNewIcon().setVisibility(View.GONE);
            view.getTvVersionMsg().setText(this.activity.getString(2131951669));
        }
    }


    @Override
    public void showDialog() {
        UpgradeDataBean upgradeDataBean = GlobalInfo.getUpgradeDataBean();
        // Uses the same test as isUpdate, so the dialog matches the badge state.
        if (upgradeDataBean != null && upgradeDataBean.getStatus() == 1) {
            upgradeDialog = new UpgradeDialog(activity, upgradeDataBean.getVersion(), upgradeDataBean.getChange_notes(), true);
            upgradeDialog.setListener(upgradeDialogListener);
            // The dialog cannot be cancelled, so the user has to choose one of the two buttons.
            upgradeDialog.setCancelable(false);
            upgradeDialog.showDialog();
        } else {
            commonDialog = new CommonDialog(activity, 9);
            commonDialog.setListener(commonDialogListener);
            commonDialog.setCancelable(false);
            commonDialog.showDialog();
        }
    }

    @Override
    public void downloadVersionUpdate() {
        Log.i("AboutPresenter", "DownLoadManger 是否需要升级" + PreferenceUtil.getValue(activity, "need_upgrade", false));
        // Both read and write storage permissions must be granted before any download path is
        // taken.
        if (ClickGuard.checkPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // Because && binds tighter than ||, the download starts for state 1, or for state 0
            // only when the WIFIOR4G preference equals WIFI4G. For example, with state 0 and the
            // default WIFI, the prompt is shown instead.
            if (NetworkUtil2.getNetWorkState(AppApplication.getInstance()) == 1 ||
                    NetworkUtil2.getNetWorkState(AppApplication.getInstance()) == 0 && PreferenceUtil.getValue(activity, "WIFIOR4G", "WIFI").equals("WIFI4G")) {
                Log.i("AboutPresenter", "DownLoadManger 当前网络Wifi 或者 用户设置了wifi4G");
                ApkUpdater.accordBindService(activity);
            } else {
                if (activity != null) {
                    Log.i("AboutPresenter", "DownLoadManger 弹选择框");
                    DialogBuilder builder = new DialogBuilder(activity);
                    // The dialog asks whether to download over mobile data. Cancel finishes the
                    // activity, and Confirm starts the updater anyway.
                    builder.builderContentTwoBtn(GlobalInfo.getThemeColor(),"当前手机不是在wifi网络下，是否允许用流量下载", "取消", "确定", new DialogBuilder.TwoButtonListener() {
                        @Override
                        public void onLeftClick() {
                            activity.finish();
                        }

                        @Override
                        public void onRightClick() {
                            ApkUpdater.accordBindService(activity);
                        }
                    }).setCancelable(false).show();
                }
            }
        } else {
            // When Android says a rationale should be shown, an explanation dialog appears;
            // otherwise the view issues the permission request itself.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (activity != null) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.builderContentTwoBtn(GlobalInfo.getThemeColor(),"需要开启存储权限才能下载更新包", "取消", "设置", new DialogBuilder.TwoButtonListener() {
                        @Override
                        public void onLeftClick() {
                            // Cancel closes the activity only when the stored compulsory flag is
                            // "1"; with the empty default the screen stays open.
                            String ifCompulsory = PreferenceUtil.getValue(activity, "compulsory", "");
                            if ("1".equals(ifCompulsory)) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onRightClick() {
                            // Open the app's details screen in system settings
                            Intent intent = new Intent();
                            // Opens this app's details page in system settings, then finishes the
                            // activity.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            //这需要一个Uri，写法如下
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }).setCancelable(false).show();
                }

            } else {
                if (view != null) {
                    view.getrequestPermission();
                }
            }
        }
    }
}
