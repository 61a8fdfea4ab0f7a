/*
 * Shows a list of scenes as rows with a name, an action count and an enable switch, and forwards
 * user actions to one OnAutoActionListener. refresh replaces the backing list and redraws.
 * onBindViewHolder fills each row from its SceneBean and attaches fresh listeners, so a recycled
 * row never reports for the bean it showed before. Switch toggles go to onEnableStatusChange and
 * row taps go to onEdit; both are dropped while no listener is set.
 */
package com.quavador.xtsmart.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.tuya.ota.R;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.List;

public class AutoAdapter extends RecyclerView.Adapter<AutoAdapter.MyViewHolder> {
    public static String TAG = "AutoAdapter";

    /**
     * Starts empty, so getItemCount returns 0 before the first refresh.
     */
    public List<SceneBean> scenes = new ArrayList<>();
    public OnAutoActionListener listener;


    public AutoAdapter() {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next redraw.
     */
    public void refresh(List<SceneBean> homes) {
        this.scenes = homes;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnAutoActionListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558510, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final SceneBean bean = scenes.get(position);
        holder.tvName.setText("“" + bean.getName() + "”");
        // A scene with a null action list is shown with a count of 0 instead of failing on size().
        if (bean.getActions() != null) {
            holder.tvCnt.setText(bean.getActions().size()+"个任务");
        }else{
            holder.tvCnt.setText("0个任务");
        }
        // The switch takes the bean's state before the new listener is attached below, so filling
        // the row does not report a change through that listener.
        holder.switchBtn.setCheckedImmediatelyNoEvent(bean.isEnabled());

        // The listener captures this row's bean, so a toggle reports the scene currently bound
        // together with the new checked state.
        holder.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged : " + isChecked);
                if(listener != null){
                    listener.onEnableStatusChange(bean,isChecked);
                }
            }

        });
        holder.layout.setOnClickListener((view) -> notifyEdit(bean, view));
    }

    private void notifyEdit(SceneBean bean, View view) {
        if (listener != null) {
            listener.onEdit(bean);
        }
    }




    @Override
    public int getItemCount() {
        return scenes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_cnt)
        public TextView tvCnt;
        @BindView(R.id.menu)
        public ImageView menu;
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.switch_btn)
        public SwitchButton switchBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }



    /**
     * Callbacks for row taps and switch toggles; both receive the bound SceneBean.
     */
    public interface OnAutoActionListener {
        void onEdit(SceneBean bean);

        void onEnableStatusChange(SceneBean bean,boolean enabled);
    }
}
