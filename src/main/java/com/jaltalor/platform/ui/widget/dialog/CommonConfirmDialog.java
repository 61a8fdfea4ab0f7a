/*
 * A confirm dialog that shows an HTML-formatted message with OK and Cancel buttons, each routed to
 * an overridable hook that by default just dismisses.
 */
package com.jaltalor.platform.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaltalor.platform.R;

public class CommonConfirmDialog extends Dialog {
    private final String message;

    /**
     * The message is parsed with Html.fromHtml when the views are created, so tags in it render as
     * formatting.
     */
    public CommonConfirmDialog(@NonNull Context context, String message) {
        super(context, R.style.jaltalor_dialog_fullscreen_dim);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_dialog_common_confirm);
        initViews();
    }

    /**
     * Called from the OK button with this dialog. Subclasses override it to act on confirmation
     * and must call dismiss themselves if the dialog should close.
     */
    public void confirmDialog(Dialog dialog) {
        // 默认关闭
        dismiss();
    }

    public void cancelDialog(Dialog dialog) {
        // 默认关闭
        dismiss();
    }

    /**
     * 显示消息并绑定确定、取消按钮
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tv_message)).setText(Html.fromHtml(message));
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog(CommonConfirmDialog.this);
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog(CommonConfirmDialog.this);
            }
        });
    }
}
