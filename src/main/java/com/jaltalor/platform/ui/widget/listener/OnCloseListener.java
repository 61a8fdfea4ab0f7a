/*
 * Callback for a close event, passed the triggering object untyped.
 */
package com.jaltalor.platform.ui.widget.listener;

public interface OnCloseListener {
    void onClose(Object button);
}
