/*
 * The texts are fixed at construction and applied in onCreate, which Dialog runs on the first
 * show, so showDialog only calls show. The listener is read at click time, so it may be set or
 * replaced any time before a tap.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavador.xtsmart.R;

/**
 * Offers a new app version: its number, its change notes, "立即升级" and, when the upgrade may be
 * put off, "取消".
 */
public class UpgradeDialog extends Dialog {
    public final String version;
    public final String changeNotes;
    /**
     * Controls only whether the cancel button is visible; setCancelable is never called here.
     */
    public final boolean cancelable;
    public UpgradeDialogListener listener;

    public interface UpgradeDialogListener {
        void onClickCancel();

        void onClickOk();
    }

    public UpgradeDialog(Context context, String version, String changeNotes, boolean cancelable) {
        super(context, R.style.AlertDialogStyle);
        this.version = version;
        this.changeNotes = changeNotes;
        this.cancelable = cancelable;
    }

    public void setListener(UpgradeDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        ((TextView) findViewById(R.id.upgrade_version)).setText("发现新版本 " + version);
        ((TextView) findViewById(R.id.upgrade_notes)).setText(changeNotes);
        Button cancel = findViewById(R.id.upgrade_cancel);
        // GONE rather than INVISIBLE, so when the upgrade cannot be put off the missing button
        // takes no space.
        cancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            // Neither button dismisses the dialog itself, and with no listener a tap does nothing.
            if (listener != null) {
                listener.onClickCancel();
            }
        });
        findViewById(R.id.upgrade_ok).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickOk();
            }
        });
    }
}
