/*
 * Builds a vertical list of sections, one per ChildBatch, each with a title, a "more" view and a
 * grid of albums driven by its own AlbumAdapter2. An optional header view can sit at position 0
 * and shift every other row. getItemCount adds one for it, getItemViewType marks it as type 0, and
 * getRealPosition subtracts one to map a row back to its index in datas. Tapping "more" passes the
 * section name and its batch to OnItemAllClickListener.
 */
package com.quavador.companionapp.module.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.ui.CustomGridView;
import com.quavador.dca.entity.child.ChildBatch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumAdapter2;

public class ChildrenAdapter extends RecyclerView.Adapter<ChildrenAdapter.MyViewHolder>{
    private ChildrenAdapter.OnItemClickListener itemClickListener;
    private ChildrenAdapter.OnItemAllClickListener itemAllClickListener;
    private Context context;
    private List<ChildBatch> datas = new ArrayList<>();
    /**
     * When non-null, this view occupies adapter position 0, and all position arithmetic in this
     * adapter depends on whether it is set.
     */
    private View headerView;

    public interface OnItemClickListener {
        void onItemClick(int position, int itemposition);
    }

    public interface OnItemAllClickListener {
        void onItemAllClick(String name, ChildBatch childBatch);
    }

    public void addHeaderView(View headView) {
        headerView = headView;
        // Tells RecyclerView that a row appeared at the top, so the existing rows move down by
        // one.
        notifyItemInserted(0);
    }

    private int getRealPosition(MyViewHolder holder) {
        // With a header, layout position 3 maps to datas index 2; without one, the position is
        // used unchanged.
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the header row gets type 0; every data row gets type 1.
        return headerView == null ? 1 : position == 0 ? 0 : 1;
    }

    public ChildrenAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<ChildBatch> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemAllClickListener(ChildrenAdapter.OnItemAllClickListener listener) {
        this.itemAllClickListener = listener;
    }

    public void setOnItemClickListener(ChildrenAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The header row has nothing to bind, because its holder's fields are never looked up.
        if (getItemViewType(position) == 0) {
            return;
        }
        final int pos = getRealPosition(holder);
        final ChildBatch data = datas.get(pos);
        holder.nameView.setText(data.getMouldName());
        // The grid adapter is attached again on each bind, then given this section's album type
        // and items, so a recycled row shows the new section's albums.
        holder.gridView.setAdapter(holder.gridAdapter);
        Log.d("ChildrenAdapter", "onBindViewHolder data.getData() : " + data.getData());
        holder.gridAdapter.setData(data.getAlbumType(),data.getData());

        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemAllClickListener.onItemAllClick(data.getMouldName(), data);
            }
        });
    }

    @Override
    public ChildrenAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {

        // The int passed in is the view type from getItemViewType, so 0 here means the header, not
        // position 0.
        if (headerView != null && pos == 0) {
            return new MyViewHolder(headerView);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_child_content, viewGroup, false);
        ChildrenAdapter.MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // For example, three batches plus a header give four rows.
        return headerView == null ? datas.size() : datas.size() + 1;
    }


    /**
     * Declared as an inner class so the constructor can compare against headerView and pass the
     * adapter's context to AlbumAdapter2.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView moreView;
        public CustomGridView gridView;
        public AlbumAdapter2 gridAdapter;

        public MyViewHolder(View view) {
            super(view);

            // For the header, every field stays null; onBindViewHolder returns early for type 0,
            // so they are never read.
            if (view == headerView) {
                return;
            }
            gridView = (CustomGridView) view.findViewById(R.id.home_child_content_gv);
            nameView = (TextView) view.findViewById(R.id.home_child_content_name);
            moreView = (TextView) view.findViewById(R.id.home_child_content_more);
            // Each holder owns one AlbumAdapter2, and that adapter is reused whenever the row is
            // rebound.
            gridAdapter = new AlbumAdapter2(context);
        }
    }
}
