/*
 * Shows the user's list of homes and sends taps to the detail or add screens. initView sets up a
 * linear RecyclerView with a FamilyIndexAdapter and wires the adapter's two click callbacks to
 * ARouter navigation. A tapped home passes its id as the "homeId" extra. Each onResume asks the
 * presenter for the list again. The presenter answers through setFamilyList, which replaces the
 * adapter's contents.
 */
package com.quavador.xtsmart.family.index;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.adapter.FamilyIndexAdapter;
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

import unnamed.FamilyIndexPresenterImpl;
import unnamed.FamilyIndexView;
import unnamed.FamilyListSource;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/family/index/FamilyIndexActivity")
public class FamilyIndexActivity extends BaseTitleActivity<FamilyListSource> implements FamilyIndexView {

    @BindView(2131362410)
    public RecyclerView rv;

    public FamilyIndexAdapter familyAdapter;

    @OnClick(2131361980)
    public void back(){
        finish();
    }

    public final void initView(){
        rv.setLayoutManager(new LinearLayoutManager(this));
        familyAdapter = new FamilyIndexAdapter();
        rv.setAdapter(familyAdapter);
        // onClick carries the tapped HomeBean so its id can go to the detail route; onClickAdd has
        // no bean because it only opens the add screen.
        familyAdapter.setOnClickListener(new FamilyIndexAdapter.OnFamilyClickListener() {
            @Override
            public void onClick(HomeBean bean) {
                ARouter.getInstance().build("/family/add/FamilyDetailActivity")
                        .withLong("homeId", bean.getHomeId()).navigation();
            }

            @Override
            public void onClickAdd() {
                ARouter.getInstance().build("/family/add/FamilyAddActivity").navigation();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before the first onResume, so the adapter exists by the
        // time the first fetch reaches setFamilyList.
        initView();
    }

    @Override
    public int getContentLayoutResId() {
        return 2131558450;
    }

    @Override
    public FamilyListSource initPresenter() {
        return new FamilyIndexPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list each time the screen comes back to the foreground, including after the
        // detail or add screen closes.
        presenter.getFamilyList();
    }

    @Override
    public void setFamilyList(List<HomeBean> familyList) {
        // familyAdapter is assigned in initView, so this depends on initView having run first.
        familyAdapter.refresh(familyList);
    }
}
