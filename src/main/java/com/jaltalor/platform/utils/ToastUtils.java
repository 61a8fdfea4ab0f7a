/*
 * Shows short toasts through the application context from AppContextHolder, as plain text, a
 * string resource or a custom layout; showToast and showRes both end in show.
 */
package com.jaltalor.platform.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        show(text);
    }

    /**
     * A toast that shows the layout; a text goes into the layout's android:id/message.
     */
    public static void showLayout(String text, int layoutId) {
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(layoutId, null);
        TextView message = view.findViewById(android.R.id.message);
        // A null text, or a layout without android:id/message, leaves the layout's own text.
        if (text != null && message != null) {
            message.setText(text);
        }
        Toast toast = new Toast(AppContextHolder.getContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showRes(int resId) {
        show(AppContextHolder.getContext().getString(resId));
    }
}
