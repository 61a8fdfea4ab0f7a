/*
 * Shows a growing, load-more list of albums or music lists for one category, chosen by the
 * categoryId, title and menuType fields. loadData picks one of three HifiManager requests by
 * menuType and maps each response into ArtistAlbum.AlbumBean items. These are appended to the
 * albums list that AlbumAdapter displays. The load-more listener calls loadData again while total
 * exceeds the loaded count, and page advances only after a non-empty success, so a failed or empty
 * load retries the same page. Each returned Call is kept for cancelling in onDestroy, and tapping
 * a row opens the songs route for that item.
 */
package com.quavador.companionapp.module.home.hifi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.AlbumBean;
import com.quavador.dca.resource.bean.hifi.AlbumList;
import com.quavador.dca.resource.bean.hifi.ArtistAlbum;
import com.quavador.dca.resource.bean.hifi.MoreList;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.AlbumItemListener;
import unnamed.BasePresenter;
import unnamed.BlurTransform;
import unnamed.ChildrenPlayCallbacks;
import unnamed.GlobalInfo;
import unnamed.ScrollableHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/music/activity/hifi/category/detail")
public class HifiCategoryDetailActivity extends BaseActivity implements AlbumItemListener, ChildrenPlayCallbacks.ChildrenPlayListener, ScrollableHelper.ScrollableContainer {

