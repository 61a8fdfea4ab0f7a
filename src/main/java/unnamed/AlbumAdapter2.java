/*
 * Feeds a list widget with album rows: each row shows an album's cover loaded through Glide, its
 * name and its source text. Tapping a row routes to the album detail screen, carrying that row's
 * album and the adapter's current album type. Callers load rows through setData, which replaces
 * the list and the type together, and getView reads them at render time and at click time.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.util.Log;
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

public class AlbumAdapter2 extends BaseAdapter{

    /**
     * Starts empty, so getCount is 0 before any setData call; setData stores the caller's list
     * object as given.
     */
    public List<AlbumBean> albums = new ArrayList<>();
    public Context context;
    public OnItemClickListener itemClickListener;
    public String albumType;
    public RoundRectImageView imageView;//专辑图标
    public TextView nameView;//专辑名称
    public TextView descriptionView;//来源
    public RequestOptions requestOptions;

    public AlbumAdapter2(Context context){
        this.context = context;
        // Built once and reused for every cover load: the first drawable shows while an image
        // loads and the second shows if loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.img_load)
                .error(R.drawable.img_load2);

        this.requestOptions = requestOptions;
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
        // The row index doubles as the id, so ids follow positions when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumBean album = albums.get(position);
        //手动加载布局
        View item = View.inflate(context, R.layout.home_child_content_item,null);
        imageView = (RoundRectImageView) item.findViewById(R.id.home_child_content_item_iv);
        Glide.with(context).applyDefaultRequestOptions(requestOptions).load(album.getFront_url()).into(imageView);
        nameView = (TextView) item.findViewById(R.id.home_child_content_item_name);
        nameView.setText(album.getName());
        descriptionView = (TextView) item.findViewById(R.id.home_child_content_item_description);
        descriptionView.setText(album.getSource());

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // albumType is read when the tap happens, so a later setData changes the type
                // sent, while the album stays the one captured for this row.
                Log.d("ChildrenItemAdapter", "albumType = "+albumType+" bean = "+album.toString());
                ARouter.getInstance().build("/music/Activity/AlbumDetailActivity")
                        //设置播放页的模式标识
                        .withBoolean("setMusicIsSearch",false)
                        .withBoolean("setPlayerIsTitle",false)
                        .withBoolean("setMusicIsChildren",true)
                        .withString("parameterTitle","歌单")
                        .withString("albumType",albumType)
                        .withSerializable("parameters",album)
                        .navigation();
            }
        });
        return item;
    }

    public void setData(String albumType,List<AlbumBean> albums) {
        // Null or empty input is ignored, leaving the previous list and type in place; nothing
        // here notifies the list widget, so shown rows change only when the caller refreshes it.
        if (albums == null || albums.size() == 0) {
            return;
        }
        this.albumType = albumType;
        this.albums = albums;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int itemPosition, int itemId);
    }
}
