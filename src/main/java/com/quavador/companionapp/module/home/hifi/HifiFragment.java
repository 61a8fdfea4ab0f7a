/*
 * Shows a music home page in a RecyclerView driven by a Tangram engine: cells from a bundled JSON
 * asset are shown first, then the SDK's index of menus is fetched and, for each menu, a pack
 * detail whose reply appends a head cell plus an album or top-three cell to the same JSONArray
 * before it is set on the engine again. One click handler routes taps by the cell's "type"
 * parameter to ARouter pages or, for a song inside a music list, caches that list in items and
 * asks the SDK to play it. Pull-to-refresh reruns the whole load, and every Call started is kept
 * in calls so onDestroyView can cancel those not yet cancelled. initView must run before loadData,
 * since loadData uses the adapter built there.
 */
package com.quavador.companionapp.module.home.hifi;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.companionapp.module.home.hifi.widget.HifiHeadView;
import com.quavador.companionapp.module.home.hifi.widget.HifiImgTitleView;
import com.quavador.companionapp.module.home.hifi.widget.HifiMusicListView;
import com.quavador.companionapp.module.home.ui.component.MusicImgListView;
import com.quavador.companionapp.module.home.ui.component.MusicImgView;
import com.quavador.companionapp.module.home.ui.component.SimpleHeaderView;
import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlaySongListRequest;
import com.quavador.dca.resource.bean.hifi.IndexBean;
import com.quavador.dca.resource.bean.hifi.PackDetail;
import com.quavador.xtsmart.base.basemvp.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

import unnamed.AssetFileUtils;
import unnamed.BasePresenter2;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.DevicePlayModeHelper;
import unnamed.HifiLayoutBuilder;
import unnamed.MediaPlayerController;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.Song;

