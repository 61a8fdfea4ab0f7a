/*
 * Runs the personal info page: changing the avatar through camera or album, then crop, compress
 * and upload; plus nickname, time zone, temperature unit and phone-binding actions. The avatar
 * flow goes getClick, then a permission check, then openCamera or cropImage. In onActivityResult,
 * a camera result is sent on to crop, and the crop result (CHOOSE_FROM_LOCAL) reaches saveBitmap,
 * which uploads it. If storage permission is missing when the crop returns, the intent waits in
 * mImageData until saveFile. Model results arrive as handler messages, and list refreshes go
 * through the WHAT_UPDATE_PERSONAL_INFO_LIST message.
 */
package com.tuya.smart.personal.base.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.RouterConstants;
import com.tuya.smart.personal.base.activity.ChooseTimeZoneActivity;
import com.tuya.smart.personal.base.model.IPersonalInfoView;
import com.tuya.smart.personal.base.model.PersonalInfoModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.FileUtil;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.bean.MenuBean;

import java.io.File;
import java.util.HashMap;

import unnamed.BaseEventSender;
import unnamed.CacheDirectoryHelper;
import unnamed.HeadPicConstants;
import unnamed.ImageCompressor;
import unnamed.PermissionHelper;
import unnamed.PushHelper;
import unnamed.TempUnitChangedEvent;
import unnamed.TempUnitStore;

public class PersonalInfoPresenter extends BasePresenter {
    /**
     * These request codes are used both when starting activities and in onActivityResult.
     * CHOOSE_FROM_LOCAL is the crop result for both the camera and the album paths, because
     * cropImage always uses it.
     */
    public static final int CHOOSE_FROM_CAMERA = 1;
    public static final int CHOOSE_FROM_LOCAL = 2;
    public static final int CHOOSE_FROM_TIMEZONE = 4;

    /**
     * Put into the extras of the style1 bind-phone page opened from guideToBindPhone.
     */
    private static final int POSITIVE_STYLE = 2;
    private static final int NOUGAT_VERSION = 24;

    /**
     * Posted to this presenter's own handler to refresh the item list; it is handled the same way
     * as model code 7.
     */
    private static final int WHAT_UPDATE_PERSONAL_INFO_LIST = 20;

    /**
     * Empty or "style0" selects the plain bind-phone route; any other value selects the
     * "bind_cellphonestyle1" template route.
     */
    private String mStyle;
    /**
     * Size limit passed to ImageCompressor before the avatar is written to the temp file.
     */
    private static final int IMAGE_SIZE = 200;

    private static final int RANDOM_ENLARGE_MULTIPLE = 100;
    /**
     * Width and height requested from CropActivity for its output.
     */
    private static final int SQUARE = 50;

    private IPersonalInfoView mView;

    private Activity mActivity;

    private PersonalInfoModel mPersonalInfoModel;
    /**
     * A crop result held back while storage permission was missing; saveFile consumes it, and
     * onDestroy clears it.
     */
    private Intent mImageData;
    private static final String TAG = "PersonalInfoPresenter";
    /**
     * Permission request codes; READ_EXTERNAL_CODE is also handled as a request code in
     * onActivityResult.
     */
    public static final int READ_EXTERNAL_CODE = 3;
    public static final int READ_EXTERNAL_CODE_OPEN_CAMAER = 5;
    public static final int READ_EXTERNAL_CODE_CROP_IMAGE = 6;

    public PersonalInfoPresenter(Activity activity, IPersonalInfoView activityView) {
        this.mActivity = activity;
        this.mView = activityView;
        mPersonalInfoModel = new PersonalInfoModel(activity, mHandler);
    }

    /**
     * Capture a photo from the camera into the head pic file
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File target = new File(getHeadPicFilename());
        // The old file is deleted and the directory ensured before the camera writes to the same
        // path, so the later crop reads only the new capture.
        if (target.exists()) {
            FileUtil.deleteFileSafely(target);
        }
        mkHeadPicDirs();
        // The URI can be null if the external cache dir is unavailable; the camera is still
        // launched, with a null EXTRA_OUTPUT.
        Uri uri = getCaptureImageOutputUri(mActivity, target);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(cameraIntent, CHOOSE_FROM_CAMERA);
    }

    private void cropImage(File tmpFile) {
        // setClass below makes the intent explicit to CropActivity. With a null file no data is
        // set (the album path). "return-data" asks for the bitmap in the "data" extra that
        // saveBitmap reads.
        Intent intent = new Intent("com.tuyasmart.action.CROP");
        if (tmpFile != null)
            intent.setData(Uri.fromFile(tmpFile));
        intent.putExtra("return-data", true);
        intent.putExtra("outputX", SQUARE);
        intent.putExtra("outputY", SQUARE);
        intent.setClass(mActivity, CropActivity.class);
        mActivity.startActivityForResult(intent, CHOOSE_FROM_LOCAL);
    }

    /**
     * head pic dir created,if not
     */
    private void mkHeadPicDirs() {
        File file = new File(getHeadPicPath());
        if (!file.exists()) {
            // Creates any missing parent directories of the head-pic folder.
            file.mkdirs();
        }
    }

