/*
 * Renders one playlist row from a Playable that an adapter binds. bindData stores the position and
 * the track. updateView then writes the number and title, and colors the title by comparing that
 * position with the playback state's current index. The playback state, download info, adapter and
 * order arrive through setters and are read only when updateView runs, so the row must be updated
 * again after they change. findViews must fill both text views before any bind.
 */
package com.jaltalor.platform.ui.view.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.widget.dialog.MusicPlayerListDialog;
import com.jaltalor.platform.utils.item.DownloadedItem;
import com.jaltalor.platform.utils.item.OrderItem;

/**
 * A row of the player's list: its number in the shown order and its title, marked while it is the
 * track that plays.
 */
public class PlaylistItemView extends BaseItemView implements ItemBindable<Playable> {
    private TextView numberView;
    private TextView titleView;
    /**
     * Read on each update, so the highlight follows whatever current index this state reports at
     * that time.
     */
    private MusicPlayerListDialog.PlaybackState playingItem;
    private DownloadedItem downloadedItem;
    private BaseAdapter2<Playable> musicAdapter;
    private OrderItem orderItem;
    private int position;
    private Playable playable;

    public PlaylistItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_playlist;
    }

    @Override
    public void findViews() {
        numberView = findViewById(R.id.tv_state_number);
        titleView = findViewById(R.id.tv_title);
    }

    public void setPlayingItem(MusicPlayerListDialog.PlaybackState playingItem) {
        this.playingItem = playingItem;
    }

    public void setDownloadedItem(DownloadedItem downloadedItem) {
        this.downloadedItem = downloadedItem;
    }

    public void setMusicAdapter(BaseAdapter2<Playable> musicAdapter) {
        this.musicAdapter = musicAdapter;
    }

    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    public void bindData(int position, Playable data) {
        this.position = position;
        this.playable = data;
        updateView();
    }

    /**
     * Shows the bound track; in the reversed order the numbers count down from the list's size.
     */
    public void updateView() {
        boolean reversed = orderItem != null && orderItem.isDescending();
        // Example: with ten tracks in descending order, position 0 shows 10 and position 9 shows
        // 1; in ascending order, position 0 shows 1.
        numberView.setText(String.valueOf(reversed ? orderItem.getTotalCount() - position : position + 1));
        titleView.setText(playable.getTitle());
        // The current index is compared with the adapter position, not with the shown number; with
        // no playback state set, no row is marked.
        boolean current = playingItem != null && playingItem.getCurrentIndex() == position;
        titleView.setTextColor(current ? Color.parseColor("#FFE94B3C") : Color.parseColor("#FF333333"));
    }
}
