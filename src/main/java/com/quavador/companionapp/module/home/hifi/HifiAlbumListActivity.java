/*
 * Shows a paged grid of hi-fi packs, albums or music lists and opens a song list for the tapped
 * entry. menuType chooses the source: "Album" and "Musiclist" request offset-based pages starting
 * at the current list size, and any other value requests page-numbered pack lists. Each successful
 * page becomes PacksBean entries, which are appended to the shared packs list and pushed to the
 * grid through showList. The first showList call creates the adapter and the load-more listener.
 * Further pages are requested from load-more only while the server's reported total exceeds the
 * entries already held.
 */
package com.quavador.companionapp.module.home.hifi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.AlbumList;
import com.quavador.dca.resource.bean.hifi.MoreList;
import com.quavador.dca.resource.bean.hifi.PackList;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter2;
import unnamed.GlobalInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/music/activity/hifi/albums")
public class HifiAlbumListActivity extends BaseActivity {
    /**
     * Zero-based page number sent to getPackList. It is incremented after each successful page in
     * all three modes, but only the pack-list mode sends it.
     */
    public int page = 0;
    /**
     * Start index for album and music-list requests, taken from packs.size() just before each
     * request.
     */
    public int offset = 0;
    public int pageSize = 30;
    /**
     * Total reported by the last successful response; compared with packs.size() to decide whether
     * load-more fetches again.
     */
    public int totalCount;
    /**
     * The single list of everything loaded so far. The adapter holds this same list, and grid
     * positions index into it directly for clicks.
     */
    public List<PackList.PacksBean> packs = new ArrayList<>();

    /**
     * albumId, menuType and albumTitle are filled from the launch extras "id", "menuType" and
     * "title".
     */
    @Autowired
    public String albumId;
    @Autowired
    public String menuType;
    @Autowired
    public String albumTitle;

