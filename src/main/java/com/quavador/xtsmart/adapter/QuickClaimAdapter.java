/*
 * Lists strings as rows that can be tapped or removed through a delete icon, passing the row index
 * to a ClaimItemListener. setArrList replaces the backing list, logs it and redraws every row.
 * onBindViewHolder sets the text and wires both the row and the delete icon to private handlers
 * that call the listener only when one is set. The listener decides what a tap or delete means,
 * because the adapter itself never changes the list.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tuya.api.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可删除项的文本列表适配器
 */
public class QuickClaimAdapter extends RecyclerView.Adapter<QuickClaimAdapter.ViewHolder> {

    public static final String logTag = "QuickClaimAdapter";
    public ClaimItemListener listener;
    public List<String> items = new ArrayList<>();

    /**
     * Neither argument is stored; the row count depends only on items.
     */
    public QuickClaimAdapter(Context context, int size) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setArrList(List<String> arrList) {
        this.items = arrList;
        Log.d(logTag, "update: " + items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ClaimItemListener listener) {
        this.listener = listener;
    }

    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private void handleItemDelClick(int position, View view) {
        if (listener != null) {
            listener.onItemDelClick(position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvOp.setText(items.get(position));
        // Both lambdas capture the position passed to this bind, so a click reports the index the
        // row had when it was last bound.
        holder.item.setOnClickListener(view -> handleItemClick(position, view));
        holder.ivDel.setId(position);
        holder.ivDel.setOnClickListener(view -> handleItemDelClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558524, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        public TextView tvOp;

        @BindView(2131362850)
        public ImageView ivDel;

        @BindView(2131363529)
        public RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the bound row index; removing the item and refreshing the list is
     * left to the implementer.
     */
    public interface ClaimItemListener {

        void onItemClick(int position);

        void onItemDelClick(int position);
    }
}
