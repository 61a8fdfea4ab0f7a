package com.jaltalor.platform.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(AppContextHolder.getContext().getString(resId));
    }
}
