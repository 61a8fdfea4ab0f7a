/*
 * A bottom dialog for picking one of four age ranges. The constructor sizes the window and finds
 * the preselected index from the caller's label. onCreate inflates the layout and binds each
 * option view. The OK button dismisses the dialog and hands the chosen label to the subclass's
 * onAgeSelected, and the selected index is the only state shared by the option clicks and that
 * handler.
 */
package com.jaltalor.platform.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jaltalor.platform.R;
import com.jaltalor.platform.utils.DensityUtil;

/**
 * Target: 选择年龄的弹框
 */
public abstract class AgeSelectDialog extends Dialog {
    /**
     * Parallel to ageViewIds: the option view at position i stands for the label at position i, so
     * both arrays must keep the same length and order.
     */
    public static final String[] ageLabels = new String[]{"0-2岁", "3-6岁", "7-10岁", "11岁以上"};
    public final int[] ageViewIds = new int[]{R.id.tv_age1, R.id.tv_age2, R.id.tv_age3, R.id.tv_age4};
    /**
     * Stays 0, the first range, when the caller's label matches none of the labels, including when
     * it is null.
     */
    private int selectedIndex = 0;

    public AgeSelectDialog(@NonNull Context context, String currentLabel) {
        super(context, R.style.jaltalor_bottom_dialog);
        // Window setup runs in the constructor, so size, gravity and animation are already set
        // before the dialog is first shown.
        configureWindow(context);

        for(int i = 0; i < ageLabels.length; i++) {
            if(ageLabels[i].equals(currentLabel)) {
                selectedIndex = i;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_dialog_age_select);
        initViews();
    }

    /**
     * 点击确定后回调所选年龄段
     */
    public abstract void onAgeSelected(String age);

    /**
     * 设置Item大小、Gravity、背景等
     */
    private void configureWindow(Context context) {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.jaltalorLoginDialogActivityAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.toPx(371);
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 绑定年龄选项及按钮点击
     */
    private void initViews() {
        for(int i = 0; i < ageViewIds.length; i++) {
            bindOption(i, ageViewIds[i]);
        }

        // Runs after every option is bound, so the constructor's choice is highlighted when the
        // dialog opens.
        applySelection(selectedIndex);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.iv_close).setOnClickListener(listener);

        //点击确定
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reads the label through selectedIndex, so the reported value is the last option
                // tapped or, if none was tapped, the preselected one.
                onAgeSelected(ageLabels[selectedIndex]);
            }
        });
    }

    /**
     * 让切换各个年龄段，且背景高亮
     */
    private void bindOption(final int age, int viewId) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySelection(age);
            }
        });
    }

    /**
     * 选择年龄段
     */
    private void applySelection(int index) {
        selectedIndex = index;
        for(int i = 0; i < ageViewIds.length; i++) {
            // Exactly one option view ends up selected and all others are cleared, so tapping a
            // new option moves the highlight rather than adding to it.
            findViewById(ageViewIds[i]).setSelected(index ==  i);
        }
    }
}
