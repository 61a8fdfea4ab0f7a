/*
 * Shows an ordered list of CommandAdapter entries, each with its command text and a label for its
 * kind. Rows can be reordered by dragging and removed or opened by tapping. As an ItemTouchAdapter
 * it offers onItemMoved, which reorders items in place and hands the whole reordered list to the
 * OperateActionListener. The click handlers read the holder's adapter position at tap time, so
 * they stay correct after moves that do not rebind rows.
 */
package com.quavador.xtsmart.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.dca.entity.device.CommandType;
import com.quavador.xtsmart.base.bean.CommandAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ItemTouchAdapter;

/**
 * 可拖动排序的指令列表适配器
 */
public class QuickOperateAdapter extends RecyclerView.Adapter<QuickOperateAdapter.ViewHolder> implements ItemTouchAdapter {

    public List<CommandAdapter> items = new ArrayList<>();
    public OperateActionListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Moves one element by swapping it step by step with its neighbour, which keeps all other
        // elements in order; for example, moving from 1 to 3 in [A,B,C,D] swaps 1 and 2 to give
        // [A,C,B,D], then 2 and 3 to give [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        if (listener != null) {
            listener.onItemMoved(items);
        }
    }

    /**
     * Both drag hooks return true for every position, so any row may be dragged and dropped.
     */
    @Override
    public boolean onItemDrag(int position) {
        return true;
    }

    @Override
    public boolean onItemDrop(int position) {
        return true;
    }

    public void setArrList(List<CommandAdapter> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OperateActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tvOp.setText(items.get(position).getCommand().getText());
        // Picks the reply label when the command's type string equals CommandType.REPLY's type and
        // the operation-command label otherwise; equals is called on the stored type, so that type
        // must not be null.
        holder.tvTypeOp.setText(items.get(position).getCommand().getType().equals(CommandType.REPLY.getType()) ? "回复语" : "操作指令");
        holder.ivDel.setId(position);
        // Passing the holder instead of the bound position lets the handler look up the row's
        // position when the click happens.
        holder.ivDel.setOnClickListener((View v) -> handleDeleteClick(holder, v));
        holder.layout.setOnClickListener((View v) -> handleItemClick(holder, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558523, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    private void handleItemClick(ViewHolder holder, View view) {
        if (listener != null) {
            listener.onItemClick(holder.getAdapterPosition());
        }
    }

    private void handleDeleteClick(ViewHolder holder, View view) {
        if (listener != null) {
            listener.onItemDelClick(holder.getAdapterPosition());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131364197)
        public TextView tvOp;

        @BindView(2131364339)
        public TextView tvTypeOp;

        @BindView(2131362850)
        public ImageView ivDel;

        @BindView(2131363152)
        public LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OperateActionListener {
        void onItemDelClick(int position);

        void onItemClick(int position);

        void onItemMoved(List<CommandAdapter> items);
    }
}
