/*
 * Shows the tasks of one scene: each row has the task's entity name, a text built from its display
 * map, and the icon of the device it targets, loaded with Glide. The device is looked up by entity
 * id in the home SDK's data at bind time. If no device bean is found, Glide is given a null model.
 * refresh replaces the list and redraws it.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tuya.api.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneIndexAdapter extends RecyclerView.Adapter<SceneIndexAdapter.MyViewHolder> {
    public List<SceneTask> tasks = new ArrayList<>();

    public SceneIndexActionListener listener;

    public Context context;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the parent at each view creation and reused for Glide in onBindViewHolder,
        // which is safe because a row is always bound after its view was created.
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558531, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SceneTask bean = tasks.get(position);
        holder.tvName.setText(bean.getEntityName());

        Map<String, List<String>> actionDisplayNew = bean.getActionDisplayNew();
        if (actionDisplayNew != null) {
            // Each entry whose list holds at least two strings overwrites the text, so the last
            // one in map order wins. Example: ["Switch", "On"] shows "Switch： On". If none
            // qualifies, the text is left as it was, which on a recycled row is another task's.
            for (Map.Entry<String, List<String>> entry : actionDisplayNew.entrySet()) {
                List<String> value = entry.getValue();
                if (value != null && value.size() > 1) {
                    holder.tvTask.setText(value.get(0) +"： "+ value.get(1));
                }
            }
        }


        String entityId = bean.getEntityId();
        // May be null, and that case is handled below by loading a null model.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);

        // Glide is tied to the stored context, and into() replaces any image left on a recycled
        // row.
        Glide.with(context)
                .load(deviceBean != null ? deviceBean.getIconUrl() : null)
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public void refresh(List<SceneTask> newScenes) {
        // Stored by reference. A null list makes the next getItemCount call throw
        // NullPointerException.
        tasks = newScenes;
        notifyDataSetChanged();
    }

    public void setOnClickListener(SceneIndexActionListener listener) {
        this.listener = listener;
    }


    public interface SceneIndexActionListener {
        void onEdit(SceneBean bean);
        void onActive(SceneBean bean);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_task)
        public TextView tvTask;
        @BindView(R.id.image)
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
