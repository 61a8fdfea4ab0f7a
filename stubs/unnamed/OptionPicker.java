// Stand-in for Android-PickerView's OptionsPickerView (not served), under the name the app gives
// it: one wheel of options (a NumberPicker) under the layout the builder names. returnData tells
// the listener the option on the wheel.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionPicker<T> {
    private final OptionPickerBuilder builder;
    private final FrameLayout overlay;
    private final LinearLayout panel;
    private final NumberPicker wheel;
    private Dialog dialog;

    OptionPicker(OptionPickerBuilder builder) {
        this.builder = builder;
        panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (builder.layoutRes != 0) {
            View top = LayoutInflater.from(builder.context).inflate(builder.layoutRes, panel, false);
            panel.addView(top);
            if (builder.customLayout != null) {
                builder.customLayout.customLayout(top);
            }
        }
        // A platform NumberPicker stands in for the library's own wheel views, so there is only
        // this one wheel.
        wheel = new NumberPicker(builder.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        panel.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        overlay = new FrameLayout(builder.context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> {
            if (builder.outSideCancelable) {
                dismiss();
            }
        });
        if (!builder.dialog) {
            overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void setPicker(List<T> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        wheel.setDisplayedValues(names.length > 0 ? names : null);
        wheel.setWrapSelectorWheel(false);
    }

    public void show() {
        if (builder.dialog) {
            dialog = new Dialog(builder.context);
            dialog.setContentView(panel);
            dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
            dialog.show();
            return;
        }
        ViewGroup content = ((Activity) builder.context).findViewById(android.R.id.content);
        if (overlay.getParent() == null) {
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public void returnData() {
        // Only one wheel exists here, so options2 and options3 are always 0, and the panel is
        // passed as the view.
        builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, panel);
    }
}
