/*
 * The Builder collects the activity, title, entries, listener and anchor, and build wraps them in
 * a focusable, full-width PopupWindow holding a scrollable column. showPopup clears and rebuilds
 * the rows from the builder every time, so changes to the selection or the entry list appear on
 * the next call. Tapping a row reports the entry to the select listener and then dismisses the
 * window. Every dismissal, whatever its cause, reaches the close listener.
 */
package com.jaltalor.platform.ui.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaltalor.platform.ui.widget.listener.OnCloseListener;
import com.jaltalor.platform.ui.widget.listener.OnItemSelectListener;

import java.util.List;

/**
 * A list under an anchor view to choose one entry from, the current one marked.
 */
public class ListSelectPopup {
    private final Builder builder;
    private final PopupWindow window;
    private final LinearLayout listView;
    private OnCloseListener closeListener;
    /**
     * Index of the row drawn in the highlight color; -1 marks none.
     */
    private int selection = -1;

    private ListSelectPopup(Builder builder) {
        this.builder = builder;
        listView = new LinearLayout(builder.activity);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setBackgroundColor(Color.WHITE);
        // The ScrollView lets a long list scroll inside the wrap-content window.
        ScrollView scroll = new ScrollView(builder.activity);
        scroll.addView(listView);
        // Passing true makes the window focusable, so it takes touches and the back key while it
        // is open.
        window = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so the window can react to outside touches on platforms
        // that need one; being transparent, it leaves the list's own white showing.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (closeListener != null) {
                    // Runs for row taps, outside touches and dismissPopup alike, and always passes
                    // null.
                    closeListener.onClose(null);
                }
            }
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setCancelable(boolean cancelable) {
        // Controls whether a touch outside the window closes it.
        window.setOutsideTouchable(cancelable);
    }

    public void setSelection(int position) {
        selection = position;
    }

    public boolean isPopupShowing() {
        return window.isShowing();
    }

    public void dismissPopup() {
        window.dismiss();
    }

    public void showPopup() {
        listView.removeAllViews();
        // Converts 14 density-independent pixels to pixels; for example, a density of 2 gives 28.
        int padding = (int) (14 * builder.activity.getResources().getDisplayMetrics().density);
        if (builder.title != null) {
            TextView title = new TextView(builder.activity);
            title.setPadding(padding, padding, padding, padding);
            title.setTextColor(Color.GRAY);
            title.setText(builder.title);
            listView.addView(title);
        }
        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            final Item item = builder.items.get(i);
            TextView row = new TextView(builder.activity);
            row.setPadding(padding, padding, padding, padding);
            row.setText(item.getText());
            // Only the row whose index equals selection gets the other color, so a selection of -1
            // or past the end marks nothing.
            row.setTextColor(i == selection ? 0xFFFF6633 : 0xFF333333);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so the close callback always follows the
                    // selection.
                    if (builder.listener != null) {
                        builder.listener.onItemSelect(item, position);
                    }
                    window.dismiss();
                }
            });
            listView.addView(row);
        }
        // Needs the builder's anchor; the window drops below it at full width.
        window.showAsDropDown(builder.anchorView);
    }

    /**
     * Supplies the text shown for one entry; the same object is passed back to the select
     * listener.
     */
    public interface Item {
        String getText();
    }

    /**
     * The setters return nothing, so calls do not chain; items must be set before showPopup
     * iterates them, and the activity before build.
     */
    public static class Builder {
        private Activity activity;
        private String title;
        private List<Item> items;
        private OnItemSelectListener listener;
        private View anchorView;

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        public void setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
        }

        public void setAnchorView(View anchorView) {
            this.anchorView = anchorView;
        }

        public ListSelectPopup build() {
            return new ListSelectPopup(this);
        }
    }
}
