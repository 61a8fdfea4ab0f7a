/*
 * setData keeps the given list itself, not a copy, turns null into an empty list, then redraws. A
 * tap goes to the listener set through setOnItemClickListener, and taps before one is set are
 * ignored. The listener is read when the tap happens, so it can be set or replaced after the cells
 * are drawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavador.companionapp.module.home.R;
import com.quavador.dca.entity.child.ChildBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The header grid of a content tab: one cell per batch, named by its mould name; a tap hands the
 * name and the batch to the OnItemClickListener.
 */
public class ClassifyAdapter extends BaseAdapter {
    private final Context context;
    private List<ChildBatch> batches = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String title, ChildBatch batch);
    }

    public ClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChildBatch> batches) {
        this.batches = batches == null ? new ArrayList<>() : batches;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return batches.size();
    }

    @Override
    public Object getItem(int position) {
        return batches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.home_children_header_item, parent, false);
        ChildBatch batch = batches.get(position);
        TextView name = view.findViewById(R.id.home_children_header_item_tv);
        name.setText(batch.getMouldName());
        // Binding the click on every getView keeps a recycled view tied to the batch now at its
        // position.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(batch.getMouldName(), batch);
            }
        });
        return view;
    }
}
