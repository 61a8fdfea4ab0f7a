/*
 * Lists homes in a RecyclerView and shows a check image on the row whose id matches HomeManager's
 * current home id. refresh swaps in a new list and redraws every row. A click on a row's layout
 * goes, with that row's HomeBean, to an optional OnItemClickListener set through
 * setOnClickListener. Each MyViewHolder binds its name text, clickable layout and check image with
 * ButterKnife when it is created.
 */
package com.quavador.xtsmart.family.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import unnamed.AppLog;
import unnamed.HomeManager;

public class PopWindowAdapter extends RecyclerView.Adapter<PopWindowAdapter.MyViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before the first refresh.
     */
    public List<HomeBean> items = new ArrayList<>();
    public PopWindowAdapter.OnItemClickListener clickListener;


    public void refresh(List<HomeBean> mTabArr) {
        // The caller's list object is stored directly, not copied, so later changes to it show up
        // the next time rows are bound.
        this.items = mTabArr;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public PopWindowAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(2131558521, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final HomeBean bean = items.get(position);
        holder.tvName.setText(bean.getName());
        // The listener is set again on every bind, so a recycled row always reports the bean at
        // its current position.
        holder.layout.setOnClickListener(view -> dispatchItemClick(bean, view));
        // The else branch is needed because a recycled row may still show the check image from an
        // earlier bind.
        if (bean.getHomeId() == HomeManager.getInstance().getCurrentHomeId()) {
            holder.checkedImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkedImage.setVisibility(View.GONE);
        }
    }

    private void dispatchItemClick(HomeBean bean, View itemView) {
        // With no listener set, row clicks are ignored.
        if (clickListener != null) {
            clickListener.onClick(bean);
        }
    }

    @Override
    public int getItemCount() {
        AppLog.d("xxx", "getItemCount : " + items.size());
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        public TextView tvName;
        @BindView(com.tuya.ota.R.id.layout)
        public RelativeLayout layout;
        @BindView(R.id.image)
        public ImageView checkedImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(HomeBean bean);
    }

    public void setOnClickListener(PopWindowAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
