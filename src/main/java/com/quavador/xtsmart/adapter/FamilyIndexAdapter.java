/*
 * Lists homes followed by one extra row for adding a new home, and reports taps to an
 * OnFamilyClickListener. getItemCount counts one more row than there are homes, and
 * onBindViewHolder uses the index to tell the add row from a home row. Each bind replaces the
 * row's click listener, so a tap reports the home or the add action for whatever the row currently
 * shows. Taps are dropped while no listener is set.
 */
package com.quavador.xtsmart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tuya.api.R;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyIndexAdapter extends RecyclerView.Adapter<FamilyIndexAdapter.MyViewHolder> {
    public List<HomeBean> homes = new ArrayList<>();
    public OnFamilyClickListener listener;


    public FamilyIndexAdapter() {
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void refresh(List<HomeBean> homes) {
        this.homes = homes;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnFamilyClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558516, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // the extra last item is the "add" entry
        if (position == homes.size()) {
            // Rows are recycled, so each branch sets the visibility of both the home content and
            // the add view.
            holder.familyLayout.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.layout.setOnClickListener((view) -> notifyAddClick(view));
        } else {
            // Positions 0 to size-1 map straight to homes: with 2 homes, positions 0 and 1 are
            // homes and position 2 is the add row.
            final HomeBean bean = homes.get(position);
            holder.familyLayout.setVisibility(View.VISIBLE);
            holder.name.setText(bean.getName());
            holder.add.setVisibility(View.GONE);
            holder.layout.setOnClickListener((view) -> notifyItemClick(bean, view));
        }

    }

    private void notifyItemClick(HomeBean bean, View view) {
        if (listener != null) {
            listener.onClick(bean);
        }
    }

    private void notifyAddClick(View view) {
        if (listener != null) {
            listener.onClickAdd();
        }
    }


    @Override
    public int getItemCount() {
        // The +1 is the add row, so an empty list still shows one row.
        return homes.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public TextView name;
        @BindView(com.tuya.ota.R.id.layout)
        public View layout;
        @BindView(R.id.family_layout)
        public RelativeLayout familyLayout;
        @BindView(R.id.add)
        public View add;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public interface OnFamilyClickListener {
        void onClick(HomeBean bean);

        void onClickAdd();

    }
}
