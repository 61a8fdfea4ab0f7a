/*
 * Adapter that shows one row per DeviceTypeAdapterBean: a category name above a nested
 * three-column grid of that category's device types. onCreateViewHolder inflates item_device_type
 * and records the parent's Context, which onBindViewHolder later needs for the grid layout
 * manager. Each bind builds a fresh ContentAdapter for the row's list and wraps its clicks, so the
 * outer listener receives both the row's DeviceCategory and the chosen DeviceType.
 */
package com.quavador.xtsmart.device.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.xtsmart.bean.DeviceCategory;
import com.quavador.xtsmart.bean.DeviceType;
import com.quavador.xtsmart.bean.DeviceTypeAdapterBean;
import com.tuya.api.R;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.MyViewHolder> {

    /**
     * Backing list, read live by getItemCount and onBindViewHolder. The constructor stores the
     * caller's list as given, so later changes to it need a notify call before they show.
     */
    public List<DeviceTypeAdapterBean> beans;
    public ItemClickListener clickListener;

    public Context context;

    public DeviceTypeAdapter(List<DeviceTypeAdapterBean> beans) {
        this.beans = beans;
    }

    /**
     * Does nothing when no listener has been set through setOnClickListener, so taps before
     * registration are dropped.
     */
    private void notifyItemClick(DeviceTypeAdapterBean bean, DeviceType deviceType) {
        if (clickListener != null) {
            clickListener.onClick(bean.getDeviceCategory(), deviceType);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DeviceTypeAdapterBean bean = beans.get(position);
        holder.tvType.setText(bean.getDeviceCategory().getName());
        // A new GridLayoutManager and ContentAdapter are made on every bind, so a recycled holder
        // never keeps the previous row's items. context is already set here because
        // onCreateViewHolder runs before any bind.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        holder.recyclerView.setLayoutManager(manager);
        ContentAdapter adapter = new ContentAdapter(bean.getList());
        adapter.setOnClickListener(deviceType -> notifyItemClick(bean, deviceType));
        holder.recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_type, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        public TextView tvType;
        @BindView(R.id.recyclerview)
        public RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onClick(DeviceCategory deviceCategory, DeviceType deviceType);
    }
}
