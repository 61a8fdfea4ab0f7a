/*
 * Shows the hifi music category screen as a Tangram-driven list: cells from a bundled asset JSON,
 * followed by an album head and a menu section for each server menu. onCreate registers the two
 * cell types, binds the engine to the RecyclerView, attaches click and scroll handling, and calls
 * loadMenu. Pull-to-refresh calls loadMenu again, which first re-reads the asset, so each load
 * starts from the asset contents before server menus are appended. Taps are routed by the cell's
 * type parameter to a songs screen or a category detail screen.
 */
package com.quavador.companionapp.module.home.hifi;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.companionapp.module.home.hifi.widget.HifiAlbumHeadView;
import com.quavador.companionapp.module.home.hifi.widget.HifiImgTitleView;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.MenuBean;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AssetFileUtils;
import unnamed.BasePresenter2;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.GlobalInfo;
import unnamed.HifiLayoutBuilder;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/music/activity/hifi/category")
public class HifiCategoryActivity extends BaseActivity {


    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.swipe_refresh_ly)
    public SwipeRefreshLayout swipeRefreshLy;
    @BindView(R2.id.id_activity_header)
    public RelativeLayout header;

    public TangramEngine cellAdapter;
    /**
     * Rebuilt from the asset on every load, then extended with server menus before being handed to
     * the engine.
     */
    public JSONArray menuData;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_hifi_category;
    }

    @OnClick(R2.id.back)
    public void backPressed() {
        finish();
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_hifi_category);
        ButterKnife.bind(this);
        // The registered type names are the same strings that defaultClick compares against to
        // pick a route.
        TangramBuilder.InnerBuilder innerBuilder = TangramBuilder.newInnerBuilder(this);
        innerBuilder.registerCell("hifi-music-img-title", HifiImgTitleView.class);
        innerBuilder.registerCell("hifi-album-head", HifiAlbumHeadView.class);
        cellAdapter = innerBuilder.build();
        cellAdapter.bindView(recyclerView);
        // With optimized mode on, cell clicks are delivered to defaultClick below.
        clickListener.setOptimizedMode(true);
        cellAdapter.addSimpleClickSupport(clickListener);
        recyclerView.addOnScrollListener(scrollListener);
        // A pull runs the whole load again, asset read included.
        swipeRefreshLy.setOnRefreshListener(this::loadMenu);
        // Color.parseColor throws IllegalArgumentException if the theme string is not a parseable
        // color.
        header.setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        loadMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public SimpleClickSupport clickListener = new SimpleClickSupport() {
        @Override
        public void defaultClick(View v, BaseCell cellData, int position) {
            String layoutType = cellData.optStringParam("type");
            Log.d("HifiCategoryActivity", "defaultClick: " + position + ", " + layoutType + ", " + cellData.getAllBizParams());
            // Image-title cells open the songs screen as an album; album-head cells open category
            // detail with menuType "menu"; other types do nothing.
            if ("hifi-music-img-title".equals(layoutType)) {
                ARouter.getInstance().build("/music/activity/hifi/songs")
                        .withString("id",cellData.optStringParam("contentId"))
                        .withString("title",cellData.optStringParam("mainTitle"))
                        .withString("coverUrl" , cellData.optStringParam("picUrl"))
                        .withString("type" , "album")
                        .navigation();
            }else if ("hifi-album-head".equals(layoutType)) {
                ARouter.getInstance().build("/music/activity/hifi/category/detail")
                        .withString("id",cellData.optStringParam("contentId"))
                        .withString("title" , cellData.optStringParam("mainTitle"))
                        .withString("menuType" , "menu")
                        .navigation();
            }


        }
    };

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Forwards scroll events so the engine can react to scroll position.
            cellAdapter.onScrolled();
        }
    };

    public final void loadMenu() {
        loadMenuFromAssets();
        // The dialog is shown after the synchronous asset read and dismissed in both callbacks.
        showLoadingDialog("");
        DcaSdk.getHifiManager().getMenu(new Callback<MenuBean>() {
            @Override
            public void onFailure(int code, String msg) {
                dismissLoadingDialog();
                // On failure setData is not called, so the engine keeps showing whatever it held
                // before.
                swipeRefreshLy.setRefreshing(false);
                Log.e("HifiCategoryActivity", "onFailure: " + code + ", " + msg);
                Toast.makeText(getApplicationContext(),"网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(MenuBean data) {
                dismissLoadingDialog();
                // Each menu appends two entries, head then section, e.g. 3 menus add 6 entries
                // after the asset's entries.
                for (int i = 0; i < data.getMenus().size(); i ++){
                    try {
                        // Putting at index length() appends to the end of the array.
                        menuData.put(menuData.length() , HifiLayoutBuilder.generateAlbumHead(data.getMenus().get(i)));
                        menuData.put(menuData.length() , HifiLayoutBuilder.generateMenu(data.getMenus().get(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Hands the whole array to the engine, replacing what it showed.
                cellAdapter.setData(menuData);
                swipeRefreshLy.setRefreshing(false);
            }
        });
    }

    public final void loadMenuFromAssets() {
        try {
            // The asset bytes are decoded with the platform default charset.
            menuData = new JSONArray(new String(AssetFileUtils.getAssertsFile(this, "hifi_music_category.json")));
        } catch (JSONException e) {
            // 不处理
            menuData = null;
        }
    }
}
