/*
 * Displays the text of each Command in a list and forwards row taps, by index, to a
 * CommandItemListener. QuickListAdapter keeps one instance per outer row to draw that row's nested
 * commands, so setArrList is called again each time the outer row is bound. Each call replaces the
 * list and redraws it.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.dca.entity.device.Command;

import java.util.ArrayList;
import java.util.List;

/**
 * 指令列表适配器
 */
public class QuickCommandsAdapter extends RecyclerView.Adapter<QuickCommandsAdapter.ViewHolder> {
    public static final String logTag = "QuickCommandsAdapter";

    public List<Command> items = new ArrayList<>();
    public CommandItemListener listener;

    public QuickCommandsAdapter(Context context) {

    }

    @Override
    public int getItemCount() {
        // setArrList stores whatever it is given, including null, so a missing command list yields
        // zero rows here instead of an exception.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setArrList(List<Command> items) {
        this.items = items;
        Log.d(logTag, "update: " + items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CommandItemListener listener) {
        this.listener = listener;
    }

    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The whole row root, not just the text, is the click target, and the listener receives
        // the position captured at this bind.
        holder.tvCommandsItem.setText(items.get(position).getText());
        holder.root.setOnClickListener(view -> handleItemClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558512, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131363152)
        public View root;

        @BindView(2131364046)
        public TextView tvCommandsItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CommandItemListener {

        void onItemClick(int position);
    }

}
