/*
 * Shows a paged list of albums, either one artist's albums or one category's albums, as chosen by
 * the "type" route extra. onCreate injects the route extras, sets up the collapsing header and the
 * play-icon animation, then requests the first page. Both request kinds append to the shared
 * albums list, which the adapter reads directly, and initAdapter tells the adapter how many rows
 * were added. Load-more requests another page while totalCount is above the number of albums held.
 * Each pending network call is kept so that onDestroy can cancel it.
 */
package com.quavador.companionapp.module.home.hifi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.companionapp.module.home.ui.HeaderScrollView;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.resource.bean.hifi.AlbumBean;
import com.quavador.dca.resource.bean.hifi.ArtistAlbum;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.AlbumItemListener;
import unnamed.ScrollableHelper;
import unnamed.BasePresenter2;
import unnamed.BlurTransform;
import unnamed.ActivityStack;
import unnamed.ChildrenActionListener;
import unnamed.ChildrenPlayCallbacks;
import unnamed.CircleTransform;
import unnamed.DevicePlayModeHelper;
import unnamed.GlobalInfo;
import unnamed.MediaPlayerController;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Besides showing the list, the activity handles album row taps from the adapter and
 * children-playback callbacks that start, pause or resume the play-icon rotation.
 */
@Route(path = "/music/activity/hifi/artist/albums")
public class HifiArtistDetailActivity extends BaseActivity implements AlbumItemListener, ChildrenPlayCallbacks.ChildrenPlayListener, ChildrenActionListener, ScrollableHelper.ScrollableContainer {

