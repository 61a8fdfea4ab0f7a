/*
 * Shows a list of tracks as rows, each with a one-based number, title and artist, and highlights
 * the row at selectedPosition in a single accent color. setData replaces the list and redraws
 * every row. onCreateViewHolder inflates a row whose holder fills its views through ButterKnife.
 * onBindViewHolder fills and colors that row and wires taps to the registered listener, passing
 * the whole list and the row's position.
 */
package com.quavador.companionapp.module.home.xmly.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.jaltalor.platform.sdk.XmlyTrack;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.ViewHolder> {

    public String TAG = SongListAdapter.class.getSimpleName();

    public List<XmlyTrack> items = new ArrayList<>();

    public Context context;

    public OnItemClickListener itemClickListener;

    /**
     * Index of the highlighted row. The constructor sets it to -1, which matches no position, so
     * no row is highlighted until a caller changes it.
     */
    public int selectedPosition;

    public static final int selectedColor = Color.parseColor("#FF2C68FF");
    public static final int titleColor = Color.parseColor("#FF141727");
    public static final int timeColor = Color.parseColor("#FF8E8E92");
    public static final int numberColor = Color.parseColor("#FF69696C");

    public SongListAdapter(Context context) {
        this.context = context;
        selectedPosition = -1;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<XmlyTrack> data) {
        Log.d(TAG, "setData: ");
        // Stores the caller's list itself, not a copy, so the adapter must be notified of any
        // later changes to it. A null list would make getItemCount throw.
        this.items = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(items.get(position).getTitle());
        holder.time.setText(items.get(position).getArtist());
        // Positions start at 0, so the first row shows 1.
        holder.number.setText((position+1) + "");


        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. The listener must be set
                // before any tap, because it is called without a null check.
                itemClickListener.onItemClick(items, position);
            }
        });

        // Both branches set all three colors, because a recycled row that was highlighted would
        // otherwise keep the accent color.
        if (position == selectedPosition) {
            holder.name.setTextColor(selectedColor);
            holder.time.setTextColor(selectedColor);
            holder.number.setTextColor(selectedColor);


        } else {
            holder.name.setTextColor(titleColor);
            holder.time.setTextColor(timeColor);
            holder.number.setTextColor(numberColor);

        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.home_activity_album_detail_item, parent, false);
        return new ViewHolder(itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(List<XmlyTrack> tracks, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2960)
        public RelativeLayout layout;
        @BindView(2963)
        public TextView number;
        @BindView(2961)
        public TextView name;
        @BindView(2962)
        public TextView time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