    /**
     * @return temp headPic name create
     */
    private String getHeadPicTempFilename() {
        // The path is the folder plus "temp" plus the uid; for example, uid "abc" gives
        // ".../tempabc". It holds the compressed upload, kept apart from the camera file named by
        // the uid alone.
        return getHeadPicPath() + "temp" + TuyaHomeSdk.getUserInstance().getUser().getUid();
    }

    /**
     * @return real headPic name create
     */
    private String getHeadPicFilename() {
        return getHeadPicPath() + TuyaHomeSdk.getUserInstance().getUser().getUid();
    }

    /**
     * @return headPic save dir
     */
    private String getHeadPicPath() {
        // The trailing separator lets callers append a file name directly.
        return CacheDirectoryHelper.getTuyaDeletableCacheDirectory()
                + HeadPicConstants.dir + File.separator;
    }

    private static Uri getCaptureImageOutputUri(@NonNull Context context, File file) {
        Uri imageUri = null;
        File getImage = context.getExternalCacheDir();
        if (getImage != null) {
            // From API 24, the camera app needs a content URI from FileProvider. The authority,
            // package name plus ".provider", must match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
                imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
        }
        return imageUri;

    }

    /**
     * choose from album ,do cut jump and then set headPic used result data
     */
    public void chooseFromLocal() {
        // The crop page opens only when requestPermission returns true; onCropImagePermissionOpen
        // runs the same step for callers that continue after a permission grant.
        if (PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE_CROP_IMAGE, mActivity.getString(R.string.ty_set_photoalbum))) {
            cropImage(null);
        }
    }

    public View.OnClickListener getClick(final Dialog dialog) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.choose_from_camera == v.getId()) { //get photo from camera
                    // The camera opens only when both CAMERA (request code 13) and storage
                    // permission pass; failing either one stops the flow.
                    if (PermissionHelper.requestPermission(mActivity, Manifest.permission.CAMERA, 13, mActivity.getString(R.string.ty_set_photo))) {
                        if (PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE_OPEN_CAMAER, mActivity.getString(R.string.ty_set_photoalbum))) {
                            openCamera();
                        }
                    }
                } else if (R.id.choose_from_local == v.getId()) { //get photo from album
                    if (PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE_CROP_IMAGE, mActivity.getString(R.string.ty_set_photoalbum))) {
                        cropImage(null);
                    }
                }
                // The dialog is dismissed on every click, including when a permission check
                // stopped the action.
                dialog.dismiss();
            }
        };
    }

    private void guideToBindPhone() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_bind_phone_num),
                mActivity.getString(R.string.ty_not_bind_phone_num), mActivity.getString(R.string.ty_bind_phone_num_now), mActivity.getString(R.string.cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {
                        PushHelper.event(mActivity, "event_person_info_change_cancel");
                    }

                    @Override
                    public void onConfirmClick() {
                        PushHelper.event(mActivity, "event_person_info_change_key_bind");
                        // Same route choice as the "bind_phone" menu case, except that here the
                        // style1 page also receives POSITIVE_STYLE.
                        if (TextUtils.isEmpty(mStyle) || mStyle.equals("style0")) {
                            UrlRouter.execute(new UrlBuilder(mActivity, "bind_cellphone"));
                        } else {
                            HashMap<String, String> data = new HashMap<>();
                            data.put("mode", "phone_bind");
                            Bundle extras = new Bundle();
                            extras.putString("_title_", mActivity.getString(R.string.mobile_binding));
                            extras.putString("_template_json_", "");
                            extras.putSerializable("_template_data_", data);
                            extras.putBoolean("_scroll_", false);
                            extras.putBoolean("_needlogin_", true);
                            extras.putInt("style", POSITIVE_STYLE);
                            UrlRouter.execute(new UrlBuilder(mActivity, "bind_cellphonestyle1").putExtras(extras));
                        }

                    }
                });
    }

    /**
     * handle the model's results and update the views about user information
     */
    @Override
    public boolean handleMessage(Message message) {
        Result result;
        // Codes 1 and 10000 hide the loader and show the error, while 5 and 8 only show the error.
        // Code 2 carries the new nickname. Code 6 reposts the refresh message, so the list
        // refreshes in a later handler pass, whereas 7 refreshes at once.
        switch (message.what) {
            case 1:
                result = (Result) message.obj;
                ProgressUtils.hideLoadingViewFullPage();
                NetworkErrorHandler.showErrorTip(mActivity, result.errorCode, result.error);
                break;
            case 2:
                saveNickName((String) ((Result) message.obj).getObj());
                break;
            case 5:
                result = (Result) message.obj;
                NetworkErrorHandler.showErrorTip(mActivity, result.errorCode, result.error);
                break;
            case 6:
                mHandler.sendEmptyMessage(WHAT_UPDATE_PERSONAL_INFO_LIST);
                break;
            case 7:
                updateMenuList();
                break;
            case WHAT_UPDATE_PERSONAL_INFO_LIST:
                updateMenuList();
                break;
            case 8:
                result = (Result) message.obj;
                NetworkErrorHandler.showErrorTip(mActivity, result.errorCode, result.error);
                break;
            case 10000:
                result = (Result) message.obj;
                ProgressUtils.hideLoadingViewFullPage();
                NetworkErrorHandler.showErrorTip(mActivity, result.errorCode, result.error);
                break;
            default:
                break;
        }
        return super.handleMessage(message);
    }

    /**
     * save the new nick name locally and refresh the list
     *
     * @param nickName the new nick name
     */
    private void saveNickName(String nickName) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // The cached user is updated and saved locally rather than fetched again;
        // personalInfoChanged notifies other screens, and the list refresh is posted afterwards.
        user.setNickName(nickName);
        TuyaHomeSdk.getUserInstance().saveUser(user);
        BaseEventSender.personalInfoChanged();
        ProgressUtils.hideLoadingViewFullPage();
        mHandler.sendEmptyMessage(WHAT_UPDATE_PERSONAL_INFO_LIST);
    }

    /**
     * show head picture
     */
    private void updateHeadPic() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            String headPicUrl = user.getHeadPic();
            // An empty head-pic URL leaves the current image in the view unchanged.
            if (!TextUtils.isEmpty(headPicUrl)) {
                mView.updateHeadPic(headPicUrl);
            }
        }
    }

    /**
     * handle the results of the camera, crop and time zone pages
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the returned data
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        PermissionHelper permissionHelper = new PermissionHelper(mActivity);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CHOOSE_FROM_LOCAL:
                // If the storage check fails, the crop intent is kept in mImageData so saveFile
                // can upload it after permission is granted.
                if (permissionHelper.checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE)) {
                    saveBitmap(data);
                } else {
                    mImageData = data;
                }
                break;
            case CHOOSE_FROM_TIMEZONE:
                mPersonalInfoModel.updateUserInfo();
                break;
            case CHOOSE_FROM_CAMERA:
                // The camera wrote to the head-pic file set in openCamera; that file now goes to
                // crop, whose result comes back as CHOOSE_FROM_LOCAL.
                File tmpFile = new File(getHeadPicFilename());
                cropImage(tmpFile);
                break;
            case READ_EXTERNAL_CODE:
                if (permissionHelper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    saveBitmap(data);
                }
                break;
            default:
                // Any other request code that returns RESULT_OK shows the network-error toast.
                ToastUtil.showToast(mActivity, R.string.ty_network_error);
                break;
        }
    }

    public void saveBitmap(Intent data) {
        Bitmap photo = null;
        try {
            // A null intent or missing extras throws here; the exception is caught, photo stays
            // null, and the failure toast below is shown.
            photo = (Bitmap) data.getExtras().get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The upload starts only if a bitmap exists and its compressed bytes were written to the
        // temp file; otherwise only the failure toast appears.
        if (photo != null && (FileUtil.byteToFile(ImageCompressor.compressImageOnByteArray(photo, IMAGE_SIZE), getHeadPicTempFilename()))) {
            ProgressUtils.showLoadingViewFullPage(mActivity);
            TuyaHomeSdk.getUserInstance().uploadUserAvatar(new File(getHeadPicTempFilename()),
                    new IBooleanCallback() {
                        @Override
                        public void onSuccess() {
                            // Both callbacks post their UI work through runOnUiThread, so the
                            // toast and loader calls run on the main thread.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success, other screens are notified and the list is
                                    // refreshed, which is how the new avatar reaches this page.
                                    BaseEventSender.personalInfoChanged();
                                    mHandler.sendEmptyMessage(WHAT_UPDATE_PERSONAL_INFO_LIST);
                                    ProgressUtils.hideLoadingViewFullPage();
                                }
                            });
                        }

                        @Override
                        public void onError(String code, String error) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.shortToast(mActivity, R.string.image_load_failure);
                                    ProgressUtils.hideLoadingViewFullPage();
                                }
                            });

                        }
                    });
        } else {
            ToastUtil.shortToast(mActivity, R.string.image_load_failure);
        }
    }

    /**
     * open the camera once its permission is granted
     */
    public void onCameraPermissionOpen() {
        openCamera();
    }

    public void onCropImagePermissionOpen() {
        cropImage(null);
    }

    /**
     * release the model and the pending image data when the view is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPersonalInfoModel.onDestroy();
        mImageData = null;
    }

    /**
     * do the jump in every item
     *
     * @param menuBean the clicked item
     */
    public void onMenuClick(MenuBean menuBean) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // The tag selects a built-in action; untagged or unknown tags fall to the default route.
        switch (menuBean.getTag()) {
            case "nick":
                mView.reNickName(mPersonalInfoModel.getNickName());
                break;
            case "timeZone":
                Intent intentEdit = new Intent(mActivity, ChooseTimeZoneActivity.class);
                mActivity.startActivityForResult(intentEdit, CHOOSE_FROM_TIMEZONE);
                break;
            case "unit":
                // Dialog index 0 is Celsius and 1 is Fahrenheit; these strings are also the signs
                // stored in TempUnitStore.
                final String[] temperunit = new String[]{"℃", "℉"};
                int index = 0;
                for (int i = 0; i < 2; i++) {
                    if (TextUtils.equals(temperunit[i], TempUnitStore.getTempUnitSign())) {
                        index = i;
                        break;
                    }
                }

                FamilyDialogUtils.showBottomChooseDialog(mActivity, temperunit, new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onChoose(final int checkItem) {
                        TempUnitEnum temp;
                        // Any index other than 0 is treated as Fahrenheit.
                        if (checkItem == 0)
                            temp = TempUnitEnum.Celsius;
                        else
                            temp = TempUnitEnum.Fahrenheit;

                        TuyaHomeSdk.getUserInstance().setTempUnit(temp, new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMsg);
                                LogUtil.i(TAG, "errorMsg is: " + errorMsg);
                            }

                            @Override
                            public void onSuccess() {
                                // The local unit changes only after the server accepts it; then
                                // the bus event and the dashboard action announce the change, and
                                // the list refreshes.
                                TempUnitStore.setTempUnit(temperunit[checkItem]);
                                TuyaSdk.getEventBus().post(new TempUnitChangedEvent());
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "temperature_update");
                                bundle.putString("unit", temperunit[checkItem]);
                                UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "DashboardAction", bundle));
                                mHandler.sendEmptyMessage(WHAT_UPDATE_PERSONAL_INFO_LIST);
                            }
                        });
                    }
                });
                break;
            case "bind_phone":
                String mobile = user.getMobile();
                String bindPhoneUri;
                // An empty mobile number routes to binding a phone; otherwise the route is to
                // changing it.
                if (TextUtils.isEmpty(mobile)) {
                    bindPhoneUri = "bind_cellphone";
                } else {
                    bindPhoneUri = "bind_cellphone_change";
                }
                // Unlike guideToBindPhone, the style1 route here passes no "style" extra.
                if (TextUtils.isEmpty(mStyle) || "style0".equals(mStyle)) {
                    UrlRouter.execute(mActivity, bindPhoneUri);
                } else {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("mode", "phone_bind");
                    Bundle extras = new Bundle();
                    extras.putString("_title_", mActivity.getString(R.string.mobile_binding));
                    extras.putString("_template_json_", "");
                    extras.putSerializable("_template_data_", data);
                    extras.putBoolean("_scroll_", false);
                    extras.putBoolean("_needlogin_", true);
                    UrlBuilder urlBuilder = new UrlBuilder(mActivity, "bind_cellphonestyle1");
                    urlBuilder.putExtras(extras);
                    UrlRouter.execute(urlBuilder);
                }
                break;
            default:
                // Other items route only when clickable and with a non-null target, which is first
                // resolved through RouterConstants.getUri.
                if (menuBean.getData().isClick()) {
                    if (menuBean.getData().getTarget() != null) {
                        UrlRouter.execute(mActivity, RouterConstants.getUri(menuBean.getData().getTarget()));
                    }
                }
                break;
        }
    }

    /**
     * do the nick name request
     *
     * @param name the new nick name
     */
    public void reNickName(String name) {
        // The loader shown here is hidden on model code 2 (through saveNickName) or on error codes
        // 1 and 10000; codes 5 and 8 leave it visible.
        ProgressUtils.showLoadingViewFullPage(mActivity);
        mPersonalInfoModel.reNickName(name);
    }

    public void saveFile() {
        // The pending intent is used once and then cleared, so a second call does not upload
        // again.
        if (mImageData != null) {
            saveBitmap(mImageData);
            mImageData = null;
        }
    }

    /**
     * refresh the personal info item list
     */
    public void updateMenuList() {
        // Pulls a freshly built list from the model on every call.
        mView.updateItemList(mPersonalInfoModel.getMenuList());
    }
}
