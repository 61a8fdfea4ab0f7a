// Stand-in for the IoT SDK UI kit's DialogUtil (not served): the bundles' plain dialogs.
package com.tuya.smart.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * A message with a cancel and a confirm button; the listener is told 1 for confirm and 0 for
     * cancel.
     */
    public static Dialog simpleSmartDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onClick(d, 0))
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onClick(d, 1))
                .create();
        dialog.show();
        return dialog;
    }
}
