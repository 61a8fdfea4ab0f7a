/*
 * Collects a feedback report made of text, a question type, a phone number and up to three images,
 * and posts it through DcaSdk. One UserFeedbackRequest, built in onCreate, is updated field by
 * field as the user types, picks a type or adds an image. submitFeedback checks that content, type
 * and phone are set before sending. Images pass through startActivityForResult: an album pick or
 * camera shot leads to a square crop into tmp.jpg, and the crop result starts an upload whose
 * returned URL is appended to selectedImageUrls and shown by the grid adapter. feedbackTypes must
 * be filled by initData before the type picker opens.
 */
package com.quavador.xtsmart.me.feedback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.commonui.EmojiEditText;
import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.ImageUploadBean;
import com.quavador.dca.entity.user.UserFeedbackRequest;
import com.quavador.xtsmart.adapter.GridImageAdapter;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.api.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.BasePresenter2;
import unnamed.ClickGuard;
import unnamed.CommonUtils;
import unnamed.CustomLayoutListener;
import unnamed.DialogBuilder;
import unnamed.GlobalInfo;
import unnamed.OnOptionsSelectListener;
import unnamed.OptionPicker;
import unnamed.OptionPickerBuilder;
import unnamed.ToastUtil2;

@Route(path = "/me/feedback/FeedbackActivity")
public class FeedbackActivity extends BaseActivity {

    private static final String TAG = "FeedbackActivity";
    @BindView(R.id.commonTitle)
    public CommonTitle mCommonTitle;
    @BindView(R.id.edit_text_with_scroll_view)
    public EmojiEditText mEditTextWithScrollView;
    @BindView(R.id.tv_et_number)
    public TextView mTextViewNumber;
    @BindView(R.id.rl_phone)
    public RelativeLayout mRelativeLayoutPhone;
    @BindView(R.id.et_phone)
    public EditText mTextViewPhone_et;
    @BindView(R.id.rl_pic)
    public RelativeLayout mRelativeLayoutPic;
    @BindView(R.id.rv_pic)
    public RecyclerView mRecyclerViewPic;
    @BindView(R.id.rl_question_type)
    public RelativeLayout mRelativeLayoutType;
    @BindView(R.id.tv_question_type)
    public TextView mTextViewType;

    public GridImageAdapter selectedImageAdapter;

    /**
     * Request codes that let onActivityResult tell an album pick from a camera shot; UCrop's own
     * code marks the crop result.
     */
    public int REQUEST_IMAGE = 300;
    public int REQUEST_IMAGE_CAMERA = 400;

    // 图片路径
    public List<String> selectedImageUrls = new ArrayList<>();

    /**
     * Created in onCreate before any listener can fire; every input writes into it, and it is the
     * body that submitFeedback sends.
     */
    public UserFeedbackRequest mUserFeedbackRequest;// 反馈实体

    public List<String> feedbackTypes = new ArrayList<>(); // 问题类型

    public OptionPicker pvCustomOptions;

    /**
     * Output target of the camera; on Android 7.0 and later it holds a FileProvider content Uri,
     * and that Uri is what gets cropped after the shot.
     */
    public Uri photoUri;

    @OnClick(R.id.back_view)
    public void onBackClick() {
        CommonUtils.hideKeyboard(mTextViewPhone_et);
        CommonUtils.hideKeyboard(mEditTextWithScrollView);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Unlike onBackClick, the default back handling runs first here; both paths hide the
        // keyboards of the phone and content fields.
        super.onBackPressed();
        CommonUtils.hideKeyboard(mTextViewPhone_et);
        CommonUtils.hideKeyboard(mEditTextWithScrollView);
    }

