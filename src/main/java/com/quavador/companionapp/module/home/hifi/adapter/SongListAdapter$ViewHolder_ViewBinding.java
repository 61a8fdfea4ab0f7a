/*
 * Wires the four view fields of a song-list row holder to the views in the row layout, and clears
 * them again on unbind. The constructor looks up each view by id and checks its type; ButterKnife
 * throws if a required view is missing. unbind may run only once, because it nulls the stored
 * holder and a second call hits the exception.
 */
package com.quavador.companionapp.module.home.hifi.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;

public class SongListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SongListAdapter.ViewHolder holder;

    @UiThread
    public SongListAdapter$ViewHolder_ViewBinding(SongListAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.layout = Utils.findRequiredViewAsType(source, R.id.activity_all_sort_item_detail_item, "field 'layout'", RelativeLayout.class);
        holder.number = Utils.findRequiredViewAsType(source, R.id.activity_all_sort_item_detail_item_sort, "field 'number'", TextView.class);
        holder.name = Utils.findRequiredViewAsType(source, R.id.activity_all_sort_item_detail_item_name, "field 'name'", TextView.class);
        // The time field is bound to the singer view id, and the adapter fills it with the
        // singer's title.
        holder.time = Utils.findRequiredViewAsType(source, R.id.activity_all_sort_item_detail_item_singer, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SongListAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored reference before the fields is what makes any later unbind call fail
        // the null check above.
        this.holder = null;

        holder.layout = null;
        holder.number = null;
        holder.name = null;
        holder.time = null;
    }
}
