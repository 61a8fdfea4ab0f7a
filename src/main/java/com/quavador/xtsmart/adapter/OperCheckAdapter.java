/*
 * Shows operator options as rows with a checkbox and keeps a single choice. A row tap and a user
 * tap that checks the box both clear the checked flag on every item, set it on the chosen one,
 * store that item as selectedItem and redraw, so the checkboxes follow the data. Only the row tap
 * also notifies the listener. getSelectItem reads the last choice back.
 */
package com.quavador.xtsmart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.xtsmart.bean.OperatorBean;
import com.tuya.ota.R;

import java.util.ArrayList;
import java.util.List;

public class OperCheckAdapter extends RecyclerView.Adapter<OperCheckAdapter.MyViewHolder> {
    public List<OperatorBean> items = new ArrayList<>();
    /**
     * Null until the user picks an item. refresh does not reset it, so it can still refer to an
     * item of an earlier list.
     */
    public OperatorBean selectedItem;
    public OnOperatorClickListener listener;

    public OperCheckAdapter() {
    }

    public OperatorBean getSelectItem() {
        return selectedItem;
    }

    public void refresh(List<OperatorBean> homes) {
        this.items = homes;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnOperatorClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558529, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final OperatorBean item = items.get(position);
        holder.tvName.setText(item.getValue());
        // This runs while the listener from the holder's previous bind is still attached, so it
        // can fire for the old item. The isPressed check in onItemChecked keeps that call from
        // changing the selection.
        holder.cb.setChecked(item.isChecked());
        holder.cb.setOnCheckedChangeListener((button,isChecked)->onItemChecked(item,button,isChecked));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first makes the tapped item the only checked one;
                // notifyDataSetChanged then rebinds each checkbox from its flag.
                for (OperatorBean operatorBean : items) {
                    operatorBean.setChecked(false);
                }
                item.setChecked(true);
                notifyDataSetChanged();
                selectedItem = item;
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
    }


    private void onItemChecked(OperatorBean item, CompoundButton button, boolean isChecked) {
        // Only a user press that checks the box changes the selection. A press that unchecks it,
        // or a programmatic setChecked, leaves the data as it is.
        if (button.isPressed() && isChecked) {
            for (OperatorBean operatorBean : items) {
                operatorBean.setChecked(false);
            }
            item.setChecked(isChecked);
            notifyDataSetChanged();
            selectedItem = item;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.tuya.api.R.id.tv)
        public TextView tvName;
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.cb)
        public CheckBox cb;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public interface OnOperatorClickListener {
        void onClick(OperatorBean bean);

    }
}
