/*
 * Shows the signed-in user's avatar, nickname, sex and phone, and lets the user change them or log
 * out. User data comes from GlobalInfo, or from JSON saved in preferences under "userinfo" when
 * GlobalInfo has none. It is loaded in onCreate and partly refreshed in onResume. An avatar change
 * runs as a chain through onActivityResult: gallery pick or camera capture, then a square UCrop
 * into tmp.jpg, then uploadImage, then updateHeadUrl2, which redisplays the new image on success.
 * Each network Call returned by these requests is kept in calls and cancelled in onDestroy.
 */
package com.quavador.xtsmart.me.info;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.ImageUploadBean;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.event.LogoutEvent;
import com.quavador.xtsmart.launch.LaunchActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tuya.smart.bizbundle.device_activator.R;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.AlbumBlurTransform;
import unnamed.AppLog;
import unnamed.ClickGuard;
import unnamed.ContentView;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlobalInfo;
import unnamed.PreferenceUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtil2;
import unnamed.UserContract;
import unnamed.UserPresenter;

@Route(path = "/me/info/BasicInfoActivity")
public class BasicInfoActivity extends BaseActivity<UserContract> implements ContentView {
    @BindView(2131362199)
    public CommonTitle ctBasicinfo;
    @BindView(2131362797)
    public ImageView ivMe;
    @BindView(2131363024)
    public LinearLayout llChangImg;
    @BindView(2131363058)
    public View llLine;
    @BindView(2131362990)
    public View lineName;
    @BindView(2131363109)
    public LinearLayout llUsername;
    @BindView(2131362992)
    public View lineSex;
    @BindView(2131364271)
    public TextView tvSex;
    @BindView(2131363086)
    public LinearLayout llSex;
    @BindView(2131364214)
    public TextView tvPhone;
    @BindView(2131363072)
    public LinearLayout llPhone;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    /**
     * Shared by the first avatar load and the reload after upload; skipMemoryCache(true) keeps
     * Glide from reusing an in-memory bitmap for the same source.
     */
    public RequestOptions requestOptions;
    /**
     * Set by takePhoto and read when the camera result arrives; on API 24 and later it holds a
     * FileProvider content uri, not a file uri.
     */
    public Uri photoUri;
    /**
     * Built on the first tap and reused afterwards, as is sexDialog.
     */
    public DialogBuilder photoDialog;
    public DialogBuilder sexDialog;
    /**
     * Request codes that onActivityResult uses to tell results apart; they must differ from each
     * other and from UCrop.REQUEST_CROP.
     */
    public int pickRequestCode = 300;
    public int takePhotoRequestCode = 400;
    public UserInfo userInfo;
    /**
     * Holds every non-null Call from the SDK requests so onDestroy can cancel them; entries are
     * never removed, so finished calls stay until destroy.
     */
    public List<Call> calls = new ArrayList<>();


    @Override
    public UserContract initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public int getContentLayoutResId() {
        return 2131558434;
    }

    @Override
    public void setData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed, which would abort onCreate.
        ctBasicinfo.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        requestOptions = new RequestOptions()
                .placeholder(2131231113)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(2131231113)
                .fitCenter()
                .transform(new AlbumBlurTransform(getApplicationContext()));
        // If the parse of the stored JSON gives null, the block below is skipped and the views
        // keep their layout defaults.
        if (GlobalInfo.getCurrentUserInfo() != null) {
            userInfo = GlobalInfo.getCurrentUserInfo();
        } else {
            String userInfoStr = PreferenceUtil.getValue(this, "userinfo", "");
            userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
        }

