/*
 * Shared base for the scene list delegates, each of which handles one kind of ISceneUIItem. It
 * holds the context and inflater that subclasses use, and tags each bound row with its item.
 */
package com.tuya.smart.scene.main.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.ISceneUIItem;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public abstract class BaseDelegate extends AdapterDelegate<List<ISceneUIItem>> {

    public LayoutInflater mLayoutInflater;
    public Context mContext;

    public BaseDelegate(Context context, LayoutInflater layoutInflater) {
        this.mLayoutInflater = layoutInflater;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull List<ISceneUIItem> items, int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        // Subclasses call this first, so the root view's tag always matches the item now at this
        // position.
        holder.itemView.setTag(items.get(position));
    }
}
