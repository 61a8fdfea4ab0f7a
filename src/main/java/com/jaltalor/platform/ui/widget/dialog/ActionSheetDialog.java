/*
 * Wraps an AlertDialog.Builder. The constructor merges the entries and sets the title, message,
 * list and cancel button; show creates the dialog once and reuses it afterwards. setCancelable
 * only records a flag that each show applies, so it can be called before or between shows.
 */
package com.jaltalor.platform.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A choice of entries, as a sheet from the bottom or an alert.
 */
public class ActionSheetDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private boolean cancelable = true;

    public enum Style {
        ActionSheet, Alert
    }

    public ActionSheetDialog(String title, String message, String cancel, String[] destructive, String[] others,
                             Context context, Style style, final ActionSheetListener listener) {
        // Destructive entries come first, then the others, so the index passed to the listener
        // counts from the first destructive entry; with no destructive entries, the others array
        // is used as given.
        String[] items = others;
        if (destructive != null && destructive.length > 0) {
            items = new String[destructive.length + (others == null ? 0 : others.length)];
            System.arraycopy(destructive, 0, items, 0, destructive.length);
            if (others != null) {
                System.arraycopy(others, 0, items, destructive.length, others.length);
            }
        }
        // The message is set only when there is no list, so the dialog shows either the entries or
        // the message.
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(items == null ? message : null);
        if (items != null) {
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.onSelect(ActionSheetDialog.this, which);
                }
            });
        }
        if (cancel != null) {
            // A null click listener leaves the button to just close the dialog.
            builder.setNegativeButton(cancel, null);
        }
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
