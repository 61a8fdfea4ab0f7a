/*
 * ActionSheetDialog calls onSelect with itself and the tapped entry's index.
 */
package com.jaltalor.platform.ui.widget.dialog;

public interface ActionSheetListener {
    /**
     * @param which the position of the chosen entry among the other entries
     */
    void onSelect(Object o, int which);
}
