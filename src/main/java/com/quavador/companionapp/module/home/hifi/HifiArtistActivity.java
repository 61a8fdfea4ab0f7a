/*
 * Shows a store page of artist groups as swipeable tabs, one page per group, plus a dropdown grid
 * for jumping to a group. On creation it tints the header with the theme color and asks the SDK
 * for the group list behind a loading dialog. On success the groups are appended to artists, and
 * init builds one fragment and one tab per group, so artists, fragments, tabs and pager pages all
 * share the same index. The dropdown grid is built from that same list, so a grid position maps
 * directly to a pager page.
 */
package com.quavador.companionapp.module.home.hifi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.ArtistGroup;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlobalInfo;
import unnamed.BasePresenter2;

/**
 * 音乐store的歌手界面
 */
@Route(path = "/music/activity/hifi/artist")
public class HifiArtistActivity extends BaseActivity {
    @BindView(R2.id.tablayout)
    public TabLayout tabLayout;

    @BindView(R2.id.viewpager)
    public ViewPager viewPager;

    @BindView(R2.id.id_activity_header)
    public RelativeLayout header;

    @BindView(R2.id.shadow)
    public View shadow;
    /**
     * Holds the pages in the same order as artists and is shared by reference with the pager
     * adapter.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public ArtistFragmentAdapter pagerAdapter;

    /**
     * Filled only by a successful load; if the request fails it stays empty and no tabs appear.
     */
    public List<ArtistGroup> artists = new ArrayList<>();

    @OnClick(R2.id.back)
    public void backPressed() {
        finish();
    }

    @OnClick(R2.id.show_pop_window)
    public void showPopWindow() {
        Log.d("HifiArtistActivity", "showPopWindow: ");
        // Inflated with a null parent because the popup window, not a view tree, hosts this
        // content.
        View contentView = LayoutInflater.from(this).inflate(R.layout.hifi_pop_artist, null, false);
        PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        GridView gridView = contentView.findViewById(R.id.grid_view);
        // The current page index becomes the grid's highlighted cell; for example, on the third
        // tab, position 2 is drawn as selected.
        ArtistPopAdapter adapter = new ArtistPopAdapter(HifiArtistActivity.this, artists, viewPager.getCurrentItem());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The grid and the pages share the order of artists, so the clicked position is the
            // matching page index.
            viewPager.setCurrentItem(position);
            pop.dismiss();
        });
        // Making the popup focusable and outside-touchable lets a touch outside it, or the back
        // key, close it.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAsDropDown(header);
        // The shadow covers the content while the popup is open, and the dismiss listener hides it
        // again however the popup closes.
        shadow.setVisibility(View.VISIBLE);
        pop.setOnDismissListener(() -> shadow.setVisibility(View.GONE));
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_hifi_artist;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    /**
     * Expects artists to be filled and fragments to be empty, because it adds one page for every
     * entry in the whole list.
     */
    public final void init() {
        for (int i = 0; i < artists.size(); ++i) {
            // Each fragment receives the group's name, its id as text and its image.
            fragments.add(HifiArtistFragment.newInstance(artists.get(i).getName(), "" + artists.get(i).getId(), artists.get(i).getImage()));
            tabLayout.addTab(tabLayout.newTab());
        }
        // With autoRefresh true, the tab layout rebuilds its tabs from the adapter once it is set
        // below, one tab per page; the adapter supplies no page titles, which is why names are set
        // in the last loop.
        tabLayout.setupWithViewPager(viewPager, true);
        pagerAdapter = new ArtistFragmentAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_selected));
        for (int i = 0; i < artists.size(); ++i) {
            // Runs after the adapter is set, so the labels land on the tabs that the pager
            // produced.
            tabLayout.getTabAt(i).setText(artists.get(i).getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads header right after super.onCreate, so the bound views must already be in place by
        // then; Color.parseColor throws on a malformed color string.
        header.setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        loadArtistGroups();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The loading dialog is shown before the request, and both callbacks dismiss it first.
     */
    public final void loadArtistGroups() {
        showLoadingDialog("");
        DcaSdk.getHifiManager().getArtistGroupList(new Callback<List<ArtistGroup>>() {
            @Override
            public void onSuccess(List<ArtistGroup> result) {
                dismissLoadingDialog();
                Log.d("HifiArtistActivity", "onSuccess: " + result.size());
                // Appends to the list rather than replacing it, then builds the pages from the
                // full list.
                artists.addAll(result);
                init();

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                dismissLoadingDialog();
                Log.e("HifiArtistActivity", "onFailure: " + code + ", " + errorMsg);
                // A failure only logs and shows a toast; no retry is made, so the page stays
                // empty.
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Serves the activity's fragment list by index; because the list is shared, it must already
     * hold every page when the count is read.
     */
    public static class ArtistFragmentAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;

        public ArtistFragmentAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return this.fragments == null ? 0 : this.fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }

    }

    /**
     * Fills the dropdown grid with one labelled cell per artist group and draws the cell at
     * selectedIndex in the selected style.
     */
    public static class ArtistPopAdapter extends BaseAdapter {
        public Context context;
        public List<ArtistGroup> artists;
        public int selectedIndex = 0;

        public ArtistPopAdapter(Context context, List<ArtistGroup> artists, int selectedIndex) {
            this.context = context;
            this.artists = artists;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            return artists == null ? 0 : artists.size();
        }

        @Override
        public Object getItem(int position) {
            return artists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.hifi_artist_pop_grid_item, parent, false);
            TextView textView = convertView.findViewById(R.id.pop_title);
            textView.setText(artists.get(position).getName());
            // The selected cell gets white text on the select shape; every other cell uses the
            // unselect shape and the secondary text color.
            if (selectedIndex == position) {
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_pop_select));
                textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_pop_unselect));
                textView.setTextColor(context.getResources().getColor(R.color.color_text_h2));
            }
            return convertView;
        }

        /**
         * Replaces the backing list reference without refreshing the grid.
         */
        public void setData(List<ArtistGroup> artists) {
            this.artists = artists;
        }
    }
}
