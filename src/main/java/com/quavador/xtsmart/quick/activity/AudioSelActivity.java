/*
 * Shows a fixed list of fourteen audio category labels and marks the one passed in the "param"
 * extra. A tap on a label returns it to the caller with result code 1 and closes the screen. The
 * back icon closes without setting any result.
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

public class AudioSelActivity extends BaseTitleActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public QuickSelAdapter adapter;

    /**
     * Null when the caller sends no "param" extra; it is handed to the adapter as it is.
     */
    public String selected;

    public String[] items = {"故事","童话故事","历史故事","名人故事",
            "英文故事","成语故事","寓言故事","神话故事","晚安故事",
            "儿歌","英文儿歌","热门儿歌","睡前儿歌","经典儿歌"};
    @Override
    public int getContentLayoutResId() {
        return 2131558432;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selected = getIntent().getStringExtra("param");

        // Must follow the read of the extra, since initView passes selected to the adapter.
        initView();
    }
    /**
     * Leaves without calling setResult, so the caller gets no label from this path.
     */
    @OnClick({R.id.iv_icon})
    public void onBackViewClicked() {
        finish();
    }


    public final void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuickSelAdapter(items);
        recyclerView.setAdapter(adapter);
        // The selection is set after the adapter is attached, so the list shows the caller's
        // current choice from the start.
        adapter.setSelectedItem(selected);
        //选择item 监听
        adapter.setListener(param -> finishWithParam(param));
    }

    /**
     * The label goes back under the same "param" key the caller used to send the current choice.
     */
    private void finishWithParam(String param) {
        Intent intent = new Intent();
        intent.putExtra("param",param);
        setResult(1,intent);
        finish();
    }

}
