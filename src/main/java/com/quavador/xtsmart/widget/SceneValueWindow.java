/*
 * Shows a popup for choosing a numeric value defined by a schema's min, max, step and scale,
 * optionally paired with a comparison operator chosen in a second picker. The constructor inflates
 * and binds the layout, then maps picker indexes 0..ms onto schema values, with formatValue and
 * scaledValue turning an index into display text. The OK and cancel clicks report through the
 * SelectListener given to setListener. showAtLocation dims the host window and dismiss restores
 * it, so both cast the context to an Activity.
 */
package com.quavador.xtsmart.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;

import com.tuya.smart.android.device.bean.ValueSchemaBean;

import java.lang.reflect.Field;
import java.util.List;

public class SceneValueWindow extends PopupWindow {

    @BindView(R.id.value_picker)
    public NumberPicker valuePicker;
    @BindView(R.id.compare_picker)
    public NumberPicker comparePicker;
    @BindView(R.id.title)
    public TextView titleTv;

    public Context context;
    public ValueSchemaBean schema;
    public SelectListener listener;
    public boolean hasCompare=false;
    public List<String> compareOptions;

    public SceneValueWindow(Context context, ValueSchemaBean schema, String title,List<String> compareOptions) {
        this.context = context;
        this.schema = schema;
        // The content view must be set and bound first, because the picker and title fields are
        // only filled by ButterKnife.bind.
        View v = LayoutInflater.from(context).inflate(R.layout.scene_value_popup_window_layout, null);
        setContentView(v);
        ButterKnife.bind(this, v);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);

        titleTv.setText(title);
        if (schema != null) {
            // Integer division counts the steps between min and max: min 0, max 100, step 5 gives
            // 20, so indexes run 0 to 20, and any remainder is dropped.
            int ms = (schema.getMax() - schema.getMin()) / schema.getStep();
            // factor is 10 to the power of scale: scale 1 gives 10, so a stored value of 15 shows
            // as 1.5.
            final double factor = Math.pow(10, schema.getScale());
            NumberPicker.Formatter f = new NumberPicker.Formatter() {

                @Override
                public String format(int value) {
                    return formatValue(value, factor);
                }
            };
            valuePicker.setFormatter(f);
            valuePicker.setMinValue(0);
            valuePicker.setMaxValue(ms);
        }
        styleDivider(valuePicker);

        // A non-null list turns on the comparison mode that ok() checks; the picker shows the
        // option strings while its value stays the list index.
        if (compareOptions!=null){
            this.compareOptions=compareOptions;
            hasCompare=true;
            comparePicker.setVisibility(View.VISIBLE);
            styleDivider(comparePicker);
            comparePicker.setMinValue(0);
            comparePicker.setMaxValue(compareOptions.size()-1);
            comparePicker.setDisplayedValues(getChooseOperatorList(compareOptions));

        }

    }

    public final String formatValue(int value, double factor) {
        // With scale 0 the factor is 1 and a whole number is printed; otherwise scale sets the
        // decimals, e.g. index 3 with min 0, step 5, scale 1 gives "1.5" followed by the unit.
        if(factor == 1) {
            return String.valueOf((int)scaledValue(schema, value, factor)) + schema.getUnit();
        } else {
            return String.format("%." + schema.getScale() + "f", scaledValue(schema, value, factor)) + schema.getUnit();
        }
    }

    // Maps a picker index to the real value, capped at the schema's maximum.
    public final double scaledValue(ValueSchemaBean schema, double value, double factor) {
        double returnValue = (schema.getMin() + value * schema.getStep()) / factor;
        if (returnValue > schema.getMax()) {
            returnValue = schema.getMax();
        }
        return returnValue;
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
    @OnClick(R.id.tv_ok)
    public void ok() {
        if (listener != null) {
            if (hasCompare){
                // The picker value is an index into compareOptions, since the displayed strings
                // are only labels.
                String compare=compareOptions.get(comparePicker.getValue());
                // The unscaled stored value (min + index × step) is sent with the formatted text;
                // in the example above that is 15 alongside "1.5" plus the unit.
                int valueScale = (schema.getMin() + valuePicker.getValue() * schema.getStep());
                double scale=Math.pow(10, schema.getScale());
                listener.onSelectCondition(compare,valueScale,formatValue(valuePicker.getValue(),scale));
            }else {
                int scaleValue = (schema.getMin() + valuePicker.getValue() * schema.getStep());
                listener.onSelect(scaleValue);
            }


        }
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public final void setWindowAlpha(float alpha, Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public void showAtLocation(int gravity, int x, int y) {
        Context context = this.context;
        // The cast throws ClassCastException unless the context passed in was an Activity.
        Window window = ((Activity) context).getWindow();
        View view = window.peekDecorView();
        // Dims the host window to 0.6 alpha while the popup shows; dismiss() resets it to 1.0.
        setWindowAlpha(0.6f, window);
        super.showAtLocation(view, gravity, x, y);
    }

    @Override
    public void dismiss() {
        Context context = this.context;
        Window window = ((Activity) context).getWindow();
        // With no window, neither the alpha is restored nor the popup dismissed.
        if (window == null) {
            return;
        }
        setWindowAlpha(1.0f, window);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.dismiss();
    }


    // Recolours and thins the picker's selection divider through reflection.
    public final void styleDivider(NumberPicker numberPicker){
        // Fields are matched by name; if none has the name, the loop ends and the picker keeps its
        // default divider.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(ContextCompat.getColor(context, R.color.mainColor)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // A failure in either set is only printed, leaving that attribute as it was.
                    pf.set(numberPicker, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public static String[] getChooseOperatorList(List<String> chooseOperatorList) {
        // Copies in list order into an array for setDisplayedValues; an empty list gives an empty
        // array.
        String[] chooseItemsList=new String[chooseOperatorList.size()];
        for (int i=0;i<chooseOperatorList.size();i++) {
            chooseItemsList[i]=chooseOperatorList.get(i);
        }
        return chooseItemsList;
    }


    /**
     * onSelect and onSelectCondition receive the unscaled stored value; onSelectCondition also
     * gets the chosen operator text and the formatted display text.
     */
    public interface SelectListener {
        void onSelect(int value);
        void onCancel();
        void onSelectCondition(String compare,int value,String valueScale);
    }
}
