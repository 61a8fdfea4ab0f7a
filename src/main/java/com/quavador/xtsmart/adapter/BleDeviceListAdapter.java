/*
 * Keeps a list of Bluetooth scan results shown as selectable rows, merging repeated sightings of
 * the same device into one entry. update folds each batch into scanResults through findMatch, and
 * clean empties the list. onBindViewHolder draws each row and highlights the one whose index
 * equals selectedPosition. Tapping a row records its index as the selection, hands the device to
 * the listener and redraws every row, so only that row stays highlighted.
 */
package com.quavador.xtsmart.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.netconfig.scan.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceListAdapter extends RecyclerView.Adapter<BleDeviceListAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public final ArrayList<ScanResult> scanResults = new ArrayList<>();
    public OnBleDeviceClickListener listener;
    /**
     * Index of the highlighted row; -1 means none, since no row has that index.
     */
    public int selectedPosition = -1;

    public BleDeviceListAdapter(final Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Linear search using ScanResult.matches that returns the first cached entry that matches, or
     * null when none does, so each lookup costs time in proportion to the list size.
     */
    public final ScanResult findMatch(ScanResult mseBean) {
        for (ScanResult cacheBean : scanResults) {
            if (cacheBean.matches(mseBean)) {
                return cacheBean;
            }
        }
        return null;
    }

    /**
     * Also resets the selection, because the old index would point at a different row or a missing
     * one.
     */
    public void clean() {
        scanResults.clear();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = inflater.inflate(2131559002, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return scanResults.size();
    }

    public void setOnItemClickListener(OnBleDeviceClickListener l) {
        listener = l;
    }

    /**
     * A result that matches a cached entry updates that entry in place, so the device keeps its
     * row. New results are appended at the end. Null or nameless results are skipped, and the
     * rest of the batch is still processed.
     */
    public void update(List<ScanResult> latestResults) {
        for (ScanResult msgBean : latestResults) {
            if (msgBean == null || TextUtils.isEmpty(msgBean.getName())) {
                continue;
            }
            ScanResult cacheBean = findMatch(msgBean);
            if (cacheBean == null) {
                scanResults.add(msgBean);
                continue;
            }

            cacheBean.setName(msgBean.getName());
            cacheBean.setAddress(msgBean.getAddress());
            cacheBean.setRssi(msgBean.getRssi());
            cacheBean.setBluetoothDevice(msgBean.getBluetoothDevice());
        }
        // One full redraw per batch rather than one per result.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row shows the BluetoothDevice's own name, not the ScanResult name that update checks
        // for emptiness.
        final BluetoothDevice device = scanResults.get(position).getBluetoothDevice();

        // Recycled holders keep their last colors, so both branches set the text color and the
        // check icon visibility.
        if (position == selectedPosition) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.nameView.measure(widthMeasureSpec, heightMeasureSpec);
            holder.nameView.setTextColor(Color.parseColor("#4285F3"));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(Color.parseColor("#676767"));
            holder.checkIcon.setVisibility(View.GONE);
        }


        holder.nameView.setText(device.getName());
        // Overwrites the row layout's view id with the row index.
        holder.itemLayout.setId(position);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at this bind; the full redraw that follows
                // rebinds every row against the new selection.
                selectedPosition = position;
                listener.onItemClick(device);
                notifyDataSetChanged();
            }
        });
    }

    public interface OnBleDeviceClickListener {

        void onItemClick(BluetoothDevice bluetoothDevice);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View indicatorView;
        public ImageView checkIcon;
        public RelativeLayout itemLayout;

        public ViewHolder(final View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(2131363711);
            indicatorView = itemView.findViewById(2131363712);
            checkIcon = (ImageView) itemView.findViewById(2131362816);
            itemLayout = (RelativeLayout) itemView.findViewById(2131362667);
        }


    }
}
