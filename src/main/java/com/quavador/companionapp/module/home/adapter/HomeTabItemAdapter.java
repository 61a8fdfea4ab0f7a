/*
 * Shows category names as a row of tabs. The tab at curPos gets the btn_background color and a
 * visible underline, and every other tab gets text_color8 with the line hidden. A tap reports the
 * tab's position, which is stored as the item view's id during binding. setCurPos moves the
 * highlight and redraws every tab.
 */
package com.quavador.companionapp.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.home.R;
import com.quavador.dca.entity.device.CategoryBean;

import java.util.LinkedList;
import java.util.List;

public class HomeTabItemAdapter extends RecyclerView.Adapter<HomeTabItemAdapter.ViewHolder> {
    private Context context;

    private List<CategoryBean> categories = new LinkedList<>();
    /**
     * -1 matches no position, so no tab is highlighted until setCurPos is called.
     */
    private int curPos = -1;

    private OnItemClickListener itemClickListener;

    public HomeTabItemAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCurPos(int pos){
        curPos = pos;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setData(List<CategoryBean> categories){
        this.categories =categories;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.nameView.setText(categories.get(position).getName());
        // At most one row can equal curPos, so at most one tab is highlighted.
        if (curPos == position) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.btn_background));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.btn_background));
        } else {
            // GONE instead of INVISIBLE means an unselected tab's line takes no space, although
            // its color is still reset.
            holder.lineView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color8));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.tabLineColor));
        }

        // The position is written into the view id on every bind, so a recycled view reports its
        // current position through v.getId(); this replaces any id the layout gave the root view.
        holder.itemView.setId(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v.getId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_tab_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View lineView;


        public ViewHolder(View v) {
            super(v);

            nameView = (TextView) v.findViewById(R.id.home_tab_name);
            lineView = v.findViewById(R.id.home_tab_line);

        }
    }
}