    @Override
    public BasePresenter2 initPresenter() {
        // No presenter: this screen calls DcaSdk directly.
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.acticity_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The types have to be in the list before the type row can open the picker.
        initData();
        mCommonTitle.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        mUserFeedbackRequest = new UserFeedbackRequest();

        // The phone is prefilled from the signed-in user and also written into the request, so a
        // user who never edits the field can still submit.
        if (GlobalInfo.getCurrentUserInfo() != null) {
            String userPhone = String.valueOf(GlobalInfo.getCurrentUserInfo().getPhone());
            if (!TextUtils.isEmpty(userPhone)) {
                mUserFeedbackRequest.setUserPhone(userPhone);
                mTextViewPhone_et.setText(userPhone);
                mTextViewPhone_et.setSelection(userPhone.length());
            }
        }
        // 提交反馈
        mCommonTitle.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });
        // 问题类型
        mRelativeLayoutType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboard(mTextViewPhone_et);
                CommonUtils.hideKeyboard(mEditTextWithScrollView);
                initCustomOptionPicker(feedbackTypes);
            }
        });

        // Tapping the row copies the phone text into the request; the text watcher below does the
        // same on every edit, so the request follows the field.
        mRelativeLayoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserFeedbackRequest.setUserPhone(mTextViewPhone_et.getText().toString());
            }
        });
        // 手机号监听
        mTextViewPhone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mUserFeedbackRequest.setUserPhone(mTextViewPhone_et.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // 图片添加
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        selectedImageAdapter = new GridImageAdapter(this, new GridImageAdapter.OnAddPicListener() {
            @Override
            public void onAddPicClick() {
                // At most three images: with three URLs already in the list, the add button does
                // nothing.
                if (getImageList(FeedbackActivity.this).size() < 3) {
                    checkPermission();
                }
            }
        });
        selectedImageAdapter.setOnItemClickListener(new GridImageAdapter.OnGridItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Removing by position shrinks selectedImageUrls; the request and the adapter then
                // receive the list again so both reflect the removal.
                if (getImageList(FeedbackActivity.this) != null && getImageList(FeedbackActivity.this).size() > 0) {
                    getImageList(FeedbackActivity.this).remove(position);
                    mUserFeedbackRequest.setImageUrl(getImageList(FeedbackActivity.this));
                    selectedImageAdapter.setList(getImageList(FeedbackActivity.this));
                }
            }
        });

        mRecyclerViewPic.setAdapter(selectedImageAdapter);
        // The adapter starts on the same list object that uploads and removals change.
        selectedImageAdapter.setList(selectedImageUrls);
    }

    public final void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    public final Uri getTempCropUri() {
        // Crop output always goes to the same tmp.jpg in the app's external pictures folder, so
        // each crop overwrites the last one, and the upload reads that file right after.
        return Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tmp.jpg"));
    }

    public final Uri getPhotoUri() {
        return Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg"));
    }

    public final void startCrop(Uri sourceUri) {
        Log.d(TAG, "doCrop : " + sourceUri);
        // 裁剪
        UCrop.of(sourceUri, getTempCropUri()).withAspectRatio(1.0f, 1.0f).withMaxResultSize(500, 500) // 输出尺寸
                .start(this);
    }

    // 提交反馈体
    public final void submitFeedback() {
        // Content, type and phone must all be non-empty; otherwise the request is logged, a toast
        // asks for the missing input, and nothing is sent.
        if (TextUtils.isEmpty(mUserFeedbackRequest.getContent()) ||
                TextUtils.isEmpty(mUserFeedbackRequest.getType()) ||
                TextUtils.isEmpty(mUserFeedbackRequest.getUserPhone())) {
            AppLog.d(TAG, "mUserFeedbackRequest = " + mUserFeedbackRequest.toString());
            ToastUtil2.show(FeedbackActivity.this, getString(R.string.feedback_string));
            return;
        }
        CommonUtils.hideKeyboard(mTextViewPhone_et);
        CommonUtils.hideKeyboard(mEditTextWithScrollView);
        if (GlobalInfo.getCurrentUserInfo() != null) {
            mUserFeedbackRequest.setUserNickname(GlobalInfo.getCurrentUserInfo().getNickName());
        }
        AppLog.i(TAG, "mUserFeedbackRequest = " + mUserFeedbackRequest.toString());
        showLoadingDialog(null);
        // Disabled while the request is in flight so it cannot be sent twice; only failure enables
        // it again, since success finishes the activity.
        mCommonTitle.getRightText().setEnabled(false);
        DcaSdk.getAppManager().postFeedback(mUserFeedbackRequest, new Callback2() {
            @Override
            public void onFailure(int code, String message) {
                AppLog.i(TAG, "postFeedback onFailure " + code);
                mCommonTitle.getRightText().setEnabled(true);
                dismissLoadingDialog();
                ToastUtil2.show(FeedbackActivity.this, getString(R.string.feedback_failed));
            }

            @Override
            public void onSuccess() {
                AppLog.i(TAG, "postFeedback onSuccess");
                dismissLoadingDialog();
                ToastUtil2.show(FeedbackActivity.this, getString(R.string.feedback_success));
                finish();
            }
        });
    }

    /**
     * Uploads the cropped tmp.jpg, not the original picture; on success the returned URL is
     * appended, and the request and the adapter are both refreshed with the list.
     */
    public final void uploadImage() {
        showLoadingDialog("");


        String path = getTempCropUri().getPath();
        Log.d(TAG, "path is " + path);
        File file = new File(path);
        DcaSdk.getAppManager().uploadFile(file, new Callback<ImageUploadBean>() {

            @Override
            public void onFailure(int i, String s) {
                showToast(s);
                dismissLoadingDialog();
                AppLog.i(TAG, "postImageUpload onFailure:" + i);
            }

            @Override
            public void onSuccess(ImageUploadBean imageUploadBean) {
                AppLog.i(TAG, "postImageUpload onSuccess");
                dismissLoadingDialog();
                String url = imageUploadBean.getUrl();
                getImageList(FeedbackActivity.this).add(url);
                mUserFeedbackRequest.setImageUrl(getImageList(FeedbackActivity.this));
                selectedImageAdapter.setList(getImageList(FeedbackActivity.this));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, shot or crop leaves the image list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The results form a chain: an album pick or camera shot leads to a crop, and the crop
        // result starts the upload.
        if (requestCode == REQUEST_IMAGE) {
            // 从相册选择
            if (data != null && data.getData() != null) {
                // 裁剪图片
                startCrop(data.getData());
            }
        } else if (requestCode == REQUEST_IMAGE_CAMERA) {
            // 裁剪图片
            startCrop(photoUri);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // 上传图片
            uploadImage();
        }
    }

    public final void checkPermission() {
        // Storage permissions are requested only when neither is granted; if either one is already
        // granted, the choice dialog opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermission(permissions, 1);
        } else {
            // Three buttons: take a photo, pick from the album, cancel. The camera path checks the
            // camera permission first and, when it is missing, shows a toast and hands over to
            // ClickGuard instead of opening the camera.
            new DialogBuilder(FeedbackActivity.this).builderThreeBtn("拍照", "相册", "取消",
                    new DialogBuilder.ThreeButtonListener() {
                        @Override
                        public void onUpClick() {
                            if (ClickGuard.lacksPermissions(FeedbackActivity.this, ClickGuard.CAMERA_PERMISSIONS)) { // 如果权限没有被允许
                                ToastUtil2.show(FeedbackActivity.this, getString(R.string.permission_deny));
                                ClickGuard.gotoMeizuPermission(FeedbackActivity.this);
                            } else {
                                takePhoto();
                            }
                        }

                        @Override
                        public void onCenterClick() {
                            pickFromAlbum();
                        }

                        @Override
                        public void onDownClick() {
                        }
                    }).setCancelable(true).show();
        }
    }

    public final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Starts as a file Uri for photo.jpg in the app's external pictures folder, where the
        // camera writes its shot.
        photoUri = getPhotoUri();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 起使用 FileProvider 封装共享 Uri
            photoUri = FileProvider.getUriForFile(this, "com.quavador.xtsmart.fileprovider", new File(photoUri.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        Log.d(TAG, " takePhoto photoUri : " + photoUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
    }

    /**
     * Accessors used by the inner listeners; getPicker reads the field at click time, so the
     * cancel and finish buttons act on the picker built most recently.
     */
    public static List<String> getImageList(FeedbackActivity feedbackActivity) {
        return feedbackActivity.selectedImageUrls;
    }

    public static OptionPicker getPicker(FeedbackActivity feedbackActivity) {
        return feedbackActivity.pvCustomOptions;
    }

    // 自定义选项值
    public void initCustomOptionPicker(final List<String> types) {
        // A new picker is built on every tap of the type row; the selected index options1 is
        // looked up in types, so this must be the same list that is set on the picker below.
        pvCustomOptions = new OptionPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String selectedType = types.get(options1);
                AppLog.i(TAG, "pvCustomOptions type = " + selectedType);
                mUserFeedbackRequest.setType(selectedType);
                mTextViewType.setText(selectedType);
            }
        })
                .setLayoutRes(R.layout.option_picker_options, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getPicker(FeedbackActivity.this).dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Finish asks the picker to return its selection and then closes
                                // it; cancel only closes it and sets no type.
                                getPicker(FeedbackActivity.this).returnData();
                                getPicker(FeedbackActivity.this).dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();


        pvCustomOptions.setPicker(types);//添加数据

        pvCustomOptions.show();
    }

    public final void initData() {
        // Fixed order: the picker index the user chooses maps to these entries, so reordering them
        // changes which type string is sent.
        feedbackTypes.add("APP使用");
        feedbackTypes.add("设备网络");
        feedbackTypes.add("设备使用");
        feedbackTypes.add("语音控制");
        feedbackTypes.add("其他问题");
    }

    @OnTextChanged(value = R.id.edit_text_with_scroll_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        AppLog.d(TAG, "afterTextChanged s = " + s);
        // The counter shows the length over 200, for example 57 characters gives 57/200; the full
        // text is copied into the request's content on every change.
        mTextViewNumber.setText(String.format("%s/200", s.length()));
        mUserFeedbackRequest.setContent(s + "");
    }
}
