/*
 * Shows a list of scene operations, one row per SceneOperAdapterBean, each with a name and a
 * status text, and reports row taps to one listener. refresh swaps in a new list and redraws every
 * row. onCreateViewHolder inflates a row whose views the holder binds through ButterKnife, and
 * onBindViewHolder fills it. For tasks typed "value" the status is the bean's number plus its
 * unit; for other tasks it is the attached OperatorBean's value.
 */
package com.quavador.xtsmart.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.xtsmart.bean.OperatorBean;
import com.quavador.xtsmart.bean.SceneOperAdapterBean;
import com.tuya.ota.R;

import java.util.ArrayList;
import java.util.List;

public class SceneOperAdapter extends RecyclerView.Adapter<SceneOperAdapter.MyViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first refresh; refresh stores the given
     * reference, so later changes to that list appear on the next redraw.
     */
    public List<SceneOperAdapterBean> beans = new ArrayList<>();
    public ItemClickListener listener;

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void refresh(List<SceneOperAdapterBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.tuya.api.R.id.tv)
        public TextView tvName;
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.status)
        public TextView status;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onClick(SceneOperAdapterBean bean);
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        SceneOperAdapterBean bean = beans.get(position);

        holder.tvName.setText(bean.getTaskListBean().getName());

        // The lambda captures this row's bean, so a tap reports the bean the row was last bound
        // with.
        holder.layout.setOnClickListener((v) -> {
            notifyClick(bean, v);
        });


        OperatorBean operatorBean = bean.getOperatorBean();

        if (TextUtils.equals(bean.getTaskListBean().getType(), "value")) {
            // Integer.MIN_VALUE marks "no value", which gives an empty status; a value of 25 with
            // unit "%" shows "25%".
            if (bean.getValue() != Integer.MIN_VALUE) {
                holder.status.setText(bean.getValue() + bean.getUnit());
            } else {
                holder.status.setText("");
            }
        } else {
            // Every branch sets the status text, so a recycled row never keeps the text of the
            // item it showed before.
            if (operatorBean != null)
                holder.status.setText(operatorBean.getValue());
            else
                holder.status.setText("");
        }
    }

    /**
     * Does nothing while no listener is set; the clicked View is not passed on.
     */
    private void notifyClick(SceneOperAdapterBean bean, View v) {
        if (listener != null) {
            listener.onClick(bean);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scene_oper, parent, false);
        return new MyViewHolder(view);
    }

}