    @BindView(R2.id.grid_view)
    public GridView mGridView;
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public PackAdapter adapter;
    @BindView(R2.id.header_title)
    public TextView headerTitle;
    @BindView(R2.id.id_activity_header)
    public RelativeLayout header;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_hifi_album_list;
    }

    @Override
    public BasePresenter2 initPresenter() {
        // No presenter: data comes straight from DcaSdk callbacks.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views must already be set when super.onCreate returns, since they are used
        // from here on. The theme color string must be one Color.parseColor accepts, or it throws.
        header.setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        mGridView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        Log.d("HifiAlbumListActivity", "onCreate: " + albumId + ", " + menuType);

        // Modes other than album and music list start from page 0 of the pack list.
        if (!"Album".equals(menuType) && !"Musiclist".equals(menuType)) {
            page = 0;
        }
        loadData();
    }


    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes packs, so the grid and the list must stay in the same order.
        // In album mode the cover URL is the small image, because bigimg was filled from smallimg.
        ARouter.getInstance().build("/music/activity/hifi/songs")
                .withString("id", "" + packs.get(position).getId())
                .withString("title", packs.get(position).getName())
                .withString("coverUrl", packs.get(position).getBigimg())
                .withString("type", "theme")
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R2.id.back})
    public void back() {
        finish();
    }

    public final void loadData() {
        Log.d("HifiAlbumListActivity", "loadData: " + page + ", " + menuType);
        // The loading dialog is dismissed in every callback branch, on success and on failure.
        showLoadingDialog("");
        if ("Album".equals(menuType)) {
            headerTitle.setText(albumTitle);
            // The offset equals the number of entries held; for example, after two pages of 30 the
            // next request starts at 60.
            offset = packs.size();
            DcaSdk.getHifiManager().getAlbumList(albumId, offset, pageSize, new Callback<AlbumList>() {
                @Override
                public void onFailure(int errorCode, String message) {
                    dismissLoadingDialog();
                    Log.e("HifiAlbumListActivity", "onFailure: " + errorCode + ", " + message);
                    // Stopping the load-more indicator keeps it from spinning after a failed page;
                    // entries already loaded stay.
                    refreshLayout.finishLoadmore();
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(AlbumList albumList) {
                    dismissLoadingDialog();
                    // Album entries are copied field by field into PacksBean so that every mode
                    // feeds the same adapter type; both image fields take the small image.
                    setTotal(HifiAlbumListActivity.this, albumList.getTotal());
                    for (int i = 0; i < albumList.getAlbum().size(); i++) {
                        PackList.PacksBean packsBean = new PackList.PacksBean();
                        packsBean.setId(albumList.getAlbum().get(i).getId());
                        packsBean.setBigimg(albumList.getAlbum().get(i).getSmallimg());
                        packsBean.setName(albumList.getAlbum().get(i).getName());
                        packsBean.setSmallimg(albumList.getAlbum().get(i).getSmallimg());
                        getPacks(HifiAlbumListActivity.this).add(packsBean);
                    }
                    refreshAdapter(HifiAlbumListActivity.this);
                    page++;
                }
            });
        } else if ("Musiclist".equals(menuType)) {

            offset = packs.size();
            // albumId must be a decimal integer here, because Integer.parseInt throws
            // NumberFormatException otherwise. menuType is sent along with it.
            DcaSdk.getHifiManager().getMoreList(Integer.parseInt(albumId), offset, pageSize, menuType, new Callback<MoreList>() {
                @Override
                public void onFailure(int errorCode, String message) {
                    dismissLoadingDialog();
                    refreshLayout.finishLoadmore();
                    Log.e("HifiAlbumListActivity", "onFailure: " + errorCode + ", " + message);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(MoreList moreList) {
                    dismissLoadingDialog();
                    setTotal(HifiAlbumListActivity.this, moreList.getTotal());
                    for (int i = 0; i < moreList.getContentlist().size(); i++) {
                        PackList.PacksBean packsBean = new PackList.PacksBean();
                        // The music-list id becomes the entry id that onItemClick later sends as
                        // "id".
                        packsBean.setId(moreList.getContentlist().get(i).getMusicListId());
                        packsBean.setBigimg(moreList.getContentlist().get(i).getSmallImg());
                        packsBean.setName(moreList.getContentlist().get(i).getName());
                        packsBean.setSmallimg(moreList.getContentlist().get(i).getSmallImg());
                        getPacks(HifiAlbumListActivity.this).add(packsBean);
                    }
                    refreshAdapter(HifiAlbumListActivity.this);
                    page++;
                }
            });

        } else {

            // Pack lists are paged by number rather than offset, so this request relies on page
            // having been incremented after each earlier success.
            DcaSdk.getHifiManager().getPackList(page, pageSize, new Callback<PackList>() {
                @Override
                public void onFailure(int errorCode, String message) {
                    dismissLoadingDialog();
                    refreshLayout.finishLoadmore();
                    Log.e("HifiAlbumListActivity", "onFailure: " + errorCode + ", " + message);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(PackList packList) {
                    dismissLoadingDialog();
                    Log.d("HifiAlbumListActivity", "onSuccess: " + packList.getPacks().size());
                    setTotal(HifiAlbumListActivity.this, packList.getTotal());
                    // Pack beans are appended unchanged.
                    getPacks(HifiAlbumListActivity.this).addAll(packList.getPacks());
                    refreshAdapter(HifiAlbumListActivity.this);
                    page++;
                }
            });

        }

    }

    public final void showList() {
        // On the first call, the adapter is bound to packs, pull-to-refresh is turned off and
        // load-more is wired. Later calls only refresh the grid and end the load-more animation.
        if (adapter == null) {
            adapter = new HifiAlbumListActivity.PackAdapter(HifiAlbumListActivity.this, packs);
            mGridView.setAdapter(adapter);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadmoreListener(refreshLayout1 -> handleLoadMore(refreshLayout1));
        } else {
            adapter.setData(packs);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }
        // Album covers are laid out two per row; other modes keep the layout's column count.
        if("Album".equals(menuType)){
            mGridView.setNumColumns(2);
        }
    }

    private void handleLoadMore(RefreshLayout refreshLayout1) {
        Log.d("HifiAlbumListActivity", "updateUI: " + totalCount + ", " + packs.size());
        // Example: with a total of 75 and a page size of 30, loads reach 30, 60 and then 75. After
        // that, load-more just finishes without making a request.
        if (totalCount > packs.size()) {
            loadData();
        } else {
            refreshLayout1.finishLoadmore();
        }
    }

    /**
     * These static helpers give the anonymous callbacks access to the activity's fields; setTotal
     * returns the stored total.
     */
    public static int setTotal(HifiAlbumListActivity context, int total) {
        return context.totalCount = total;
    }

    public static void refreshAdapter(HifiAlbumListActivity context) {
        context.showList();
    }


    /**
     * Returns the page value from before the increment.
     */
    public static int incrementPage(HifiAlbumListActivity context) {
        return context.page++;
    }

    public static List getPacks(HifiAlbumListActivity context) {
        return context.packs;
    }

    public static class PackAdapter extends BaseAdapter {
        public Context context;
        public List<PackList.PacksBean> packs;

        public PackAdapter(Context context, List<PackList.PacksBean> packs) {
            this.context = context;
            this.packs = packs;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return packs == null ? 0 : packs.size();
        }

        @Override
        public Object getItem(int position) {
            return packs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; clicks use the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on each call, and Picasso loads bigimg into it, resized
            // to 500 by 300 pixels.
            View itemView = LayoutInflater.from(context).inflate(R.layout.hifi_album_list_item, parent, false);
            TextView textView = (TextView) itemView.findViewById(R.id.title);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
            textView.setText(packs.get(position).getName());
            Picasso.get().load(packs.get(position).getBigimg()).resize(500, 300).into(imageView);
            // 设置图片url
            return itemView;
        }

        /**
         * Replaces only the list reference; the caller must then call notifyDataSetChanged, as
         * showList does.
         */
        public void setData(List<PackList.PacksBean> packs) {
            this.packs = packs;
        }
    }
}
