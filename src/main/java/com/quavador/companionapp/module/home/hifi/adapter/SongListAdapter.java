/*
 * Shows a list of songs in a RecyclerView, numbering rows from 1 and highlighting the row of the
 * song being played. setData replaces the list and setPlaySong moves the highlight by looking up a
 * song id; both redraw every row through notifyDataSetChanged. The highlight is stored as an
 * index, not a song, so after setData the old index stays until setPlaySong runs again. A tap on a
 * row passes the whole list and that row's index to the listener from setItemClickListener, which
 * has to be set before any row is tapped.
 */
package com.quavador.companionapp.module.home.hifi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;

import java.util.ArrayList;
import java.util.List;

import unnamed.Song;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.ViewHolder> {
    /**
     * Fixed ARGB colours: colorSelected marks the playing row; the other three are the normal
     * title, singer and index colours.
     */
    public static final int colorSelected = Color.parseColor("#FF2C68FF");
    public static final int colorTitle = Color.parseColor("#FF141727");
    public static final int colorSubtitle = Color.parseColor("#FF8E8E92");
    public static final int colorIndex = Color.parseColor("#FF69696C");

    public Context context;
    public String tag = SongListAdapter.class.getSimpleName();
    public List<Song> songs = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public SongListAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public void setData(List<Song> songs) {
        // The list is stored by reference, so changes made to it later reach the screen only after
        // another notify call.
        this.songs = songs;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // Position of the song currently playing, or -1 if none
    public int selectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(List<Song> data, int position);
    }

    /**
     * Takes the first song whose id equals songNumber. If no song matches, selectedPosition keeps
     * its old value and the old row stays highlighted; a null or empty songNumber clears the
     * highlight.
     */
    public void setPlaySong(String songNumber) {
        Log.d(tag, "setPlaySong: " + songNumber);
        if (!TextUtils.isEmpty(songNumber)) {
            for (int i = 0; i < songs.size(); i++) {
                if (songs.get(i).getId().equals(songNumber)) {
                    selectedPosition = i;
                    break;
                }
            }
        } else {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(songs.get(position).getTitle());
        holder.time.setText(songs.get(position).getSinger().getTitle());
        // Row numbers are 1-based: position 0 shows "1", position 9 shows "10".
        holder.number.setText(position + 1 + "");

        // A new listener is made on each bind and captures this position, so a recycled row always
        // reports the index it was last bound to.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(songs, position);
            }
        });

        // Both branches set all three colours, because a recycled holder may still carry the
        // selected colour from another row.
        if (position == selectedPosition) {
            holder.name.setTextColor(colorSelected);
            holder.time.setTextColor(colorSelected);
            holder.number.setTextColor(colorSelected);
        } else {
            holder.name.setTextColor(colorTitle);
            holder.time.setTextColor(colorSubtitle);
            holder.number.setTextColor(colorIndex);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_activity_album_detail_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.activity_all_sort_item_detail_item)
        public RelativeLayout layout;
        @BindView(R2.id.activity_all_sort_item_detail_item_sort)
        public TextView number;
        @BindView(R2.id.activity_all_sort_item_detail_item_name)
        public TextView name;
        @BindView(R2.id.activity_all_sort_item_detail_item_singer)
        public TextView time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
