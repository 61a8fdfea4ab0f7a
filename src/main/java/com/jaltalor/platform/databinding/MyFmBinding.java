/*
 * Finds the my FM page's ViewPager and play button by id under the given root once, in the
 * constructor, and keeps them in final fields.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.jaltalor.platform.R;

/**
 * The views of layout jaltalor_fragment_my_fm by id.
 */
public class MyFmBinding extends FragmentBinding {
    public final ViewPager viewPager;
    public final ImageView ivPlay;

    public MyFmBinding(View rootView) {
        super(rootView);
        viewPager = rootView.findViewById(R.id.view_pager);
        ivPlay = rootView.findViewById(R.id.iv_play);
    }
}
