/*
 * Screen listing the user's favourite tracks. onCreate wires the title bar, empty view and list.
 * onResume fetches the collection from the user manager and fills the adapter and the favourites
 * field. A tap runs play, which hands that same list to MediaPlayerController and opens the player
 * page with collect set to true. No presenter is used; all loading happens in this activity.
 */
package com.quavador.companionapp.module.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.adapter.PlayerListAdapter;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.xtsmart.base.basemvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter2;
import unnamed.DevicePlayModeHelper;
import unnamed.GlobalInfo;
import unnamed.MediaPlayerController;

/**
 * 我的收藏: the signed-in user's favourite tracks on the speaker cloud, the ones that 收藏 adds in the
 * player. A tapped track plays on the speaker through the player's collection play.
 */
@Route(path = "/music/activity/collections")
public class CollectionActivity extends BaseActivity {

    public CommonTitle commonTitle;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public PlayerListAdapter adapter;
    /**
     * Replaced, not refilled, by each successful load, so play hands over the list from the latest
     * fetch; it is empty until the first load returns.
     */
    public List<MusicBean> favourites = new ArrayList<>();

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_collection;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonTitle = findViewById(R.id.collection_title);
        // Color.parseColor throws IllegalArgumentException if the theme colour is not a valid
        // colour string.
        commonTitle.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        commonTitle.getBackIcon().setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.collection_empty);
        recyclerView = findViewById(R.id.collection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlayerListAdapter(this);
        adapter.setOnClickListener(this::play);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a track taken out with 收藏 in the player is gone on return.
        DcaSdk.getUserManager().getCollectionList(new Callback<List<MusicBean>>() {
            @Override
            public void onSuccess(List<MusicBean> tracks) {
                favourites = tracks;
                // The empty view shows only when the fetched list has no tracks; a failed load
                // leaves the previous list and empty state as they were.
                emptyView.setVisibility(tracks.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.updateChildrenList(tracks);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Only the server message is shown; the error code is dropped.
                showToast(errMsg);
            }
        });
    }

    /**
     * The adapter has made position the controller's current index; the player plays that track of
     * the favourites on the speaker.
     */
    private void play(int position) {
        // Running the lambda is left to devicePlayMode. The lambda clears the title flag and sets
        // the controller's list before opening the player page with collect set to true.
        DevicePlayModeHelper.devicePlayMode(true, this, () -> {
            MediaPlayerController.setPlayerIsTitle(false);
            MediaPlayerController.setChildrenPlayList(favourites);
            ARouter.getInstance().build("/music/Activity/PlayerActivity").withBoolean("collect", true).navigation();
        });
    }
}
