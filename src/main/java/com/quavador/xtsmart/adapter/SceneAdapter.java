/*
 * Shows scenes as fixed-width cards with the scene name in quotes and a count of its actions. Each
 * card has two tap targets: the menu icon calls onEdit and the card layout calls onActive on
 * SceneActionListener. setItemWidth must be called before rows are created, because the width is
 * applied only when a view is inflated. refresh swaps the list and redraws.
 */
package com.quavador.xtsmart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tuya.ota.R;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.MyViewHolder> {
    public List<SceneBean> scenes = new ArrayList<>();

    public SceneActionListener listener;

    /**
     * Pixel width given to each new item view. It is 0 until setItemWidth is called, and a later
     * change does not resize views already created.
     */
    public int itemWidth;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558530, parent, false);
        // The params exist because the view was inflated with the parent as root. Setting the
        // width here replaces the width from the layout.
        ViewGroup.LayoutParams params = inflate.getLayoutParams();
        params.width = itemWidth;
        inflate.setLayoutParams(params);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SceneBean bean = scenes.get(position);
        holder.tvName.setText("“" + bean.getName() + "”");
        // A null action list counts as zero tasks. Example: three actions show "3个任务".
        if (bean.getActions() != null) {
            holder.tvCnt.setText(bean.getActions().size() + "个任务");
        }else {
            holder.tvCnt.setText("0个任务");
        }
        // The listener is read at tap time, so one set after binding still takes effect. While it
        // is null, both taps do nothing.
        holder.menu.setOnClickListener(v -> onEditClicked(bean, v));
        holder.layout.setOnClickListener(v -> onActiveClicked(bean, v));
    }

    private void onEditClicked(SceneBean bean, View view) {
        if (listener != null) {
            listener.onEdit(bean);
        }
    }

    private void onActiveClicked(SceneBean bean, View view) {
        if (listener != null) {
            listener.onActive(bean);
        }
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    public void refresh(List<SceneBean> newScenes) {
        // Stored by reference. A null list makes getItemCount throw NullPointerException.
        scenes = newScenes;
        notifyDataSetChanged();
    }

    public void setOnClickListener(SceneActionListener listener) {
        this.listener = listener;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public interface SceneActionListener {
        void onEdit(SceneBean bean);
        void onActive(SceneBean bean);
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