public class HifiFragment extends BaseFragment {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.swipe_refresh_ly)
    SwipeRefreshLayout swipeRefreshLy;
    /**
     * Tangram engine built in initView; null until then, so loadData and the scroll listener
     * depend on initView having run first.
     */
    private TangramEngine adapter;
    /**
     * Cells shown by the engine: replaced from the asset on each loadData, then grown in place by
     * each pack-detail reply; null when the asset is not a valid JSON array.
     */
    private JSONArray cellData;
    /**
     * Songs of the last tapped music list; playPlaylistAt converts this list, so it has to be
     * filled before that call.
     */
    private List<Song> items = new ArrayList<>();
    private Gson gson = new Gson();
    private SimpleClickSupport clickListener = new SimpleClickSupport() {
        @Override
        public void defaultClick(View view, BaseCell cell, int position) {
            // The cell's "type" parameter picks the branch below; a type matching none of them
            // leaves the tap logged only.
            String type = cell.optStringParam("type");
            Log.d("HifiFragment", "defaultClick: " + position + ", " + type + ", " + cell.getAllBizParams());
            // Four image-style types share one route, opening the songs page as "album" with the
            // cell's contentId, mainTitle and picUrl.
            if (MusicImgListView.componentName.equals(type) || "music-img".equals(type) || "music-img-title".equals(type) || "hifi-music-img-title".equals(type)) {
                ARouter.getInstance().build("/music/activity/hifi/songs")
                        .withString("id", cell.optStringParam("contentId"))
                        .withString("title", cell.optStringParam("mainTitle"))
                        .withString("coverUrl", cell.optStringParam("picUrl"))
                        .withString("type", "album")
                        .navigation();
            } else if ("hifi-head".equals(type)) {
                // The favourite entry, known by its url as HifiHeadView knows it (Tangram numbers
                // cells from 0, so none has position -1), opens collections, and 0 to 2 pick one
                // of three entries; any other position does nothing.
                if (position == -1 || "favorite".equals(cell.optStringParam("url"))) {
                    ARouter.getInstance().build("/music/activity/collections").navigation();
                } else if (position == 0) {
                    ARouter.getInstance().build("/music/activity/hifi/albums")
                            .withString("menuType", "index")
                            .navigation();
                } else if (position == 1) {
                    ARouter.getInstance().build("/music/activity/hifi/category")
                            .navigation();
                } else if (position == 2) {
                    ARouter.getInstance().build("/music/activity/hifi/artist")
                            .navigation();
                }
            } else if ("hifi-music-list".equals(type)) {
                /*
                 * 点击歌单中的歌曲和查看更多歌单都会走这里
                 * 当view 的tag不为空的时候,表示点击的是歌单中的某首歌,tag为其位置
                 * 当view 的tag为空的时候,表示点击的是查看更多歌曲
                 * */
                if (view != null && view.getTag() != null) {
                    // hifi-music-list 项目点击
                    String tag = (String) view.getTag();
                    /*
                     * 获取歌单的数据
                     * */
                    String stringParam = cell.optStringParam("data");
                    /*
                     * 得到歌单实体
                     * */
                    PackDetail packDetail = gson.fromJson(stringParam, PackDetail.class);
                    /*
                     * 这里缓存歌单数据,在点击播放的时候取出这个列表
                     * */
                    items = HifiLayoutBuilder.themeToSong(packDetail.getMusicListItems());
                    /*
                     * 开始播放歌单中的对应位置的歌曲
                     * */
                    playPlaylistAt(tag);
                } else {
                    // hifi-music-list 查看更多歌单
                    ARouter.getInstance().build("/music/activity/hifi/songs")
                            .withString("id", cell.optStringParam("contentId"))
                            .withString("title", cell.optStringParam("mainTitle"))
                            .withString("coverUrl", cell.optStringParam("picUrl"))
                            .withString("type", "index")
                            .navigation();
                }
            } else if ("header".equals(type)) {
                // Only the "Album" and "Musiclist" menu types navigate, both to the category
                // detail page with the cell's id and title; a header with any other menuType does
                // nothing.
                if (cell.optStringParam("menuType").equals("Album")) {
                    ARouter.getInstance().build("/music/activity/hifi/category/detail")
                            .withString("id", cell.optStringParam("id"))
                            .withString("title", cell.optStringParam("title"))
                            .withString("menuType", "Album")
                            .navigation();
                } else if (cell.optStringParam("menuType").equals("Musiclist")) {
                    ARouter.getInstance().build("/music/activity/hifi/category/detail")
                            .withString("id", cell.optStringParam("id"))
                            .withString("title", cell.optStringParam("title"))
                            .withString("menuType", "Musiclist")
                            .navigation();
                }
            }
        }
    };

    /**
     * position is the tapped view's tag, a 0-based index as a decimal string, while play_count is
     * sent 1-based: tag "2" gives play_count 3. A tag that is not an integer makes parseInt throw
     * NumberFormatException before any request is sent.
     */
    private void playPlaylistAt(String position) {
        List<MusicBean> musicBeans = HifiLayoutBuilder.songToMusicBean(items);
        PlaySongListRequest request = new PlaySongListRequest();
        request.setPlay_count(Integer.parseInt(position) + 1);
        request.setPlaylist(musicBeans);
        DcaSdk.getMediaCtrlManager().playSongList(request, new Callback2() {

            @Override
            public void onSuccess() {
                // The play-mode helper is asked only after the SDK has accepted the list; the
                // player page opens only from canPlay.
                DevicePlayModeHelper.devicePlayMode(true, getActivity(), new DevicePlayModeHelper.PlayableCallback2() {
                    @Override
                    public void canPlay() {
                        // The three MediaPlayerController flags are set before navigation so they
                        // are already in place when the player page starts.
                        MediaPlayerController.setPlayerIsTitle(true);
                        MediaPlayerController.setMusicIsSearch(false);
                        MediaPlayerController.setChildrenState(1);
                        ARouter.getInstance().build("/music/Activity/PlayerActivity").navigation();
                    }
                });
            }

            // A rejected list is ignored: the user stays on this page with no message.
            @Override
            public void onFailure(int errorID, String errorInfo) {

            }

        });
    }


    /**
     * Forwards every scroll to the engine; adapter must already exist, which initView ensures by
     * building it before adding this listener.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            adapter.onScrolled();
        }
    };
    /**
     * Holds every Call made by loadData, index and pack-detail alike; it is never cleared, so it
     * keeps growing with each refresh and keeps finished calls too.
     */
    List<Call> calls = new ArrayList<>();

    public HifiFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hifi;
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter2 initPresenter() {
        // No presenter is used; all loading goes straight through DcaSdk.
        return null;
    }

    public static HifiFragment newInstance() {
        return new HifiFragment();
    }

    /**
     * Resetting to the asset cells first makes each refresh start from the same base instead of
     * appending to the last result. The spinner stops as soon as the index arrives, before any
     * pack detail; sections are then appended in the order their replies arrive, not in menu
     * order.
     */
    private void loadData() {
        Log.d("HifiFragment", "loadData");
        loadLocalJson();
        if (cellData != null) {
            adapter.setData(cellData);
        }
        Call call1 = DcaSdk.getHifiManager().getIndex(new Callback<IndexBean>() {


            @Override
            public void onSuccess(IndexBean data) {
                for (int i = 0; i < data.getMenus().size(); i++) {
                    // 从数据中获取当前的 menu
                    Log.d("HifiFragment", "getIndex: " + data.getMenus().get(i).getMenuname());
                    // Each menu gets its own pack-detail request, keyed by the contentId of its
                    // first slider item; an empty slider list makes get(0) throw
                    // IndexOutOfBoundsException.
                    IndexBean.MenusBean menu = data.getMenus().get(i);

                    //	menu中的sliderContent拿到的contentID，调用getPackDetail方法获取歌曲内容的详情
                    Call call2 = DcaSdk.getHifiManager().getPackDetail(menu.getSliderContent().get(0).getContentId() + "", new Callback<PackDetail>() {

                        @Override
                        public void onSuccess(PackDetail packDetail) {
                            try {
                                // The menu's pattern and moretype decide the section: an album
                                // adds a head cell and an album cell, a music list adds a head
                                // cell and a top-three cell built from the pack detail, each pair
                                // appended at the end through put(length(), ...). Other patterns
                                // add nothing, but the array is still set on the engine.
                                if (HifiLayoutBuilder.isAlbum(menu.getPattern(), menu.getMoretype())) {
                                    Log.d("HifiFragment", "onSuccess: Album " + menu.getMenuname());
                                    cellData.put(cellData.length(), HifiLayoutBuilder.generateHead(menu));
                                    cellData.put(cellData.length(), HifiLayoutBuilder.generateAlbum(menu));
                                } else if (HifiLayoutBuilder.isMusicList(menu.getPattern(), menu.getMoretype())) {
                                    Log.d("HifiFragment", "onSuccess: Musiclist " + menu.getMenuname());
                                    cellData.put(cellData.length(), HifiLayoutBuilder.generateHead(menu));
                                    cellData.put(cellData.length(), HifiLayoutBuilder.generateTop3(gson, menu, packDetail));
                                } else {
                                    Log.d("HifiFragment", "other type, ignore " + menu.getPattern());
                                }
                                Log.d("HifiFragment", "setData: " + cellData);
                                // The whole array is set again after every reply, so the list
                                // redraws once per menu.
                                adapter.setData(cellData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed pack detail simply leaves that menu's section out.
                        @Override
                        public void onFailure(int errorId, String error) {

                        }
                    });
                    calls.add(call2);
                }
                // swipeRefreshLy is checked because the views may already be unbound when the
                // reply arrives.
                if (swipeRefreshLy != null) {
                    swipeRefreshLy.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(int errorId, String error) {
                Log.d("HifiFragment", "onFailure: " + errorId + ", " + error);
                if (swipeRefreshLy != null) {
                    swipeRefreshLy.setRefreshing(false);
                }
            }
        });
        calls.add(call1);
    }

    /**
     * Reads hifi_music.json from the assets and parses it into a new JSONArray, replacing cellData
     * on every call; text that is not a valid JSON array sets cellData to null, so loadData skips
     * the first setData.
     */
    private void loadLocalJson() {

        try {
            byte[] assertsFile = AssetFileUtils.getAssertsFile(getContext(), "hifi_music.json");
            cellData = new JSONArray(new String(assertsFile));
        } catch (JSONException e) {
            cellData = null;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Log.d("HifiFragment", "initView");
        // The type strings registered here are the ones the click handler compares against; a new
        // cell type needs both a registration and, if tappable, a branch there.
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());

        //hifi 音乐头部
        builder.registerCell("hifi-head", HifiHeadView.class);
        //hifi 图片标题
        builder.registerCell("hifi-music-img-title", HifiImgTitleView.class);
        //hifi 音乐类别列表
        builder.registerCell("hifi-music-list", HifiMusicListView.class);
        //简单标题
        builder.registerCell("header", SimpleHeaderView.class);
        //音乐图片
        builder.registerCell("music-img", MusicImgView.class);
        //音乐图片列表
        builder.registerCell(MusicImgListView.componentName, MusicImgListView.class);

        adapter = builder.build();

        adapter.bindView(recyclerView);
        // With optimized mode on, every click goes to defaultClick above.
        clickListener.setOptimizedMode(true);
        adapter.addSimpleClickSupport(clickListener);

        // 滑动监听
        recyclerView.addOnScrollListener(scrollListener);

        // A pull reruns the full load: the asset cells come back, then all menus are fetched
        // again.
        swipeRefreshLy.setOnRefreshListener(() -> {
            loadData();
        });

        loadData();

    }



    /**
     * Cancels each stored call not yet cancelled, so no SDK callback runs against this fragment's
     * views after they are gone.
     */
    @Override
    public void onDestroyView() {
        if (calls != null && calls.size() > 0)
            for (Call call : calls) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        Log.d("HifiFragment", "onResume: ");
        super.onResume();
    }


}
