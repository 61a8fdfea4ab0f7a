/*
 * Lists devices by alias and, optionally, a trailing row that reads "添加新设备" (add a new device).
 * One device row can be drawn in the theme color through updateSelectColor, which stores the index
 * and redraws every row. Every row reports only its adapter position to ItemClickListener. When
 * hasAddItem is true, position devices.size() is the add row, so the caller tells the two kinds
 * apart by comparing against the device count.
 */
package com.quavador.companionapp.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.home.R;
import com.quavador.dca.device.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DevAdapter extends RecyclerView.Adapter<DevAdapter.ViewHolder> {
    private ItemClickListener itemClickListener;
    Context context;
    List<DeviceBean> devices = new ArrayList<>();
    /**
     * -1 means nothing is highlighted, because no row position equals -1.
     */
    private int selectedPos;
    boolean hasAddItem;

    public DevAdapter(Context context) {
        // The one-argument constructor always includes the add row.
        this(context, true);
    }

    public DevAdapter(Context context, boolean hasAddItem) {
        this.hasAddItem = hasAddItem;
        this.context = context;
        selectedPos = -1;
    }

    @Override
    public int getItemCount() {
        if (!hasAddItem) {
            return devices.size();
        }
        // For example, two devices with the add row give three rows, and position 2 is the add
        // row.
        return devices.size() + 1;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setNomalData(List<DeviceBean> data) {
        devices = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void updateSelectColor(int select) {
        this.selectedPos = select;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions below the device count are device rows; any other position is the add row.
        if (position < devices.size()) {
            holder.normalView.setTextColor(selectedPos == position ? ContextCompat.getColor(context, R.color.theme) : Color.parseColor("#141727"));
            // Each row layout holds both text views, and visibility is swapped on every bind
            // because a holder may be recycled between a device row and the add row.
            holder.addView.setVisibility(View.INVISIBLE);
            holder.normalView.setVisibility(View.VISIBLE);
            holder.normalView.setText(devices.get(position).getDeviceAlias());
        } else {
            holder.normalView.setVisibility(View.INVISIBLE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.addView.setText("添加新设备");
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the raw adapter position, which equals devices.size() for
                // the add row.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The stored context is replaced by the parent's context here, and later binds use it to
        // resolve the theme color.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_dev_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        private TextView normalView;
        private TextView addView;

        public ViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.main_dev_item);
            normalView = (TextView) view.findViewById(R.id.main_dev_item_normal);
            addView = (TextView) view.findViewById(R.id.main_dev_item_add);
        }
    }
}