    private static final String TAG = "HifiCategoryDetail";

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.content_null)
    LinearLayout contentNull;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.iv_back)
    ImageView ivBack;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.rl_title)
    RelativeLayout header;

    @Autowired
    public String title;

    @Autowired(name = "id")
    public String categoryId;

    @Autowired
    public String menuType;

    /**
     * Page index of the next request: starts at 0 for Album and Musiclist and at 1 otherwise (set
     * in initView).
     */
    private int page = 1;
    /**
     * Used only by the Album and Musiclist branches, where it is recomputed as page * pageSize
     * before each request.
     */
    private int offset = 0;
    private int pageSize = 30;
    /**
     * Item count that onLoadMore compares with albums.size(). It is reported by the server for
     * Album and Musiclist, and estimated in the other branch.
     */
    private int total;
    /**
     * The same list instance is handed to AlbumAdapter. Items from every page accumulate here and
     * are never removed.
     */
    private List<ArtistAlbum.AlbumBean> albums = new ArrayList<>();
    private AlbumAdapter adapter;
    /**
     * Holds every non-null Call from loadData so onDestroy can cancel them. It grows by one per
     * request.
     */
    private List<Call> calls = new ArrayList<>();

    @OnClick(R2.id.iv_back)
    public void backPressed() {
        finish();
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_hifi_category_detail;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * When more items remain, loadData's callbacks end the load-more spinner. Otherwise it is
     * ended right here so the footer does not stay spinning.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        if (total > albums.size()) {
            loadData();
        } else {
            refreshlayout.finishLoadmore();
        }
    }

    /**
     * Must run before the first loadData, since loadData reads the starting page set here.
     */
    public final void initView() {
        tvTitle.setText(title);
        refreshLayout.setEnableRefresh(false); //取消刷新
        refreshLayout.setOnLoadmoreListener((refreshLayout) -> onLoadMore(refreshLayout));
        // Album and Musiclist requests take an offset computed from a zero-based page. The other
        // request takes the page number itself, starting at 1.
        if ("Album".equals(menuType) || "Musiclist".equals(menuType)) {
            page = 0;
        } else {
            page = 1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before loadData so the starting page is in place for the first request.
        initView();
        header.setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels each stored call not already cancelled, whether or not it has finished.
        if (calls != null && calls.size() > 0) {
            for (Call call : calls) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * position indexes albums directly. The numeric id is turned into a string by concatenation
     * with "".
     */
    @Override
    public void onItemClick(int position) {
        Log.d(TAG, "onItemClick: " + position);
        ARouter.getInstance().build("/music/activity/hifi/songs")
                .withString("id", "" + albums.get(position).getId())
                .withString("title", albums.get(position).getName())
                .withString("coverUrl", albums.get(position).getSmallimg())
                .withString("type", menuType)
                .navigation();
    }

    /**
     * Shows the loading dialog, then issues the request for the current page. Each callback
     * dismisses the dialog and finishes load-more on both success and failure.
     */
    public final void loadData() {
        Log.d(TAG, "loadData: page: " + page + ", " + menuType);
        showLoadingDialog("");
        if ("Album".equals(menuType)) {
            // For example, page 0 gives offset 0 and page 2 gives offset 60 with pageSize 30.
            offset = page * pageSize;
            Call call = DcaSdk.getHifiManager().getAlbumList(categoryId, offset, pageSize, new Callback<AlbumList>() {
                @Override
                public void onSuccess(AlbumList result) {
                    dismissLoadingDialog();
                    // A null or empty page shows the empty view and hides the list, even if
                    // earlier pages were loaded.
                    if (result != null && result.getAlbum().size() > 0) {
                        for (int i = 0; i < result.getAlbum().size(); i++) {
                            ArtistAlbum.AlbumBean album = new ArtistAlbum.AlbumBean();
                            album.setId(result.getAlbum().get(i).getId());
                            album.setSmallimg(result.getAlbum().get(i).getSmallimg());
                            album.setName(result.getAlbum().get(i).getName());
                            album.setArtist(result.getAlbum().get(i).getArtist());
                            album.setCn_name(result.getAlbum().get(i).getCn_name());
                            albums.add(album);
                        }
                        total = result.getTotal();
                        setupAdapter();
                        // Advancing only after a non-empty success keeps the next request on the
                        // same offset after a failure.
                        page++;
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        contentNull.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    refreshLayout.finishLoadmore();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    dismissLoadingDialog();
                    Log.e(TAG, "onFailure: " + errorCode + ", " + msg);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                }
            });
            if (call != null) {
                calls.add(call);
            }
        } else if ("Musiclist".equals(menuType)) {
            offset = page * pageSize;
            // This request needs categoryId as an int and also passes menuType.
            Call call = DcaSdk.getHifiManager().getMoreList(Integer.parseInt(categoryId), offset, pageSize, menuType, new Callback<MoreList>() {
                @Override
                public void onSuccess(MoreList result) {
                    dismissLoadingDialog();
                    if (result != null && result.getContentlist().size() > 0) {
                        for (int i = 0; i < result.getContentlist().size(); i++) {
                            ArtistAlbum.AlbumBean album = new ArtistAlbum.AlbumBean();
                            // The music list id is stored as the item id that onItemClick later
                            // forwards.
                            album.setId(result.getContentlist().get(i).getMusicListId());
                            album.setSmallimg(result.getContentlist().get(i).getSmallImg());
                            album.setName(result.getContentlist().get(i).getName());
                            albums.add(album);
                        }
                        total = result.getTotal();
                        setupAdapter();
                        page++;
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        contentNull.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    refreshLayout.finishLoadmore();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    dismissLoadingDialog();
                    Log.e(TAG, "onFailure: " + errorCode + ", " + msg);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                }
            });
            if (call != null) {
                calls.add(call);
            }
        } else {
            // Unlike the other branches, this request passes page directly rather than an offset.
            Call call = DcaSdk.getHifiManager().getMenuAlbum(Integer.parseInt(categoryId), page, pageSize, new Callback<List<AlbumBean>>() {
                @Override
                public void onSuccess(List<AlbumBean> result) {
                    dismissLoadingDialog();

                    if (result != null && result.size() > 0) {
                        //返回的示例个数小于需要的最大大小，说明市级内容已经返回完成
                        if (result.size() >= pageSize) {
                            total = albums.size() + pageSize + 1;
                        } else {
                            total = albums.size();
                        }
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < result.size(); i++) {
                            ArtistAlbum.AlbumBean temp = new ArtistAlbum.AlbumBean();
                            temp.setArtist(result.get(i).getArtistname());
                            temp.setName(result.get(i).getName());
                            temp.setSmallimg(result.get(i).getImgurl());
                            temp.setId(result.get(i).getAlbumId());
                            albums.add(temp);
                        }
                        setupAdapter();
                        page++;
                    } else if (albums.isEmpty()) {
                        contentNull.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    refreshLayout.finishLoadmore();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    dismissLoadingDialog();
                    Log.e(TAG, "onFailure: " + errorCode + ", " + msg);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    // As in the other branches, failure here also stops the load-more spinner.
                    refreshLayout.finishLoadmore();
                }
            });
            if (call != null) {
                calls.add(call);
            }
        }
    }

    /**
     * Builds the adapter and layout manager on the first page and refreshes them on later pages.
     * The adapter keeps a reference to the albums list, so it always sees all pages loaded so far.
     */
    public final void setupAdapter() {
        if (adapter == null) {
            adapter = new AlbumAdapter(this, albums, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds ArtistAlbum.AlbumBean items to hifi_artist_album_item rows and reports taps by
     * position to the listener. It reads the list it was given on each bind, so appended items
     * appear after notifyDataSetChanged.
     */
    public static class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {
        private AlbumItemListener listener;
        private List<ArtistAlbum.AlbumBean> albums;
        private Context context;

        public AlbumAdapter(Context context, List<ArtistAlbum.AlbumBean> albums, AlbumItemListener listener) {
            this.listener = listener;
            this.albums = albums;
            this.context = context;
        }

        private void onItemClicked(int position, View v) {
            listener.onItemClick(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return albums == null ? 0 : albums.size();
        }

        @Override
        public void onBindViewHolder(AlbumViewHolder holder, int position) {
            holder.rootView.setTag(position - 1);
            // The lambda captures the position at bind time. notifyDataSetChanged rebinds every
            // row, which refreshes it.
            holder.rootView.setOnClickListener(v -> onItemClicked(position, v));

            if (!TextUtils.isEmpty(albums.get(position).getSmallimg())) {
                // The cover is fitted to the view and blurred by BlurTransform(10). The img_load
                // drawable shows while loading and on error.
                Picasso.get().load(albums.get(position).getSmallimg()).fit().placeholder(context.getResources().getDrawable(R.drawable.img_load))
                        .error(context.getResources().getDrawable(R.drawable.img_load)).transform(new BlurTransform(10)).into(holder.indexView);
            }
            holder.titleView.setText(albums.get(position).getName());
            holder.subTitleView.setText(albums.get(position).getArtist());
            // Only the last row hides its divider. Because every row is rebound after new items
            // arrive, the previous last row shows its divider again.
            if (position == albums.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hifi_artist_album_item, parent, false);
            Log.d(TAG, "onCreateViewHolder: ");
            return new AlbumViewHolder(itemView);
        }
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected ImageView indexView;
        protected TextView titleView;
        protected TextView subTitleView;
        private View dividerView;

        /**
         * Looks up each row view once, when the holder is created, so binding does no further
         * lookups.
         */
        public AlbumViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            indexView = itemView.findViewById(R.id.tv_index);
            titleView = itemView.findViewById(R.id.tv_title);
            subTitleView = itemView.findViewById(R.id.tv_subTitle);
            dividerView = itemView.findViewById(R.id.divider9);
        }
    }
}
