/*
 * Reuses the common dialog layout with the title and edit box hidden, leaving only the message and
 * the two buttons. Every setter returns the dialog, so setup can be chained before showDialog.
 * Nothing here dismisses the dialog, so a click listener that should close it must call dismiss
 * itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavador.xtsmart.R;

/**
 * A message with Cancel and a confirm button, set up fluently. The listeners decide whether the
 * dialog closes.
 */
public class ConfirmDialog extends Dialog {
    private final TextView messageView;
    private final Button negativeBtn;
    private final Button positiveBtn;

    public ConfirmDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_common);
        findViewById(R.id.common_dialog_title).setVisibility(View.GONE);
        findViewById(R.id.common_dialog_edit).setVisibility(View.GONE);
        messageView = findViewById(R.id.common_dialog_message);
        negativeBtn = findViewById(R.id.common_dialog_cancel);
        positiveBtn = findViewById(R.id.common_dialog_ok);
    }

    public ConfirmDialog setMsg(String msg) {
        messageView.setText(msg);
        return this;
    }

    /**
     * Replaces only the confirm button's label from the layout; the cancel label always stays as
     * the layout sets it.
     */
    public ConfirmDialog setPositiveTxt(String text) {
        positiveBtn.setText(text);
        return this;
    }

    public ConfirmDialog setOnNegativeBtnClickListener(View.OnClickListener listener) {
        negativeBtn.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setOnPositiveBtnClickListener(View.OnClickListener listener) {
        positiveBtn.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog showDialog() {
        show();
        return this;
    }
}
