/*
 * Shows a list of DeviceType items as rows that display each type's name, and forwards a tap on a
 * row to one ItemClickListener. The adapter reads the list it was built with by reference at every
 * count and bind. The listener is looked up only when a tap happens, so setOnClickListener may be
 * called before or after rows are bound.
 */
package com.quavador.xtsmart.device.add;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.xtsmart.bean.DeviceType;
import com.tuya.api.R;

import java.util.List;

/**
 * The grid of one category's device types; a tap reports the device type.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.MyViewHolder> {

    /**
     * Read directly for size and position, so it must not be null; changes the caller makes to
     * this list show once the adapter is told to refresh.
     */
    public List<DeviceType> types;
    public ItemClickListener clickListener;

    public ContentAdapter(List<DeviceType> types) {
        this.types = types;
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_type_content, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DeviceType type = types.get(position);
        holder.tvName.setText(type.getName());
        // The listener is read at tap time, so a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(type);
            }
        });
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_device_type_name);
        }
    }

    public interface ItemClickListener {
        void onClick(DeviceType deviceType);
    }
}
