/*
 * Hosts a QR code capture screen that hands the decoded text back to its caller as the activity
 * result. onCreate clears the fullscreen and no-limits window flags, hides the action bar, and
 * then calls initView, which installs a capture fragment whose tip text depends on isSwipeFamily.
 * The shared analyzeCallback handles both live camera decoding and decoding of a photo picked from
 * the gallery, so both paths finish the activity with the same kind of result bundle.
 * isSwipeFamily is read only in initView, so its value must be in place before onCreate reaches
 * that call.
 */
package com.quavador.xtsmart.device.net.quavador.scan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.smart.config.mesh.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import unnamed.AppLog;
import unnamed.BasePresenter;
import unnamed.QrCodeAnalyzer;

/**
 * 扫码页面
 */
@Route(path = "/device/net/scan/ScanActivity")
public class ScanActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    /**
     * Created anew on each initView call and given analyzeCallback for camera decoding.
     */
    public CaptureFragment captureFragment;
    /**
     * Filesystem path of the picked image, set in onActivityResult just before it is passed to
     * QrCodeAnalyzer.analyzeBitmap.
     */
    public String photoPath;
    @BindView(R.id.iv_scan_back)
    public ImageView ivScanBack;
    @BindView(R.id.tv_scan_photo)
    public TextView tvScanPhoto;
    /**
     * Read once in initView to choose the camera tip: true selects activator_custom_camera_tips2
     * and false selects activator_custom_camera_tips.
     */
    @Autowired
    public boolean isSwipeFamily;
    @Override
    public int getContentLayoutResId() {
        return com.tuya.smart.bizbundle.device_activator.R.layout.activity_scan;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clearing the fullscreen bit here and the no-limits flag below keeps the status bar
        // visible and lays content out beneath it.
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initView();
    }

    public final void initView() {
        // create a capture fragment
        captureFragment = new CaptureFragment();

        if (isSwipeFamily)
            QrCodeAnalyzer.setFragmentArgs(captureFragment, R.string.activator_custom_camera_tips2);
        else QrCodeAnalyzer.setFragmentArgs(captureFragment, R.string.activator_custom_camera_tips);
        captureFragment.setAnalyzeCallback(analyzeCallback);

        // replace rather than add, so the container holds only this one capture fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, captureFragment).commit();

    }

    /**
     * 二维码解析回调函数
     */
    public QrCodeAnalyzer.AnalyzeCallback analyzeCallback = new QrCodeAnalyzer.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            AppLog.i("ScanActivity", "\n onAnalyzeSuccess : " + result);
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // result_type 1 marks a successful decode, with result_string holding the decoded
            // text. onAnalyzeFailed uses 2 with an empty string, and both paths report RESULT_OK,
            // so callers must check result_type rather than the result code.
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            ScanActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            AppLog.e("ScanActivity", "\n onAnalyzeFailed!");
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            ScanActivity.this.finish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10101 is the request code that onPhotoViewClicked passes to startActivityForResult. Any
        // other request code, or a cancelled pick, goes straight to the superclass call.
        if (requestCode == 10101 && resultCode == Activity.RESULT_OK) {
            AppLog.d("ScanActivity", "############### data =" + data.getData());

            Uri uri = data.getData();
            if (!TextUtils.isEmpty(uri.getAuthority())) {

                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (null == cursor) {
                    Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                    return;
                }
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // An empty cursor or a missing DATA column both mean no path can be read, so the
                // cursor is closed and a short toast is shown instead of decoding.
                if (!cursor.moveToFirst() || index < 0) {
                    cursor.close();
                    Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                    return;
                }
                photoPath = cursor.getString(index);
                cursor.close();
            } else {
                photoPath = data.getData().getPath();
            }

            AppLog.d("ScanActivity", "############### photo_path = " + photoPath);
            // The image is decoded through the same analyzeCallback as the camera, so a picked
            // image finishes the activity with the same result bundle.
            QrCodeAnalyzer.analyzeBitmap(photoPath, analyzeCallback);
        }

        // super receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_scan_back)
    public void onBackViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_scan_photo)
    public void onPhotoViewClicked() {
        Intent innerIntent;
        // ACTION_PICK on the external images collection lets the user choose a gallery image,
        // whose URI comes back to onActivityResult under request code 10101.
        innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(innerIntent, 10101);
    }
}
