/*
 * Shows a horizontally scrolling row of CardInfo cards, each drawn by the nested
 * GuessLikeItemView. findViews fetches the RecyclerView, and setListeners then sets its adapter,
 * horizontal layout manager, edge spacing and click forwarding. bindData replaces the adapter's
 * contents with the cards of each GuessLikeData. A tap on a card goes to the inherited onItemClick
 * of this outer view, not the item view.
 */
package com.jaltalor.platform.dynamicpage.view.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.card.CardInfo;
import com.jaltalor.platform.dynamicpage.model.nav.GuessLikeData;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

import java.util.List;

public class GuessLikeView extends BaseItemView implements ItemBindable<GuessLikeData> {

    /**
     * Created in setListeners, and read by bindData and the item decoration, so both rely on
     * setListeners having run.
     */
    private BaseAdapter2<CardInfo> adapter;

    public GuessLikeView(Context context) {
        super(context);
    }

    public RecyclerView recyclerView;

    @Override
    public void setListeners() {
        // Reads recyclerView, so findViews must already have filled it.
        adapter = new GuessLikeAdapter(this, getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setHorizontalScrollBarEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The first card gets 16dp on its left and every later card 4dp, and the last card also
        // gets 16dp on its right. With three cards the left insets are 16, 4 and 4, and only the
        // third has a right inset. A single card gets 16dp on both sides.
        final int space = DensityUtil.dp2px(4.0F);
        final int edgeSpace = DensityUtil.dp2px(16.0F);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = edgeSpace;
                } else {
                    outRect.left = space;
                }
                if (position == adapter.getItemCount() - 1) {
                    outRect.right = edgeSpace;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<CardInfo>() {
            @Override
            public void onItemClick(int position, View view, CardInfo data) {
                // Passes through the outer view, so the tap counts as this whole row's item click,
                // carrying the tapped card's click data.
                GuessLikeView.this.onItemClick(view, data.getClickData());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_nav_guess_like;
    }

    @Override
    public void findViews() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void bindData(int position, GuessLikeData data) {
        List<CardInfo> cards = data.cards;
        // Clearing before adding makes each bind a full replacement, so a recycled row never keeps
        // cards from earlier data.
        adapter.clear();
        adapter.addAll(cards);
        adapter.notifyDataSetChanged();
    }

    /**
     * One card in the row, a square image with title and play count. It sets no click handling of
     * its own, because taps are handled by the listener on the outer view's adapter.
     */
    public static class GuessLikeItemView extends BaseItemView implements ItemBindable<CardInfo> {

        private ImageView imageView;
        private TextView titleView;
        private TextView playView;

        public GuessLikeItemView(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_dynpage_nav_guess_like_item;
        }

        @Override
        public void findViews() {
            imageView = findViewById(R.id.iv_img_1);
            titleView = findViewById(R.id.tv_title_1);
            playView = findViewById(R.id.tv_play_1);
        }

        @Override
        public void setListeners() {
        }

        @Override
        public void bindData(int position, CardInfo data) {
            setText(titleView, data.title);
            setText(playView, data.playCount);
            loadImage(imageView, data.imageUrl, data.getImageFlag(), 8, 120, 120, R.mipmap.jaltalor_loading_img_1_to_1);
        }
    }
}
