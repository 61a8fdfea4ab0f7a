/*
 * Shows HTML as styled text in a text view.
 */
package com.jaltalor.platform.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows an HTML text (an album's rich intro).
 */
public class RichTextView extends TextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        // A null text is shown as empty instead of reaching the HTML parser; compact mode
        // separates blocks with single line breaks.
        setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