    /**
     * Filled from the "id" extra. In category mode it is passed through Integer.parseInt, so a
     * non-numeric id throws NumberFormatException there.
     */
    @Autowired
    public String albumId;
    @Autowired
    public String albumName;
    @Autowired
    public String coverUrl;
    /**
     * "category" selects the paged menu-album request and hides the album header. Any other value,
     * null included, uses the artist album list.
     */
    @Autowired
    public String listType;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.content_null)
    public LinearLayout contentNull;
    @BindView(R2.id.home_activity_cover_bg)
    public ImageView cover;
    @BindView(R2.id.home_activity_album_detail_header_singer_itemiv)
    public ImageView imageTitle;
    @BindView(R2.id.home_activity_album_detail_headerscrollview)
    public HeaderScrollView scrollView;
    @BindView(R2.id.home_activity_album_detail_ll_bj)
    public LinearLayout albumLayout;
    @BindView(R2.id.home_activity_album_detail_header_singer_item_tv1)
    public TextView albumTitle;
    @BindView(R2.id.rl_title)
    public RelativeLayout titleLayout;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R2.id.artist_album_count)
    public TextView albumCount;
    @BindView(R2.id.iv_child_icon)
    public ImageView ivPlay;

    /**
     * True while the title bar shows the theme colour. It lets onScroll restore the transparent
     * style once, when leaving the fully scrolled state, instead of on every scroll event.
     */
    public boolean titleColored;
    public ImmersionBar statusBarHelper;
    public AlbumAdapter adapter;
    /**
     * The next page number. It is 0 by default and set to 1 in initView for category mode. Only
     * the category request sends it; the artist request uses albums.size() as its offset.
     */
    public int page = 0;
    /**
     * A snapshot of albums.size() taken just before each artist request and sent as its offset.
     */
    public int loadedCount = 0;
    public int pageSize = 30;
    /**
     * Stays 0 until the first success, so a load-more before then finds 0 > 0 false and just ends
     * the footer.
     */
    public int totalCount;
    /**
     * The adapter holds this same list object, so items are only appended here and the adapter is
     * notified afterwards.
     */
    public List<ArtistAlbum.AlbumBean> albums = new ArrayList<>();
    public ObjectAnimator rotateAnimator;
    /**
     * The number of rows the adapter has been told about. initAdapter works out the inserted range
     * from it.
     */
    private int boundCount = 0;
    // 网络接口调用列表
    public List<Call> requestCalls = new ArrayList<>();

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_hifi_artist_detail;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    public final void initView() {
        // Starts in the style used over the cover, with a white title and a white back icon.
        applyViewState(true);
        tvTitle.setText("");
        albumTitle.setText(albumName);
        // A transparent status bar with light icons, so the cover image shows through.
        applyStatusBar("#00000000", false);
        Picasso.get().load(coverUrl).into(cover);
        Picasso.get().load(coverUrl).transform(new CircleTransform()).into(imageTitle);
        // Category lists page from 1, and the album header that carries the album count is hidden.
        if ("category".equals(listType)) {
            page = 1;
            albumLayout.setVisibility(View.GONE);
        }
        // Registers this activity as the scroll view's scrollable container. Its getScrollableView
        // returns the recycler view.
        scrollView.setCurrentScrollableContainer(this);
        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Scroll progress rounded down to tenths, so the title bar fades in 10% steps.
                // Example: currentY=45, maxY=100 gives 4, so the alpha is 0.6.
                int alphaPercent = (int) (((float) currentY / maxY) * 10);  // 滚动高度百分比
                titleLayout.setAlpha(1 - (float) alphaPercent / 10);
                // At currentY == maxY the formula gives alpha 0, so the bar is forced back to 1.
                // It then takes the theme colour, the title text, dark icons and dark status-bar
                // text.
                if (currentY == maxY) {
                    titleLayout.setAlpha(1.0f);
                    tvTitle.setText(albumName);
                    titleLayout.setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
                    titleColored = true;
                    applyViewState(false);
                    applyStatusBar(GlobalInfo.getThemeColor(), true);
                } else {
                    tvTitle.setText("");
                    titleLayout.setBackgroundResource(R.color.transparent);
                    // Only on the move out of the fully scrolled state are the white icons and
                    // transparent status bar restored.
                    if (titleColored) {
                        applyViewState(true);
                        applyStatusBar("#00000000", false);
                        titleColored = false;
                    }

                }
            }

            @Override
            public void onDirection(int i) {

            }
        });

        // Pull-down refresh is off, so only the bottom load-more triggers further requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(this::onLoadMore);
    }

    @OnClick({R2.id.iv_back})
    public void backPressed() {
        finish();
    }

    @Override
    public BasePresenter2 initPresenter() {
        // There is no presenter. The data is requested directly through DcaSdk in loadData.
        return null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and loadData, which read albumName, coverUrl, listType and
        // albumId.
        ARouter.getInstance().inject(this);
        initView();
        initRotateAnimation();
        // The activity stays registered in ActivityStack until onDestroy removes it.
        loadData();
        ActivityStack.getInstance().add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight, so their callbacks do not update the views of a
        // destroyed activity. Calls that are already canceled are skipped.
        if (requestCalls != null && requestCalls.size() > 0) {
            for (Call call : requestCalls) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
        // The rotation repeats forever, so it has to be stopped here.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onItemClick(int position) {
        Log.d("HifiArtistDetailAt", "onItemClick: " + position);
        // Opens the songs route with the tapped album's id, name and small image, using the same
        // extra keys this activity reads, and with type "album".
        ARouter.getInstance().build("/music/activity/hifi/songs").withString("id", albums.get(position).getId() + "")
                .withString("title", albums.get(position).getName())
                .withString("coverUrl",
                        albums.get(position).getSmallimg()).withString("type", "album")
                .navigation();
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // In category mode, 30 loaded after a full page gives totalCount 31, so another request is
        // made. In artist mode the server's total is compared with albums.size().
        if (totalCount > albums.size()) {
            loadData();
        } else {
            refreshlayout.finishLoadmore();
        }
    }

    public final void initRotateAnimation() {
        // 初始化 ObjectAnimator
        rotateAnimator = ObjectAnimator.ofFloat(ivPlay, "rotation", 0f, 360f);
        // One turn takes 2000 ms at constant speed, restarting from 0° on each repeat.
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        // 如果儿童空间正在播放，则开始动画
        if (MediaPlayerController.getChilrenState() == 1) {
            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else {
                rotateAnimator.start();
            }
        } else {
            rotateAnimator.pause();
        }
    }

    public final void loadData() {
        Log.d("HifiArtistDetailAt", "loadData: " + listType + ", page: " + page);
        if ("category".equals(listType)) {
            // Category request: page number and page size, with albumId parsed to an int.
            Call call = DcaSdk.getHifiManager().getMenuAlbum(Integer.parseInt(albumId), page, pageSize, new com.quavador.dca.Callback<List<AlbumBean>>() {
                @Override
                public void onSuccess(List<AlbumBean> albumBeans) {
                    if (albumBeans != null && albumBeans.size() > 0) {
                        // A full page means more may follow. totalCount is pushed above the loaded
                        // count, e.g. 30 + 30 + 1 = 61, so the next load-more issues another request.
                        if (albumBeans.size() >= pageSize) {
                            totalCount = albums.size() + albumBeans.size() + 1;
                        } else {
                            // This runs before the new items are appended. For example, 30 loaded
                            // plus a short page of 10 gives 30, which is below the 40 held
                            // afterwards, so load-more stops.
                            totalCount = albums.size();
                        }
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        //遍历albumBeans 转换为ArtistAlbum.AlbumBean 并且添加到albums
                        for (int i = 0; i < albumBeans.size(); i++) {
                            ArtistAlbum.AlbumBean albumBean = new ArtistAlbum.AlbumBean();
                            albumBean.setArtist(albumBeans.get(i).getArtistname());
                            albumBean.setName(albumBeans.get(i).getName());
                            albumBean.setSmallimg(albumBeans.get(i).getImgurl());
                            albumBean.setId(albumBeans.get(i).getAlbumId());
                            albums.add(albumBean);
                        }
                        // Called after appending, so boundCount still marks where the new rows
                        // begin.
                        initAdapter();
                        // page advances only after a non-empty page, so an empty or failed
                        // response leaves the next request on the same page.
                        page++;
                    } else if (albums.size() == 0) {
                        contentNull.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // Every success path ends the load-more footer, including the empty one.
                    refreshLayout.finishLoadmore();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    Log.e("HifiArtistDetailAt", "onFailure: " + errCode + ", " + errMsg);
                    // A failure leaves the list and page unchanged, so the next load-more repeats
                    // the same request.
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                }
            });
            if (call != null) {
                requestCalls.add(call);
            }
        } else {
            // Artist request: the offset is the number of albums already held, for example 0, then
            // 30, then 60.
            loadedCount = albums.size();
            Call call = DcaSdk.getHifiManager().getArtistAlbumList(albumId, loadedCount, pageSize, new com.quavador.dca.Callback<ArtistAlbum>() {
                @Override
                public void onSuccess(ArtistAlbum artistAlbum) {
                    if (artistAlbum != null) {
                        // The server's total drives onLoadMore in this mode.
                        totalCount = artistAlbum.getTotal();
                    }
                    if (artistAlbum != null && artistAlbum.getAlbum().size() > 0) {
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        albums.addAll(artistAlbum.getAlbum());
                        initAdapter();
                        // Shows the server's total, not the number loaded so far.
                        albumCount.setText("专辑" + artistAlbum.getTotal() + "张");
                        page++;
                    } else if (albums.size() == 0) {
                        contentNull.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    refreshLayout.finishLoadmore();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    Log.e("HifiArtistDetailAt", "onFailure: " + errCode + ", " + errMsg);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                }
            });
            if (call != null) {
                requestCalls.add(call);
            }
        }
    }

    /**
     * The new config replaces the earlier one on the activity's ImmersionBar. Pass darkFont = true
     * when the bar colour is light.
     */
    public final void applyStatusBar(String color, boolean darkFont) {
        // With fitsSystemWindows(false) the content draws under the status bar, and the navigation
        // bar is left unstyled.
        statusBarHelper = ImmersionBar.with(this)
                .statusBarDarkFont(darkFont)
                .statusBarColor(color)
                .navigationBarEnable(false)
                .fitsSystemWindows(false);
        statusBarHelper.init();
    }

    public final void applyViewState(boolean child) {
        Log.d("HifiArtistDetailAt", "setViewState : " + child);
        // true gives white title text and a white back icon for use over the cover. false gives
        // #141727 text and a black back icon for the coloured bar. The play icon background
        // switches with them.
        if (child) {
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            ivBack.setImageResource(R.drawable.player_back_w);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing_child));
        } else {
            tvTitle.setTextColor(Color.parseColor("#141727"));
            ivBack.setImageResource(R.drawable.nav_back_black);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing_default));
        }
    }

    /**
     * Built on the first successful page and updated on later ones. Besides the new rows, this
     * rebinds the old last row so its divider reappears.
     */
    public final void initAdapter() {
        if (adapter == null) {
            adapter = new AlbumAdapter(albums, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Example: boundCount 30 and 60 albums rebinds row 29 and inserts rows 30 to 59.
            adapter.notifyItemChanged(boundCount - 1);
            adapter.notifyItemRangeInserted(boundCount, albums.size() - boundCount);
        }
        boundCount = albums.size();
    }

    @OnClick({R2.id.iv_child_icon})
    public void onPlayIconClick() {
        // Inside canPlay the player screen opens only when the children play list is non-empty.
        // Otherwise the tap does nothing.
        DevicePlayModeHelper.devicePlayMode(true, this, new DevicePlayModeHelper.PlayableCallback2() {
            @Override
            public void canPlay() {
                if (MediaPlayerController.getChildrenPlayList() != null && MediaPlayerController.getChildrenPlayList().size() > 0) {
                    MediaPlayerController.setPlayerIsTitle(true);
                    ARouter.getInstance().build("/music/Activity/PlayerActivity").navigation();
                }
            }
        });
    }

    @Override
    public void onChildrenPlay(MusicBean musicBean) {
        // start() begins again from 0°, unlike resume(), which continues from the paused angle.
        rotateAnimator.start();
    }

    @Override
    public void onChildrenPause(MusicBean musicBean) {
        rotateAnimator.pause();
    }

    @Override
    public void onChildrenContinuePlay() {
        rotateAnimator.resume();
    }

    @Override
    public void onLike(MusicBean musicBean) {

    }

    @Override
    public void onCancelLike(MusicBean musicBean) {

    }

    @Override
    public void onMusicFailure(int code, String message) {

    }

    /**
     * Looks up a row's subviews once per inflated row, for reuse in each bind.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView indexView;
        public TextView titleView;
        public TextView subtitleView;
        public View dividerView;

        public AlbumViewHolder(final View view) {
            super(view);
            rootView = view;
            indexView = view.findViewById(R.id.tv_index);
            titleView = view.findViewById(R.id.tv_title);
            subtitleView = view.findViewById(R.id.tv_subTitle);
            dividerView = view.findViewById(R.id.divider9);
        }
    }

    /**
     * Reads the activity's list directly and reports row taps by position through
     * AlbumItemListener.
     */
    public static class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {

        public AlbumItemListener listener;
        /**
         * The activity's own list object, not a copy.
         */
        public List<ArtistAlbum.AlbumBean> albums;

        public AlbumAdapter(List<ArtistAlbum.AlbumBean> albums, AlbumItemListener listener) {
            this.listener = listener;
            this.albums = albums;
        }

        private void notifyItemClick(int pos, View view) {
            listener.onItemClick(pos);
        }

        @Override
        public int getItemCount() {
            if (albums == null) {
                return 0;
            } else {
                return albums.size();
            }
        }

        @Override
        public void onBindViewHolder(final AlbumViewHolder holder, final int position) {
            holder.rootView.setTag(position - 1);
            // The click reports the position captured at this bind.
            holder.rootView.setOnClickListener(view -> notifyItemClick(position, view));
            Picasso.get().load(albums.get(position).getSmallimg()).fit().transform(new BlurTransform(10)).into(holder.indexView);
            holder.titleView.setText(albums.get(position).getName());
            holder.subtitleView.setText(albums.get(position).getArtist());
            // The last row hides its divider. This is why initAdapter rebinds the previous last
            // row when more rows arrive.
            if (position == albums.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public AlbumViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
            final Context context = viewGroup.getContext();
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating against the parent without attaching keeps the row's layout params, and
            // RecyclerView adds the view itself.
            final View itemView = inflater.inflate(R.layout.hifi_artist_album_item, viewGroup, false);
            Log.d("HifiArtistDetailAt", "onCreateViewHolder: ");
            final AlbumViewHolder holder = new AlbumViewHolder(itemView);
            return holder;
        }
    }

}
