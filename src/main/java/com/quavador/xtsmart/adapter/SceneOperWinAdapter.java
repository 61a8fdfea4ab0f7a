/*
 * Lists scene tasks while they run, one row per SceneOperWinAdapterBean. Each row shows the task's
 * entity name, one action line, the device icon, and either a progress bar or a check box. refresh
 * replaces the list and redraws. onCreateViewHolder stores the parent's Context, which
 * onBindViewHolder later hands to Glide, so rows must be created before they are bound, as
 * RecyclerView does. The icon comes from the device that the Tuya SDK's data instance returns for
 * the task's entity id.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.xtsmart.bean.SceneOperWinAdapterBean;
import com.bumptech.glide.Glide;
import com.tuya.api.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppLog;

public class SceneOperWinAdapter extends RecyclerView.Adapter<SceneOperWinAdapter.MyViewHolder> {

    public List<SceneOperWinAdapterBean> beans = new ArrayList<>();
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder; it stays null until the first row is
     * created.
     */
    public Context context;

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void refresh(List<SceneOperWinAdapterBean> beans) {
        AppLog.d("SceneOperWinAdapter", "refresh : " + this);
        this.beans = beans;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131363247)
        public TextView tvName;
        @BindView(R.id.tvTask)
        public TextView tvTask;
        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(R.id.cb)
        public CheckBox cb;
        @BindView(R.id.pb)
        public ProgressBar progressBar;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SceneOperWinAdapterBean bean = this.beans.get(position);
        SceneTask sceneTask = bean.getSceneTask();

        holder.tvName.setText(sceneTask.getEntityName());

        Map<String, List<String>> actionDisplayNew = sceneTask.getActionDisplayNew();

        // tvTask is set only from entries holding at least two strings. When several qualify, the
        // last one in the map's iteration order wins. When none qualify, the text stays empty.
        holder.tvTask.setText("");
        for (Map.Entry<String, List<String>> stringListEntry : actionDisplayNew.entrySet()) {

            List<String> value = stringListEntry.getValue();
            if (value != null && value.size() > 1) {
                // Each qualifying list is read as label, then value, so ["Switch", "On"] becomes
                // "Switch： On".
                holder.tvTask.setText(value.get(0) + "： " + value.get(1));
            }
        }

         String entityId = sceneTask.getEntityId();
        // Can be null when the SDK holds no device for this id, in which case Glide gets a null
        // model.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);

        // Glide treats a null model as a failed load and shows its error or fallback drawable
        // rather than the previous icon.
        Glide.with(context)
                .load(deviceBean != null ? deviceBean.getIconUrl() : null)
                .into(holder.imageView);


        AppLog.d("SceneOperWinAdapter", "isComplete : " + bean.isComplete());
        // Both views are set in each branch because rows are recycled: a finished task shows only
        // the check box, and a running one shows only the progress bar.
        if (bean.isComplete()) {
            holder.progressBar.setVisibility(View.GONE);
            holder.cb.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.cb.setVisibility(View.GONE);
        }



    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scene_oper_win, parent, false);
        return new MyViewHolder(view);
    }


}
