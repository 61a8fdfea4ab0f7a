// Stands in for lib_zxing's CaptureFragment (not served). A camera is a device: frames are handed in through
// onPreviewFrame and decoded with the same zxing decoding as a picture.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.QrCodeAnalyzer;

public class CaptureFragment extends Fragment {
    private QrCodeAnalyzer.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No camera preview is opened; the view is only a centred text showing the tip. The
        // library's fragment shows a live camera preview with its scan frame.
        TextView tip = new TextView(inflater.getContext());
        tip.setGravity(Gravity.CENTER);
        Bundle args = getArguments();
        if (args != null && args.getInt(QrCodeAnalyzer.TIP_ID) != 0) {
            tip.setText(args.getInt(QrCodeAnalyzer.TIP_ID));
        }
        return tip;
    }

    public void setAnalyzeCallback(QrCodeAnalyzer.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** A camera frame: decoded, then handed to the callback. */
    public void onPreviewFrame(Bitmap frame) {
        QrCodeAnalyzer.analyze(frame, analyzeCallback);
    }
}
