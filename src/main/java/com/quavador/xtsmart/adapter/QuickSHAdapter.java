/*
 * Lists devices as read-only rows showing each device's name and room, and setData replaces the
 * list and redraws all rows. No click handling is attached, so rows only display data.
 */
package com.quavador.xtsmart.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.xtsmart.bean.QuickShaAdapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备名称及所在位置列表适配器
 */
public class QuickSHAdapter extends RecyclerView.Adapter<QuickSHAdapter.ViewHolder> {

    public List<QuickShaAdapterBean> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<QuickShaAdapterBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        QuickShaAdapterBean adapterBean = items.get(position);
        // TextUtils.isEmpty treats null and "" alike, so a missing room shows the fixed not-set
        // label after the location prefix, while any other room value is shown as it is.
        holder.room.setText("位置：" + (TextUtils.isEmpty(adapterBean.getRoom()) ? "未设置" : adapterBean.getRoom()));
        // Relies on each bean having a non-null device object, whose name is shown.
        holder.name.setText(adapterBean.getTuyaDevice().getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558527, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131363247)
        public TextView name;

        @BindView(2131363586)
        public TextView room;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