        if (userInfo != null) {
            AppLog.d("BasicInfoActivity", "onResume currenUserInfo  " + userInfo.toString());
            Glide.with(getApplicationContext())
                    .load(userInfo.getHead())
                    .apply(requestOptions)
                    .into(ivMe);
            tvUsername.setText(userInfo.getNickName());
            // Values 0, 1 and 2 each pick a different string resource; any other value leaves
            // tvSex unchanged.
            int sex = userInfo.getSex();
            if (sex == 0) {
                tvSex.setText(getString(2131952963));
            } else if (1 == sex) {
                tvSex.setText(getString(2131952962));
            } else if (2 == sex) {
                tvSex.setText(getString(2131952964));
            }
            tvPhone.setText(String.valueOf(userInfo.getPhone()));
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Only phone and nickname are refreshed on resume; the avatar and sex shown are those
        // loaded in onCreate or changed on this screen.
        if (GlobalInfo.getCurrentUserInfo() != null) {
            userInfo = GlobalInfo.getCurrentUserInfo();
        } else {
            String userInfoStr = PreferenceUtil.getValue(this, "userinfo", "");
            userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
        }

        if (userInfo != null) {
            tvPhone.setText(String.valueOf(userInfo.getPhone()));
            tvUsername.setText(userInfo.getNickName());
        }
    }

