/*
 * Shows quick-list entries, each as a row with its first sentence as the title and an embedded
 * list of that entry's commands. Each ListViewHolder builds its own vertical LinearLayoutManager
 * and QuickCommandsAdapter once, when it is created. onBindViewHolder then attaches that inner
 * adapter and loads the entry's commands into it. It also routes taps from the row, the delete
 * area and any inner command to a ListActionListener by outer row index. setArrayList replaces the
 * whole entry list and redraws.
 */
package com.quavador.xtsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.dca.entity.device.QuickListResultV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷列表适配器，每项显示首句及其指令列表
 */
public class QuickListAdapter extends RecyclerView.Adapter<QuickListAdapter.ListViewHolder> {

    public List<QuickListResultV2> quickLists = new ArrayList<>();
    public Context context;
    public ListActionListener listener;
    public View.OnClickListener deleteClickListener;

    public QuickListAdapter(Context context, ListActionListener listener) {
        this.context = context;
        this.listener = listener;
        // One shared listener serves every delete area, so the row position has to reach it
        // through the view id rather than through a captured variable.
        deleteClickListener = this::handleDeleteClick;
    }

    // 删除按钮的 id 即所在位置
    private void handleDeleteClick(View view) {
        Log.d("QuickListAdapter", "onClick  onItemDeleteClick " + view.getId());
        if (listener != null) {
            listener.onItemDeleteClick(view.getId());
        }
    }

    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemOnClick(position);
        }
    }

    /**
     * A tap on a command inside an entry reports only the entry's position, so the listener sees
     * it the same way as a tap on the row.
     */
    private void handleCommandClick(int parentPosition, int commandPosition) {
        if (listener != null) {
            listener.onItemOnClick(parentPosition);
        }
    }

    @Override
    public int getItemCount() {
        if (quickLists != null) {
            return quickLists.size();
        }
        return 0;
    }

    public void setArrayList(List<QuickListResultV2> list) {
        this.quickLists = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        QuickListResultV2 listResult = quickLists.get(position);
        // Each entry needs at least one sentence, because an empty sentence list makes get(0)
        // throw.
        holder.tvQuickListTitle.setText(listResult.getSentences().get(0));
        holder.rlItem.setOnClickListener(v -> handleItemClick(position, v));
        // Setting the id on every bind keeps it equal to the row's current position when holders
        // are recycled.
        holder.rlQuickDel.setId(position);
        holder.rlQuickDel.setOnClickListener(deleteClickListener);
        // Re-attaching the holder's own adapter before loading the commands makes a recycled
        // holder show the new entry's commands, and its click callback now points at this
        // position.
        holder.recyclerView.setAdapter(holder.commandsAdapter);
        holder.commandsAdapter.setArrList(listResult.getCommands());
        holder.commandsAdapter.setOnItemClickListener(index -> handleCommandClick(position, index));
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558522, parent, false);
        ListViewHolder viewHolder = new ListViewHolder(view);
        return viewHolder;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131364238)
        public TextView tvQuickListTitle;

        @BindView(2131362849)
        public ImageView ivQuickDel;

        @BindView(2131362848)
        public ImageView ivQuickArrow;

        @BindView(2131363545)
        public RelativeLayout rlItem;

        @BindView(2131363543)
        public RelativeLayout rlQuickDel;

        @BindView(2131363541)
        public RecyclerView recyclerView;

        public QuickCommandsAdapter commandsAdapter;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager manager1 = new LinearLayoutManager(context);
            manager1.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager1);
            commandsAdapter = new QuickCommandsAdapter(context);
        }
    }

    public interface ListActionListener {

        void onItemDeleteClick(int position);

        void onItemOnClick(int position);
    }

}
