/*
 * Shows an album's tracks as numbered rows with the title and a formatted duration.
 * setChildrenData replaces the list and turns on the click handling, so rows ignore taps until it
 * has been called once. A tap gives MediaPlayerController the tapped index and the whole list,
 * then reports the position and the track's play URL to the registered OnItemClickListener.
 */
package com.quavador.companionapp.module.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.home.R;
import com.quavador.dca.entity.child.MusicBean;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.MediaPlayerController;

public class AlbumDetailActivityAdapter extends RecyclerView.Adapter<AlbumDetailActivityAdapter.ViewHolder> {
    private OnItemClickListener itemClickListener;
   List<MusicBean> musicList = new LinkedList<>();
    private Context context;
    /**
     * Click gate: it starts at 0 and only setChildrenData sets it to 1, which is the one value
     * onClick acts on.
     */
    private int playState = 0;
    public AlbumDetailActivityAdapter(Context context) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.demo);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }
    public void reSort(Boolean b) {
        notifyDataSetChanged();
    }

    public void setChildrenData(List<MusicBean> datas) {
        // The caller's list is kept by reference, so later changes to it show up on the next
        // refresh.
        this.musicList = datas;
        playState = 1;
        notifyDataSetChanged();
    }
    public interface OnItemClickListener {
        void onItemClick(int position, String url);
    }
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.nameView.setText(musicList.get(position).getMusicTitle());
        // This view gets the track duration run through CommonUtils.secToTime, not a singer name.
        holder.singerView.setText(CommonUtils.secToTime(musicList.get(position).getDuration()));
        // Row numbers are one-based: position 0 shows "1" and position 4 shows "5".
        holder.sortView.setText("" + (position + 1));

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playState == 1) {
                    Log.i("sortlog","setCurPlayIndex:"+position);
                    // The index and the playlist are handed to the controller before the listener
                    // runs, so the listener already sees the new controller state when it starts
                    // playback.
                    MediaPlayerController.setCurPlayIndex(position);
                    MediaPlayerController.setChildrenPlayList(musicList);
                    itemClickListener.onItemClick(position,musicList.get(position).getPlay_url());
                }
            }
        });
    }

    @Override
    public AlbumDetailActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_activity_album_detail_item, viewGroup, false);
        AlbumDetailActivityAdapter.ViewHolder vh = new ViewHolder(view);

        return vh;
    }


    /**
     * Looks up the four row views by id once, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView sortView;
        public TextView nameView;
        public TextView singerView;

        public ViewHolder(View v) {
            super(v);
            itemLayout = (RelativeLayout) v.findViewById(R.id.activity_all_sort_item_detail_item);
            sortView = (TextView) v.findViewById(R.id.activity_all_sort_item_detail_item_sort);
            nameView = (TextView) v.findViewById(R.id.activity_all_sort_item_detail_item_name);
            singerView = (TextView) v.findViewById(R.id.activity_all_sort_item_detail_item_singer);
        }
    }
}
