/*
 * Feeds a RecyclerView with DeviceAdapterBean rows, each showing an action icon, a device icon and
 * a name. The isSecondary flag picks the action icon for the whole list: add when true and delete
 * when false. A tap on that icon hands the row's bean to the registered OnClickListener.
 * Central-control beans are drawn from their QuavaDor device, and every other bean from its Tuya
 * device, whose icon Glide loads by URL. refresh swaps in a new list and redraws every row.
 */
package com.quavador.xtsmart.room.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.xtsmart.bean.DeviceAdapterBean;
import com.quavador.xtsmart.bean.DeviceCategory;
import com.bumptech.glide.Glide;
import com.tuya.api.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.MyViewHolder> {
    /**
     * refresh stores the caller's list object itself, so later changes the caller makes to that
     * list appear at the next bind.
     */
    public List<DeviceAdapterBean> items = new ArrayList<>();
    public boolean isSecondary = false;
    public OnClickListener listener;
    public Context context;
    public DeviceAdapter(boolean isSecondary){
        this.isSecondary = isSecondary;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image1)
        public ImageView image1;
        @BindView(R.id.image2)
        public ImageView image2;
        @BindView(R.id.tv)
        public TextView tv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder uses this saved context for drawables and Glide, and RecyclerView
        // always creates a holder before binding it.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_center, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DeviceAdapterBean dataBean = items.get(position);
        // The listener is set again on every bind and captures this row's bean, so a recycled
        // holder reports the row it now shows.
        holder.image1.setOnClickListener(view -> onItemClick(dataBean, view));
        if (isSecondary) {
            holder.image1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_device_add));
        }else {
            holder.image1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_device_delete));
        }
        // Central-control items read the QuavaDor device and every other category reads the Tuya
        // device, so each bean must carry the object for its category.
        if (dataBean.getDeviceCategory() == DeviceCategory.CENTRAL_CONTROL){
            //中控
            holder.image2.setImageDrawable(context.getResources().getDrawable(R.drawable.device_01));
            holder.tv.setText(dataBean.getQuavaDorDevice().getDeviceAlias());
        }else {
            //直连
            Glide.with(context)
                    .load(dataBean.getTuyaDevice().getIconUrl())
                    .into(holder.image2);
            holder.tv.setText(dataBean.getTuyaDevice().getName());
        }
    }

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

    private void onItemClick(DeviceAdapterBean deviceAdapterBean, View view) {
        // With no listener registered, taps are ignored.
        if (listener != null){
            listener.onClick(deviceAdapterBean);
        }
    }

    public interface OnClickListener{
        void onClick(DeviceAdapterBean deviceAdapterBean);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refresh(List<DeviceAdapterBean> items) {
        this.items = items;
        // notifyDataSetChanged redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged();
    }
}
