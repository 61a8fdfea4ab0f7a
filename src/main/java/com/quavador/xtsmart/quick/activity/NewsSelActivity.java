/*
 * Shows twelve news category labels and marks the one passed in the "param" extra. A tap returns
 * the label under "param" with result code 1 and closes the screen. The back icon closes the
 * screen without a result.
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

public class NewsSelActivity extends BaseTitleActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public QuickSelAdapter adapter;

    /**
     * Null when the caller sends no "param" extra; passed unchanged to the adapter.
     */
    public String selected;

    public String[] newsTypes = {"新闻","财经新闻","娱乐新闻",
            "热点新闻","社会新闻","国际新闻","国内新闻","体育新闻","科技新闻",
            "军事新闻","人文新闻","旅游资讯"};
    @Override
    public int getContentLayoutResId() {
        return 2131558471;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selected = getIntent().getStringExtra("param");

        // Runs after selected is read, since initView needs it for the initial mark.
        initView();
    }
    /**
     * No setResult here, so the caller receives no label when the user backs out.
     */
    @OnClick({R.id.iv_icon})
    public void onBackViewClicked() {
        finish();
    }


    public final void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuickSelAdapter(newsTypes);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedItem(selected);
        //选择item 监听
        adapter.setListener(param -> finishWithParam(param));
    }

    /**
     * Result code 1 and the "param" key are what the caller must check to read the chosen label.
     */
    private void finishWithParam(String param) {
        Intent intent = new Intent();
        intent.putExtra("param",param);
        setResult(1,intent);
        finish();
    }

}
