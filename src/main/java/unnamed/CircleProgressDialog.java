/*
 * builderCircle must run first, because it creates the dialog that setCancelable, show and unShow
 * use; calling them earlier throws NullPointerException. The layout is built in code, with a
 * spinner above the configuring caption.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavador.xtsmart.R;

/**
 * A circular progress shown while a speaker is being configured; Back asks the callback instead of
 * closing it.
 */
public class CircleProgressDialog {

    public interface Callback {
        void onBackListener();
    }

    public final Activity activity;
    public final Callback callback;
    public Dialog dialog;

    public CircleProgressDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public CircleProgressDialog builderCircle() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(R.string.ble_configuring);
        layout.addView(text);
        dialog = new Dialog(activity) {
            // Overriding onBackPressed stops Back from cancelling the dialog, whatever
            // setCancelable says; the callback alone decides what happens.
            @Override
            public void onBackPressed() {
                callback.onBackListener();
            }
        };
        dialog.setContentView(layout);
        return this;
    }

    /**
     * Back is unaffected by this setting, since onBackPressed is overridden.
     */
    public CircleProgressDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void unShow() {
        dialog.dismiss();
    }
}