    @OnClick(2131363024)
    public void changeImg() {
        // Both storage permissions are requested only when neither is granted, and the method then
        // returns, so the chooser appears on a later tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        if (photoDialog == null) {
            // Three choices: album ("相册") opens the gallery picker, take photo ("拍照") opens the
            // camera, and cancel ("取消") hides the dialog.
            photoDialog = new DialogBuilder(this).builderThreeBtn("相册", "拍照", "取消", new DialogBuilder.ThreeButtonListener() {
                @Override
                public void onUpClick() {
                    startPickImage();
                }

                @Override
                public void onCenterClick() {
                    takePhoto();
                }

                @Override
                public void onDownClick() {
                    photoDialog.unShow();
                }
            })
                    .setCancelable(true);

        }
        photoDialog.show();
    }


    @OnClick(2131363109)
    public void changeUsername() {
        // Passes the nickname currently shown under the NICK_NAME extra.
        ARouter.getInstance().build("/me/name/ChangeUserNameActivity")
                .withString("NICK_NAME", tvUsername.getText().toString())
                .navigation();

    }

    @OnClick(2131363072)
    public void changePhone() {
    }

    @OnClick(2131363086)
    public void changeSex() {
        if (sexDialog == null) {
            // The chosen label "男" or "女" is sent to the server as the sex value and becomes
            // tvSex's text on success.
            sexDialog = new DialogBuilder(this).builderThreeBtn("男", "女", "取消", new DialogBuilder.ThreeButtonListener() {
                @Override
                public void onUpClick() {
                    updateSex2("男");
                }

                @Override
                public void onCenterClick() {
                    updateSex2("女");
                }

                @Override
                public void onDownClick() {
                    sexDialog.unShow();
                }
            })
                    .setCancelable(false);

        }
        sexDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("BasicInfoActivity", "onActivityResult resultCode : " + resultCode + " requestCode : " + requestCode + " data ： " + data);
        // Any non-OK result, including a cancelled pick, capture or crop, stops the chain here.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A gallery result carries the image uri in data. The camera result ignores data, because
        // the image was written to photoUri. A crop result needs no data, because UCrop wrote to
        // getCropUri, which uploadImage reads again.
        if (requestCode == pickRequestCode) {
            if (data != null && data.getData() != null) {
                cropImage(data.getData());
            }
        } else if (requestCode == takePhotoRequestCode) {
            cropImage(photoUri);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            uploadImage();
        }
    }

    /**
     * 上传图片并设置头像
     */
    public final void uploadImage() {
        // The loading dialog is dismissed in both callbacks; updateHeadUrl2 then shows its own.
        showLoadingDialog("");

        // getCropUri is a file uri, so getPath gives a filesystem path ending in Pictures/tmp.jpg
        // under the app's external files directory.
        String path = getCropUri().getPath();
        Log.d("BasicInfoActivity", "path is " + path);
        File file = new File(path);
        Call call = DcaSdk.getAppManager().uploadFile(file, new Callback<ImageUploadBean>() {
            @Override
            public void onSuccess(ImageUploadBean imageUploadBean) {
                dismissLoadingDialog();
                // A null bean is only logged; the loading dialog is already gone and no toast is
                // shown.
                if (imageUploadBean != null) {
                    AppLog.d("BasicInfoActivity", "postImageUpload imageUploadBean " + imageUploadBean.toString());
                    updateHeadUrl2(imageUploadBean);
                } else {
                    AppLog.e("BasicInfoActivity", "postImageUpload imageUploadBean " + imageUploadBean);
                }

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e("BasicInfoActivity", "postImageUpload errMsg " + errMsg);
                dismissLoadingDialog();
                showToast(errMsg);
            }
        });
        if (call != null) {
            calls.add(call);
        }
    }

    //更新头像地址到服务器
    public final void updateHeadUrl2(final ImageUploadBean imageUploadBean) {
        showLoadingDialog("");
        // Callback2 carries no payload, so the uploaded bean is captured in the final parameter to
        // load its url into ivMe on success.
        Call call = DcaSdk.getUserManager().updateHeadUrl(imageUploadBean.getUrl(), new Callback2() {
            @Override
            public void onSuccess() {
                AppLog.d("BasicInfoActivity", "updateHeadUrl onSuccess ");
                dismissLoadingDialog();
                Glide.with(getApplicationContext())
                        .load(imageUploadBean.getUrl())
                        .apply(requestOptions)
                        .into(ivMe);

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissLoadingDialog();
                showToast(errMsg);
                AppLog.e("BasicInfoActivity", "updateHeadUrl errMsg " + errMsg);
            }
        });
        if (call != null) {
            calls.add(call);
        }
    }

    public final void cropImage(Uri sourceUri) {
        Log.d("BasicInfoActivity", "doCrop : " + sourceUri);
        // The crop is forced to 1:1 and capped at 500 by 500 pixels. It overwrites tmp.jpg each
        // time, and the result comes back with UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, getCropUri())
                .withAspectRatio(1, 1)
                .withMaxResultSize(500, 500)
                .start(this);
    }

    public final void startPickImage() {
        // ACTION_PICK on external image storage returns the chosen image's uri in the result
        // intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, pickRequestCode);
    }

    public final void updateSex2(final String sex) {
        // tvSex changes only on success; a failure leaves the old text and shows nothing.
        Call call = DcaSdk.getUserManager().updateSex(sex, new Callback2() {
            @Override
            public void onSuccess() {
                tvSex.setText(sex);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        if (call != null) {
            calls.add(call);
        }
    }

    public final Uri getPhotoUri() {
        // Fixed file names in the app's external Pictures directory mean each capture and each
        // crop overwrites the previous one.
        return Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg"));
    }

    public final Uri getCropUri() {
        return Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tmp.jpg"));
    }


    public final void takePhoto() {
        // Without camera permission, the method shows a toast, opens a permission screen through
        // ClickGuard and returns without launching the camera.
        if (ClickGuard.lacksPermissions(this, ClickGuard.CAMERA_PERMISSIONS)) {
            ToastUtil2.show(this, getString(2131953680));
            ClickGuard.gotoMeizuPermission(this);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = getPhotoUri();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this,
                    "com.quavador.xtsmart.fileprovider", new File(photoUri.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        Log.d("BasicInfoActivity", " takePhoto photoUri : " + photoUri);
        // EXTRA_OUTPUT makes the camera write the full image to photoUri, which onActivityResult
        // later crops.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, takePhotoRequestCode);
    }

    @Override
    public void onDestroy() {
        // Cancels every pending, not yet cancelled request before the base class tears the
        // activity down.
        if (calls != null && calls.size() > 0) {
            for (Call call : calls) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }

        }
        super.onDestroy();
    }

    @OnClick(2131361980)
    public void onBackViewClicked() {
        finish();
    }

    @OnClick(2131363123)
    public void logout() {
        // The left button does nothing and closes through the dialog. The right button runs the
        // logout steps in order, then replaces this screen with LaunchActivity.
        new DialogBuilder(this)
                .builderContentTwoBtn(GlobalInfo.getPrimaryColor(), "确定要退出当前账号吗?", "取消", "退出", new DialogBuilder.TwoButtonListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // 清除token
                        AccountManager.getInstance().clearToken();
                        GlobalInfo.clearAllDeviceInfo();

                        TuyaWrapper.onLogout(AppApplication.getInstance());

                        // Posted on the default EventBus for any registered subscriber before
                        // LaunchActivity starts and this activity finishes.
                        EventBus.getDefault().post(new LogoutEvent());
                        startActivity(new Intent(BasicInfoActivity.this, LaunchActivity.class));
                        finish();
                    }
                })
                .setCancelable(false).show();
    }
}
