// Stand-in for Android-PickerView's OptionsPickerBuilder (not served), under the name the app
// gives it: collects an option picker's settings and builds it.
package unnamed;

import android.content.Context;

/**
 * Only these settings exist; the library's builder also offers titles, colours, text sizes and
 * other options this stub lacks.
 */
public class OptionPickerBuilder {
    final Context context;
    final OnOptionsSelectListener listener;
    int layoutRes;
    CustomLayoutListener customLayout;
    boolean dialog;
    boolean outSideCancelable = true;

    public OptionPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The picker's own top part (its buttons), handed to the listener once inflated.
     */
    public OptionPickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener customLayout) {
        this.layoutRes = layoutRes;
        this.customLayout = customLayout;
        return this;
    }

    /**
     * A picker in a dialog, or (false) one laid over the bottom of the activity's content.
     */
    public OptionPickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public OptionPickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public <T> OptionPicker<T> build() {
        return new OptionPicker<>(this);
    }
}
