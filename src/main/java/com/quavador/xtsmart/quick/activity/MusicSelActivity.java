/*
 * Shows sixteen music category labels, marks the one passed in the "param" extra, and returns a
 * tapped label to the caller under "param" with result code 1. onCreate reads the extra before
 * initView so that the adapter gets the current choice. The back icon closes the screen with no
 * result set.
 */
package com.quavador.xtsmart.quick.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.adapter.QuickSelAdapter;
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.tuya.smart.scene.ext.R;

import unnamed.BasePresenter2;

public class MusicSelActivity extends BaseTitleActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Static, so every instance of the screen shares this one array.
     */
    public static String[] musicTypes = {"影视金曲","舒缓音乐",
        "动感歌曲","轻音乐","睡前音乐","钢琴曲","摇滚歌曲","华语歌曲",
        "粤语歌曲","欧美歌曲","说唱歌曲","电子音乐","九十年代歌曲","八十年代歌曲",
            "新歌榜","热歌榜"};

    public QuickSelAdapter adapter;

    /**
     * Null when the caller sends no "param" extra.
     */
    public String selected;

    @Override
    public int getContentLayoutResId() {
        return 2131558467;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selected = getIntent().getStringExtra("param");

        // Must come after selected is read, because initView hands it to the adapter.
        initView();
    }
    /**
     * Finishes without setResult, so no label is returned on this path.
     */
    @OnClick({R.id.iv_icon})
    public void onBackViewClicked() {
        finish();
    }


    public final void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuickSelAdapter(musicTypes);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedItem(selected);
        //选择item 监听
        adapter.setListener(param -> finishWithParam(param));
    }

    /**
     * Uses the same "param" key for the answer as for the incoming choice, so a caller can read
     * and send both the same way.
     */
    private void finishWithParam(String param) {
        Intent intent = new Intent();
        intent.putExtra("param",param);
        setResult(1,intent);
        finish();
    }

}
