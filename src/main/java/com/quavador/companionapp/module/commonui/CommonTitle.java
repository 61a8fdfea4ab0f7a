/*
 * A reusable title bar that inflates its layout into itself, caches the child views in public
 * fields and applies XML attributes to them during construction. All three constructors funnel
 * into the three-argument one, which calls initView once. The getters then hand out the cached
 * views so callers can attach listeners or change content later. Built from code with the
 * one-argument constructor, attrs is null, so no visibility or content is changed and the views
 * keep what the layout file sets.
 */
package com.quavador.companionapp.module.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CommonTitle extends LinearLayout {
    /**
     * Each view field is assigned once by initView from the inflated layout and stays null until
     * initView has run.
     */
    public ImageView avatarIcon;
    public ImageView backIcon;
    public ImageView arrowIcon;
    public ImageView rightFirstIcon;
    public ImageView rightSecondIcon;
    public ImageView scanIcon;
    public TextView title;
    public TextView rightText;
    public ImageView rightAddIcon;
    public LinearLayout llRightAdd;
    public LinearLayout llSmartHomeRightAdd;
    public RelativeLayout root;
    public TextView leftText;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two-argument constructor passes 0 here, meaning no default style attribute is used when
     * resolving attributes.
     */
    public CommonTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public ImageView getArrowIcon() {
        return arrowIcon;
    }

    public ImageView getAvatarIcon() {
        return avatarIcon;
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    public LinearLayout getLLRightAdd() {
        return llRightAdd;
    }

    public LinearLayout getLLSmartHomeRightAdd() {
        return llSmartHomeRightAdd;
    }

    public ImageView getRightAddIcon() {
        return rightAddIcon;
    }

    public ImageView getRightFirstIcon() {
        return rightFirstIcon;
    }

    public ImageView getRightSecondIcon() {
        return rightSecondIcon;
    }

    public TextView getRightText() {
        return rightText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public ImageView getScanIcon() {
        return scanIcon;
    }

    public TextView getTitle() {
        return title;
    }

    public void initView(Context context, AttributeSet attrs) {
        // Passing this as root attaches the layout's views to this LinearLayout, and the returned
        // view is this same container, so the lookups below search the children just added.
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_title, this);
        avatarIcon = (ImageView) inflate.findViewById(R.id.avatar);
        backIcon = (ImageView) inflate.findViewById(R.id.back);
        arrowIcon = (ImageView) inflate.findViewById(R.id.arrow);
        rightFirstIcon = (ImageView) inflate.findViewById(R.id.right_first_icon);
        rightSecondIcon = (ImageView) inflate.findViewById(R.id.right_second_icon);
        scanIcon = (ImageView) inflate.findViewById(R.id.iv_scan_icon);
        title = (TextView) inflate.findViewById(R.id.title);
        rightText = (TextView) inflate.findViewById(R.id.tv_right);
        rightAddIcon = (ImageView) inflate.findViewById(R.id.iv_right_add);
        llRightAdd = (LinearLayout) inflate.findViewById(R.id.ll_alarm_clock_add);
        llSmartHomeRightAdd = (LinearLayout) inflate.findViewById(R.id.ll_smarthome_device_add);
        root = (RelativeLayout) inflate.findViewById(R.id.root);
        leftText = (TextView) inflate.findViewById(R.id.left_txt);

        if (attrs != null) {
            // Only attributes declared in the CommonTitle styleable are read; each visibility flag
            // below maps true to VISIBLE and false to GONE, so a hidden view takes no space in the
            // bar.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitle);
            if (array.getBoolean(R.styleable.CommonTitle_avatar_visible, false)) {
                avatarIcon.setVisibility(VISIBLE);
            } else {
                avatarIcon.setVisibility(GONE);
            }
            // A missing drawable attribute gives null and leaves the layout's own image in place;
            // every src attribute below follows the same rule.
            Drawable avatarSrc = array.getDrawable(R.styleable.CommonTitle_avatar_src);
            if (avatarSrc != null) {
                avatarIcon.setImageDrawable(avatarSrc);
            }

            // The back icon is the only view whose flag defaults to true; every other flag
            // defaults to false and hides its view unless the XML sets it.
            if (array.getBoolean(R.styleable.CommonTitle_back_visible, true)) {
                backIcon.setVisibility(VISIBLE);
            } else {
                backIcon.setVisibility(GONE);
            }
            Drawable backSrc = array.getDrawable(R.styleable.CommonTitle_back_src);
            if (backSrc != null) {
                backIcon.setImageDrawable(backSrc);
            }

            // Text is applied only when the attribute is present, so absent text keeps the
            // layout's default.
            String titleText = array.getString(R.styleable.CommonTitle_title_text);
            if (titleText != null) {
                title.setText(titleText);
            }
            String rightTextStr = array.getString(R.styleable.CommonTitle_right_text);
            if (rightTextStr != null) {
                rightText.setText(rightTextStr);
            }
            // Visibility is set apart from the text, so right_text can be given while the view
            // still stays GONE.
            if (array.getBoolean(R.styleable.CommonTitle_right_text_visible, false)) {
                rightText.setVisibility(VISIBLE);
            } else {
                rightText.setVisibility(GONE);
            }

            if (array.getBoolean(R.styleable.CommonTitle_right_add_icon_visible, false)) {
                rightAddIcon.setVisibility(VISIBLE);
            } else {
                rightAddIcon.setVisibility(GONE);
            }


            if (array.getBoolean(R.styleable.CommonTitle_arrow_visible, false)) {
                arrowIcon.setVisibility(VISIBLE);
            } else {
                arrowIcon.setVisibility(GONE);
            }
            Drawable arrowSrc = array.getDrawable(R.styleable.CommonTitle_arrow_src);
            if (arrowSrc != null) {
                arrowIcon.setImageDrawable(arrowSrc);
            }

            if (array.getBoolean(R.styleable.CommonTitle_right_first_icon_visible, false)) {
                rightFirstIcon.setVisibility(VISIBLE);
            } else {
                rightFirstIcon.setVisibility(GONE);
            }
            Drawable rightFirstSrc = array.getDrawable(R.styleable.CommonTitle_right_first_icon_src);
            if (rightFirstSrc != null) {
                rightFirstIcon.setImageDrawable(rightFirstSrc);
            }

            if (array.getBoolean(R.styleable.CommonTitle_right_second_icon_visible, false)) {
                rightSecondIcon.setVisibility(VISIBLE);
            } else {
                rightSecondIcon.setVisibility(GONE);
            }
            Drawable rightSecondSrc = array.getDrawable(R.styleable.CommonTitle_right_second_icon_src);
            if (rightSecondSrc != null) {
                rightSecondIcon.setImageDrawable(rightSecondSrc);
            }

            // 0 is the fallback, so a root_bg of exactly #00000000, which also equals 0, is
            // skipped and the layout's background stays unchanged.
            int rootBg = array.getColor(R.styleable.CommonTitle_root_bg, 0);
            if (rootBg != 0) {
                root.setBackgroundColor(rootBg);
            }

            String leftTxt = array.getString(R.styleable.CommonTitle_left_text);
            if (leftTxt != null) {
                leftText.setText(leftTxt);
            }

            // Like the right text, the left text can hold a value from left_text and still be
            // hidden unless left_text_visible is true.
            if (array.getBoolean(R.styleable.CommonTitle_left_text_visible, false)) {
                leftText.setVisibility(VISIBLE);
            } else {
                leftText.setVisibility(GONE);
            }
        }
    }
}
