// Stands in for lib_zxing's CodeUtils (not served): QR decoding of a picture over the served com.google.zxing:core.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

public class QrCodeAnalyzer {
    public static final String TIP_ID = "tip_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /** Hands the capture fragment the resource it shows (the screen's tip). */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TIP_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Decodes the picture at path; the outcome goes to the callback. */
    public static void analyzeBitmap(String path, AnalyzeCallback analyzeCallback) {
        // The picture is decoded at full size; the library's CodeUtils first scales it down with a
        // sample size before decoding.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        analyze(bitmap, analyzeCallback);
    }

    public static void analyze(Bitmap bitmap, AnalyzeCallback analyzeCallback) {
        String text = decode(bitmap);
        if (analyzeCallback == null) {
            return;
        }
        if (text != null) {
            analyzeCallback.onAnalyzeSuccess(bitmap, text);
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }

    static String decode(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
