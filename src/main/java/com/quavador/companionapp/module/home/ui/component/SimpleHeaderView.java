/*
 * A horizontal header row built in code: a title that takes all spare width, and an optional
 * "more" label with a right arrow at the end. cellInited reads the cell's "more" param to decide
 * whether the row is clickable. postBindView reads the same param again to show or hide the label,
 * so the two agree only while that param is unchanged between the calls.
 */
package com.quavador.companionapp.module.home.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavador.companionapp.module.home.R;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class SimpleHeaderView extends LinearLayout implements ITangramViewLifeCycle {

    public TextView titleView;
    public TextView moreView;
    public Context context;

    public SimpleHeaderView(Context context) {
        this(context, null);
    }

    public SimpleHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SimpleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before initView, which creates its TextViews from this field.
        this.context = context;
        initView();
    }

    public final void initView() {
        setOrientation(HORIZONTAL);

        titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.color_text_h1));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the title fill whatever the label leaves, which pushes the
        // label to the right edge.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        titleParams.weight = 1;
        addView(titleView, titleParams);

        moreView = new TextView(context);
        moreView.setTextColor(getResources().getColor(R.color.color_text_c1));
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The arrow sits to the right of the text at its intrinsic size.
        moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_arrow_right, 0);
        moreView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(moreView, moreParams);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        String more = cellData.optStringParam("more");

        // Only a non-empty "more" value makes the BaseCell handle clicks. Otherwise the listener
        // is cleared.
        if(!TextUtils.isEmpty(more)) {
            moreView.setText(more);
            setOnClickListener(cellData);
        } else {
            setOnClickListener(null);
        }
    }

    @Override
    public void postBindView(BaseCell cellData) {
        // 绑定数据
        String title = cellData.optStringParam("title");
        titleView.setText(title);

        String more = cellData.optStringParam("more");

        if(!TextUtils.isEmpty(more)) {
            moreView.setText(more);
            moreView.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the label takes no space and the title spans the
            // whole row.
            moreView.setVisibility(GONE);
        }
    }

    @Override
    public void postUnBindView(BaseCell cellData) {

    }
}
