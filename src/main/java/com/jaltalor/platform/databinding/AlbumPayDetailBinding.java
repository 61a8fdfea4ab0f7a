/*
 * Finds the paid album detail page's one view, a RichTextView, by id under the given root, and
 * keeps it in a final field for callers.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.RichTextView;

/**
 * The views of layout jaltalor_fragment_album_pay_impl_detail by id.
 */
public class AlbumPayDetailBinding extends FragmentBinding {
    public final RichTextView richTextView;

    public AlbumPayDetailBinding(View rootView) {
        super(rootView);
        richTextView = rootView.findViewById(R.id.rich_text_view);
    }
}
