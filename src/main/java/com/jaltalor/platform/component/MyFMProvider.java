/*
 * Builds a fresh MyFmView on each call; Holder.instance is one shared provider, created when
 * Holder is first used.
 */
package com.jaltalor.platform.component;

import android.content.Context;

import com.jaltalor.platform.component.myfm.fragment.MyFmView;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;

/**
 * Provides the "my FM" part of a channel header.
 */
public class MyFMProvider {

    public BaseItemView getMyFMView(Context context) {
        return new MyFmView(context);
    }

    public static class Holder {
        public static MyFMProvider instance = new MyFMProvider();
    }
}
