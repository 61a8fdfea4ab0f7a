/*
 * setData keeps the given list itself, not a copy, and turns null into an empty list. setTVData
 * converts each TV batch into a ChildBatch with its id, its name, the shared type and a null
 * fourth argument, then goes through setData. Each cell opens the album list through the ARouter
 * path, passing the batch itself as a Serializable extra.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.companionapp.module.home.R;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.tvui.TVBatchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "all categories" grid: one cell per batch (or per batch of a TV list); a tap opens the
 * batch's album list.
 */
public class ClassicAdapter extends BaseAdapter {
    private final Context context;
    private List<ChildBatch> batches = new ArrayList<>();

    public ClassicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChildBatch> batches) {
        this.batches = batches == null ? new ArrayList<>() : batches;
        notifyDataSetChanged();
    }

    /**
     * Batches of the TV interface, all of the album type given.
     */
    public void setTVData(String type, List<TVBatchBean> tvBatches) {
        List<ChildBatch> converted = new ArrayList<>();
        for (TVBatchBean tvBatch : tvBatches) {
            converted.add(new ChildBatch(tvBatch.getId(), tvBatch.getName(), type, null));
        }
        setData(converted);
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
        // Positions serve as ids, so ids change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.home_activity_childrenall_item, parent, false);
        ChildBatch batch = batches.get(position);
        TextView name = view.findViewById(R.id.home_activity_childrenall_item_tv);
        name.setText(batch.getMouldName());
        // The listener is set on every bind; otherwise a recycled view would open the batch it
        // showed before.
        view.setOnClickListener(v -> ARouter.getInstance().build("/music/Activity/ChildrenAlbumListActivity")
                .withBoolean("setMusicIsSearch", false)
                .withBoolean("setMusicIsChildren", true)
                .withBoolean("setPlayerIsTitle", false)
                .withString("parameterTitle", batch.getMouldName())
                .withString("albumType", batch.getAlbumType())
                .withSerializable("parameters", batch)
                .navigation());
        return view;
    }
}
