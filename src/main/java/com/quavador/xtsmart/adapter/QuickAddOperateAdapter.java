/*
 * Shows a list of strings as tappable text rows in a RecyclerView and reports the tapped row's
 * index to an optional listener. setNomalData swaps in the whole list and redraws every row,
 * onCreateViewHolder inflates a row whose text view the ViewHolder binds through ButterKnife, and
 * onBindViewHolder fills the text and attaches the click handler.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加操作指令列表适配器
 */
public class QuickAddOperateAdapter extends RecyclerView.Adapter<QuickAddOperateAdapter.ViewHolder> {

    public OnItemClickListener itemClickListener;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setNomalData stores the
     * caller's list reference, so later changes to that list appear on the next refresh.
     */
    public List<String> items = new ArrayList<>();

    public QuickAddOperateAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setNomalData(List<String> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updateSelectColor(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvItem.setText(items.get(position));
        // A new listener is attached on every bind; it reports the position captured at bind time
        // and does nothing while no listener is set.
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131559108, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131364236)
        public TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
