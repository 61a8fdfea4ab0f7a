/*
 * Shows a grid of picture paths, plus an add-picture cell while there are fewer than maxCount
 * pictures. getItemCount and isAddPosition place the add cell at index pictures.size(), and
 * getItemViewType tags that cell 1 and each picture 2. onBindViewHolder branches on the tag: the
 * add cell shows a fixed image and calls addPicListener, while a picture cell loads its path
 * through Glide and calls the item listener with its index.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public OnAddPicListener addPicListener;
    public int viewType = 0;
    public OnGridItemClickListener listener;
    public Context context;
    /**
     * Index i of this list is grid position i; the add cell, when present, follows the last
     * picture.
     */
    public List<String> pictures = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Picture count at which the add cell is left out.
     */
    public int maxCount = 5;
    public RequestOptions requestOptions;

    public GridImageAdapter(Context context, OnAddPicListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Glide skips both memory and disk caching for these loads, so each bind reloads the image
        // from its path. A placeholder shows while the image loads, and a fixed drawable shows on
        // failure.
        requestOptions = new RequestOptions()
                .placeholder(2131231464)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.img_load2)
                .fitCenter();
        this.addPicListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            deleteView = itemView.findViewById(R.id.delete_view);
        }
    }

    // the position right after the last picture holds the "add picture" item
    public final boolean isAddPosition(int position) {
        int index = pictures.size() == 0 ? 0 : pictures.size();
        return position == index;
    }

    @Override
    public int getItemCount() {
        // With maxCount 5, three pictures give 4 cells: positions 0 to 2 are pictures and 3 is the
        // add cell. Five pictures give 5 cells and no add cell, because position 5 is never asked
        // for.
        if (pictures.size() < maxCount) {
            return pictures.size() + 1;
        } else {
            return pictures.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for the add cell and 2 for a picture. The result is also kept in the viewType
        // field.
        if (isAddPosition(position)) {
            viewType = 1;
        } else {
            viewType = 2;
        }
        return viewType;
    }

    public void setList(List<String> lists) {
        if (lists != null) {
            AppLog.d("GridImageAdapter", "setList: " + lists.toString());
        }
        // Stores the given list itself, not a copy; the log line is written only for a non-null
        // list.
        this.pictures = lists;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (position < 3) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // Branches on the type chosen by getItemViewType, so the add cell and the picture cells
        // share one layout and differ only in what is bound here.
        if (holder.getItemViewType() == 1) {
            holder.imageView.setImageResource(2131230920);
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicListener.onAddPicClick();
                }
            });
        } else {
            String path = pictures.get(position);
            Glide.with(context).load(path).apply(requestOptions).into(holder.imageView);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured at bind time, and it also indexes pictures.
                    listener.onItemClick(position, v);
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131558709, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static interface OnGridItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddPicListener {
        void onAddPicClick();
    }
}
