/*
 * Contract with one method through which an implementing part receives an Activity.
 */
package com.jaltalor.platform.viewmodel.channel.widget;

import android.app.Activity;

/**
 * A header part that needs the activity showing the channel.
 */
public interface ChannelActivityView {
    void bindActivity(Activity activity);
}
