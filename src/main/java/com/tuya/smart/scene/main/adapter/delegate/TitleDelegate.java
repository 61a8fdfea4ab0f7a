/*
 * Shows section titles in the scene list. It claims every SceneTitleItemBean position and writes
 * the item's title into the row, using the inflated root view directly as the text view.
 */
package com.tuya.smart.scene.main.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SceneTitleItemBean;

import java.util.List;

public class TitleDelegate extends BaseDelegate {

    public TitleDelegate(Context context, LayoutInflater layoutInflater) {
        super(context, layoutInflater);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.scene_item_title, parent, false));
    }

    @Override
    public boolean isForViewType(@NonNull List<ISceneUIItem> items, int position) {
        // Titles are matched by class alone, with none of the flag checks the scene delegates
        // need.
        return items.get(position) instanceof SceneTitleItemBean;
    }

    @Override
    public void onBindViewHolder(@NonNull List<ISceneUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        // Sets the root tag to the title bean before the text is written.
        super.onBindViewHolder(items, position, holder, payloads);
        ((ViewHolder) holder).update((SceneTitleItemBean) items.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void update(SceneTitleItemBean item) {
            // The cast requires the root of scene_item_title to be a TextView; any other root
            // throws ClassCastException on bind.
            TextView textView = (TextView) itemView;
            textView.setText(item.getTitle());
        }
    }
}
