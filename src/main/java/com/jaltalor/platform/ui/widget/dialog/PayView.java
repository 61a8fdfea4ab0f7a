/*
 * Inflates the pay layout into itself, fills the title from the Playable, and wires the pay button
 * to start an activity named by class within this app's context. setPlayable can be called again
 * when the locked track changes; it only replaces the title text. The album and the subscription
 * holder are kept from construction for the view's lifetime.
 */
package com.jaltalor.platform.ui.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * The now-playing page's cover over a locked track of a paid album: what the track is, that it
 * must be bought, and a button that opens the purchase.
 */
public class PayView extends FrameLayout {
    private static final String PAY_PAGE = "com.jaltalor.platform.ui.activity.PayDialogActivity";
    private final TextView titleView;
    private final Album album;
    private final SubscriptionEnable subscriptionEnable;

    public PayView(Context context, SubscriptionEnable subscriptionEnable, Album album, Playable playable) {
        super(context);
        this.subscriptionEnable = subscriptionEnable;
        this.album = album;
        LayoutInflater.from(context).inflate(R.layout.jaltalor_view_music_player_pay, this, true);
        titleView = findViewById(R.id.tv_pay_title);
        findViewById(R.id.btn_pay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is named by string, so that class must exist in this app; the intent
                // carries no extras about the album or the track.
                getContext().startActivity(new Intent().setClassName(getContext(), PAY_PAGE));
            }
        });
        // Called last, so titleView is already found when the first title is written.
        setPlayable(playable);
    }

    public void setPlayable(Playable playable) {
        titleView.setText(playable.getTitle());
    }
}
