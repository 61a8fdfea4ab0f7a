/*
 * Lists devices with a name and an icon, and passes the DeviceBean of a tapped row to an
 * OnDeviceClickListener. refresh swaps in the caller's list and redraws. onCreateViewHolder stores
 * the parent's Context, which onBindViewHolder then hands to Glide to load each device's icon URL.
 * A holder is created before it is bound, so the context is set by the time it is read.
 */
package com.quavador.xtsmart.adapter;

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

import com.bumptech.glide.Glide;
import com.tuya.api.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class GwSubDeviceAdapter extends RecyclerView.Adapter<GwSubDeviceAdapter.ViewHolder> {
    /**
     * Set from the parent view in onCreateViewHolder rather than in the constructor, so it stays
     * null until the first row is created.
     */
    public Context context;
    public List<DeviceBean> devices = new ArrayList<>();
    public OnDeviceClickListener listener;


    public GwSubDeviceAdapter() {
    }

    public void refresh(List<DeviceBean> homes) {
        this.devices = homes;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558517, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DeviceBean bean = devices.get(position);
        holder.tvName.setText(bean.getName());
        Glide.with(context).load(bean.getIconUrl()).into(holder.imageView);
        // A new listener at each bind captures this row's bean, so a recycled row reports the
        // device it now shows. Taps are ignored while no listener is set.
        holder.layout.setOnClickListener((view) -> notifyItemClick(bean, view));
    }

    private void notifyItemClick(DeviceBean bean, View view) {
        if (listener != null) {
            listener.onClick(bean);
        }
    }


    @Override
    public int getItemCount() {
        return devices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(com.tuya.ota.R.id.layout)
        public View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public interface OnDeviceClickListener {

        void onClick(DeviceBean bean);

    }
}
