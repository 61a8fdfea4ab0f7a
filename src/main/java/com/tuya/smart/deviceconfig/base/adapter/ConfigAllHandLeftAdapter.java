/*
 * Renders a list of strings as selectable rows and highlights one of them. A row is highlighted
 * when its adapter position equals checkedPosition: it gets the theme's M1 text colour on a B3
 * background, and every other row gets N3 text on B1. Tapping a row only reports its position to
 * the callback's leftClick. The caller moves the highlight by calling setCheckedPosition, which
 * rebinds every row.
 */
package com.tuya.smart.deviceconfig.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.interfaces.IHandClickCallBack;
import com.tuya.smart.theme.TyTheme;

import java.util.List;

public class ConfigAllHandLeftAdapter extends RecyclerView.Adapter<ConfigAllHandLeftAdapter.ViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setCheckedPosition is called. The value is not range-checked, so a value outside the list
     * highlights no row.
     */
    private int checkedPosition;
    private Context mContext;
    private IHandClickCallBack partClickCallBack;
    private List<String> mStrings;

    public ConfigAllHandLeftAdapter(Context context, List<String> strings,IHandClickCallBack clickCallBack) {
        this.mContext = context;
        this.mStrings = strings;
        partClickCallBack = clickCallBack;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout config_left_item_rel;
        private TextView config_left_item_tv;
        public ViewHolder(@NonNull View view) {
            super(view);
            config_left_item_rel = view.findViewById(R.id.rl_config_left_item_rel);
            config_left_item_tv = view.findViewById(R.id.tv_config_left_item);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout parameters on the item layout's root are not
        // resolved against the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_item_hand_left
                , null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The text comes from the holder's current layout position, while the highlight test below
        // uses the bind position argument.
        String value = mStrings.get(holder.getLayoutPosition());
        holder.config_left_item_tv.setText(value);

        if (position == checkedPosition) {
            holder.config_left_item_tv.setTextColor(TyTheme.INSTANCE.getM1());
            holder.config_left_item_rel.setBackgroundColor(TyTheme.INSTANCE.getB3());
        } else {
            holder.config_left_item_tv.setTextColor(TyTheme.INSTANCE.B1().getN3());
            holder.config_left_item_rel.setBackgroundColor(TyTheme.INSTANCE.getB1());
        }


        // Every row gets the same content description, whatever its text.
        holder.itemView.setContentDescription(mContext.getString(R.string.auto_test_catalog_mode1_list));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens rather than captured at bind, so it
                // reflects where the row sits at that moment. The adapter does not change the
                // highlight itself.
                partClickCallBack.leftClick(holder.getLayoutPosition());
            }
        });
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full rebind clears the old highlight and draws the new one in a single pass.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // mStrings must be non-null. The adapter keeps the caller's list, so the caller's later
        // changes show up after a rebind.
        return mStrings.size();
    }
}
