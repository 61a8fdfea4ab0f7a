/*
 * Shows a single-choice list of devices, each row with a name, an icon and a check box, and tracks
 * the chosen row in selectedIndex. Tapping a row, or pressing its check box, calls refresh(int),
 * which stores the new index and redraws every row so that only the selected row's box is checked.
 * Unchecking by hand sets the index to -1, meaning nothing is chosen, and getSelectedDevice turns
 * the index back into a device. refresh(List) swaps the device list without touching
 * selectedIndex, and onCreateViewHolder caches the Context that Glide needs during binding.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import unnamed.AppLog;

public class ZigbeeSelAdapter extends RecyclerView.Adapter<ZigbeeSelAdapter.MyViewHolder> {
    public List<DeviceBean> devices = new ArrayList<>();
    public DeviceClickListener listener;
    public Context context;
    /**
     * Starts at 0, so the first device counts as selected once a list arrives; -1 means no
     * selection.
     */
    public int selectedIndex = 0;

    @Override
    public int getItemCount() {
        AppLog.d("xxx", "getItemCount : "+ devices.size());
        return devices.size();
    }

    /**
     * Returns null when the selection was cleared to -1 or the index is outside the current list.
     */
    public DeviceBean getSelectedDevice() {
        if (selectedIndex < 0 || selectedIndex >= devices.size()) {
            return null;
        } else {
            return devices.get(selectedIndex);
        }
    }

    /**
     * Leaves selectedIndex as it is, so the old index now points at whatever device sits at that
     * position in the new list, or at none if the new list is shorter.
     */
    public void refresh(List<DeviceBean> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        public TextView tvName;
        @BindView(com.tuya.ota.R.id.layout)
        public View layout;
        @BindView(R.id.cb)
        public CheckBox cb;
        @BindView(R.id.image)
        public ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DeviceClickListener {
        void onClick(DeviceBean bean);
    }

    public void setOnClickListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        DeviceBean bean = this.devices.get(position);

        holder.tvName.setText(bean.getName());

        // Every bind resets the box from selectedIndex; with selectedIndex 2, only the third row
        // shows as checked.
        holder.cb.setChecked(position == selectedIndex);

        Glide.with(context)
                .load(bean.getIconUrl())
                .into(holder.imageView);

        // Clicking anywhere on the row selects it, even when it is already selected.
        holder.layout.setOnClickListener(v -> onRowClick(position, v));

        // The listener is replaced on each bind, so it refers to the position this row was last
        // bound with.
        holder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckChanged(holder, position, buttonView, isChecked);
        });


    }

    private void onCheckChanged(MyViewHolder holder, int position, CompoundButton buttonView, boolean isChecked) {

        AppLog.d("ZigbeeSelAdapter", "isChecked : " + isChecked + " pos : " + holder.getAdapterPosition());
        // only user taps change the selection, not setChecked during binding
        if (isChecked) {
            // Pressing the box on row 3 sets selectedIndex to 3 and redraws, which unchecks the
            // previously chosen row.
            if (buttonView.isPressed()) {
                refresh(position);
            }
        } else {
            if (buttonView.isPressed()) {
                // Unchecking the selected box leaves no device selected, so getSelectedDevice
                // returns null.
                refresh(-1);
            }
        }
    }

    private void onRowClick(int position, View v) {
        refresh(position);
    }

    /**
     * Redraws the whole list because both the old and the new selected rows change their check
     * box.
     */
    public void refresh(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached for Glide in onBindViewHolder, which relies on a row being created before it is
        // bound.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_device, parent, false);
        return new MyViewHolder(view);
    }

}
