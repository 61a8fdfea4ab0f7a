/*
 * Shows a fixed array of option strings as a single-choice list. Each row shows its text, a
 * divider under every row but the last, and a check image only where the text equals selectedItem.
 * Selection is by text, so setSelectedItem redraws all rows to move the check. Taps are passed on
 * as the row's string through ItemSelectListener.
 */
package com.quavador.xtsmart.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tuya.ota.R;

public class QuickSelAdapter extends RecyclerView.Adapter<QuickSelAdapter.ViewHolder> {
    public String[] items;
    /**
     * Matched against items with equals, and null or empty shows no check. If two entries share
     * this text, both rows show the check.
     */
    public String selectedItem;

    public QuickSelAdapter.ItemSelectListener listener;

    public QuickSelAdapter(String[] items){
        this.items=items;
    }

    public void setSelectedItem(String selectedItem){
        this.selectedItem=selectedItem;
        notifyDataSetChanged();
    }

    @Override
    public QuickSelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131559110, parent, false);
        return new QuickSelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuickSelAdapter.ViewHolder viewHolder, int position) {
        String item = items[position];
        viewHolder.type.setText(item);
        // Example: with three items, position 2 hides the divider and positions 0 and 1 show it.
        // Both branches set visibility because recycled views keep their old state.
        if(position==(items.length-1)){
            viewHolder.divider.setVisibility(View.GONE);
        }else{
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        // Like the divider, the image is set in both branches so a recycled row does not keep a
        // check from another item.
        if(!TextUtils.isEmpty(selectedItem) && selectedItem.equals(item)){
            viewHolder.image.setVisibility(View.VISIBLE);
        }else {
            viewHolder.image.setVisibility(View.GONE);
        }

        // The click handler is attached only if a listener exists at bind time. A listener set
        // later reaches rows only after they rebind, and a row bound with no listener keeps any
        // handler from its earlier use.
        if(listener!=null){
            viewHolder.item.setOnClickListener((view)->{
                dispatchClick(item,view);
            });
        }
    }

    /**
     * Reports the tapped row's text, not its position.
     */
    private void dispatchClick(String item, View view) {
        listener.onClick(item);
    }

    @Override
    public int getItemCount() {
        // A null items array makes this throw NullPointerException.
        return items.length;
    }


    public interface ItemSelectListener {
        void onClick(String sel);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        public TextView type;
        @BindView(com.tuya.api.R.id.image)
        public ImageView image;
        @BindView(R.id.divider)
        public View divider;
        @BindView(com.tuya.smart.map.R.id.item)
        public LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
