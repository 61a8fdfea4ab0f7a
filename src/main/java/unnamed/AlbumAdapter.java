/*
 * Supplies album rows to an adapter-backed list. setData replaces the album list and album type,
 * then asks the view to refresh; getCount and getItem read that list. getView inflates a new row
 * for each position, loads the cover through Glide with the options built in the constructor, and
 * fills in the name and description. It also attaches a click that routes to the album detail
 * screen, passing the album and the adapter's current album type.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.ui.RoundRectImageView;
import com.quavador.dca.entity.child.AlbumBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    /**
     * Each getView call overwrites these view fields, so they refer to the row built last, not to
     * any particular position.
     */
    public RoundRectImageView iv;
    public TextView tvName;
    public TextView tvDes;
    public Context context;
    /**
     * Starts empty so getCount returns 0 before setData; setData later stores the caller's list
     * reference in place of this one.
     */
    public List<AlbumBean> albums = new ArrayList<>();
    public RequestOptions options;

    public String albumType;

    public AlbumAdapter(Context context) {
        this.context = context;
        // Covers are centre-cropped, with one drawable while loading and another if the load
        // fails; every Glide request in getView uses these options.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_load)
                .error(R.drawable.img_load2);

    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than a specific album.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AlbumBean album = albums.get(position);
        View view = View.inflate(context, R.layout.home_activity_childrenalbumlist_item, null);
        iv = (RoundRectImageView) view.findViewById(R.id.home_activity_childrenalbumlist_item_iv);
        tvName = (TextView) view.findViewById(R.id.home_activity_childrenalbumlist_item_name);
        tvDes = (TextView) view.findViewById(R.id.home_activity_childrenalbumlist_item_des);
        Glide.with(context).applyDefaultRequestOptions(options).load(album.getFront_url()).into(iv);
        tvName.setText(album.getName());
        tvDes.setText(album.getDescription());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // albumType is read when the click fires, so a later setData changes what existing
                // rows send; the album itself is captured per row.
                ARouter.getInstance().build("/music/Activity/AlbumDetailActivity")
                        .withBoolean("setMusicIsSearch", false)
                        .withBoolean("setMusicIsChildren", true)
                        .withBoolean("setPlayerIsTitle", false)
                        .withString("parameterTitle", "歌单")
                        .withString("albumType", albumType)
                        .withSerializable("parameters", album).navigation();

            }
        });

        return view;
    }

    /**
     * Assigning through here, rather than to the fields directly, triggers notifyDataSetChanged so
     * the list redraws.
     */
    public void setData(List<AlbumBean> albums,String albumType) {
        this.albums = albums;
        this.albumType = albumType;
        notifyDataSetChanged();
    }

}
