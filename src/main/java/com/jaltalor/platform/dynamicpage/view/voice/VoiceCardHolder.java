/*
 * Reuses VoiceView unchanged, so the search bar can sit in a page row with the same layout and
 * click handling.
 */
package com.jaltalor.platform.dynamicpage.view.voice;

import android.content.Context;

/**
 * The search bar as a row of a dynamic page.
 */
public class VoiceCardHolder extends VoiceView {

    public VoiceCardHolder(Context context) {
        super(context);
    }
}
