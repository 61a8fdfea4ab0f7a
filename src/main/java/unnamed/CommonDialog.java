/*
 * Builds the dialog from the shared common layout, then uses the type to pick whether the message
 * or the edit box shows. Types 5, 7, 9 and 12 replace the given text with a fixed message, so
 * their text argument is ignored. Both buttons forward to whatever listener is set at the time of
 * the click, so setListener can come after construction; with none set, a tap does nothing.
 * Callers read the entered name back through getEditText.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavador.xtsmart.R;

/**
 * The app's two-button dialog. The type says what it asks: 1 and 6 ask for a name (the text is the
 * name to start from), the others show a message; the listener hears OK and Cancel and dismisses
 * the dialog itself.
 */
public class CommonDialog extends Dialog {
    public final TextView titleView;
    public final TextView messageView;
    public final EditText editText;
    public final Button btnLeft;
    public final Button btnRight;
    /**
     * Read when a button is clicked, not when the dialog is built, so a listener set later still
     * receives the clicks.
     */
    public OkCancelListener listener;

    public interface OkCancelListener {
        void onClickOk();

        void onClickCancel();
    }

    public interface ClickListener extends OkCancelListener {
    }

    /**
     * With no title or text, the title row is hidden, a name type starts with an empty edit box,
     * and an ordinary message type shows an empty message.
     */
    public CommonDialog(Context context, int type) {
        this(context, type, null, null);
    }

    public CommonDialog(Context context, int type, String title, String text) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_common);
        titleView = findViewById(R.id.common_dialog_title);
        messageView = findViewById(R.id.common_dialog_message);
        editText = findViewById(R.id.common_dialog_edit);
        btnLeft = findViewById(R.id.common_dialog_cancel);
        btnRight = findViewById(R.id.common_dialog_ok);
        // For example, type 6 with text "Kitchen" hides the message view and shows "Kitchen" in
        // the edit box with the cursor after the last character.
        boolean asksName = type == 1 || type == 6;
        String message = text;
        // Fixed texts: type 5 asks to open settings for the location permission needed to search
        // for devices, 7 confirms leaving device network setup, 9 says the app is already the
        // latest version, and 12 confirms deleting a quick instruction.
        if (type == 5) {
            message = "搜索设备需要位置权限，是否前往设置开启？";
        } else if (type == 7) {
            message = "确定退出设备配网吗？";
        } else if (type == 9) {
            message = "当前已是最新版本";
        } else if (type == 12) {
            message = "确定删除这条快捷指令吗？";
        }
        titleView.setText(title);
        // A null or empty title collapses the title view, so no blank row is left above the
        // message.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(asksName ? View.GONE : View.VISIBLE);
        editText.setVisibility(asksName ? View.VISIBLE : View.GONE);
        if (asksName && text != null) {
            editText.setText(text);
            // Puts the cursor at the end, so the user can edit from the end of the starting name.
            editText.setSelection(text.length());
        }
        btnLeft.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickCancel();
            }
        });
        btnRight.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickOk();
            }
        });
    }

    public void setListener(OkCancelListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    /**
     * The edit box's current text, untrimmed; it is empty when nothing was typed, including for
     * message types where the box is hidden.
     */
    public String getEditText() {
        return editText.getText().toString();
    }

    public Button getBtnRight() {
        return btnRight;
    }
}
