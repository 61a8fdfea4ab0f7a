/*
 * Shows a category with its icon, name and a grid of name chips that is rebuilt from scratch on
 * every bindData. Chips are placed three to a row in horizontal LinearLayouts, and a short last
 * row is padded with blank views. Every chip shares itemClickHandler, which reports the holder's
 * position to the ChildClickListener. Each chip's tag holds its own CategoryItem, so the listener
 * can tell which chip was tapped.
 */
package com.jaltalor.platform.ui.subject;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.model.bean.category.subject.CategoryItem;
import com.jaltalor.platform.model.bean.category.subject.SubjectCategory;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.utils.DensityUtil;

public class SubjectCategoryHolder extends BaseItemView implements ItemClickListener, ItemBindable<SubjectCategory> {
    private ImageView iconView;
    private TextView nameView;
    private LinearLayout cardList;
    private ChildClickListener clickListener;
    private int position;
    /**
     * One handler serves all chips and reads the listener and position through the static
     * accessors at tap time, so a later setItemClickListener also applies to chips already built.
     * It expects a listener to have been set before any chip is tapped.
     */
    private OnClickListener itemClickHandler = new OnClickListener() {
        @Override
        public void onClick(View v) {
            getClickListener(SubjectCategoryHolder.this).onChildClick(v, getPosition(SubjectCategoryHolder.this));
        }
    };

    public SubjectCategoryHolder(Context context) {
        super(context);
    }

    public static int getPosition(SubjectCategoryHolder holder) {
        return holder.position;
    }

    public static ChildClickListener getClickListener(SubjectCategoryHolder holder) {
        return holder.clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_all_subject_category;
    }

    @Override
    public void findViews() {
        iconView = (ImageView) findViewById(R.id.iv_icon);
        nameView = (TextView) findViewById(R.id.tv_name);
        cardList = (LinearLayout) findViewById(R.id.layout_card_list);
    }

    @Override
    public void bindData(int position, SubjectCategory data) {
        ImageLoader2.load(iconView, data.getIconUrl(), R.mipmap.jaltalor_loading_img_1_to_1, 4, 40, 40);
        nameView.setText(data.getName());

        // Without this, rebinding a reused holder would append a second set of rows after the old
        // ones.
        cardList.removeAllViews();
        // cards are laid out three to a row
        LinearLayout item = null;
        int itemCardCount = 0;
        int i = 0;
        for (CategoryItem categoryItem : data.getItems()) {
            if (i % 3 == 0) {
                item = new LinearLayout(getContext());
                item.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtil.dp2px(12.0F);
                // Every row after the first, that is from i equal to 3 on, gets a 10dp gap above
                // it.
                if (i / 3 > 0) {
                    params.topMargin = DensityUtil.dp2px(10.0F);
                }
                item.setLayoutParams(params);
                cardList.addView(item);

                itemCardCount = 0;
            }

            CategoryChip cardView = new CategoryChip(getContext());
            cardView.bindData(i, categoryItem);
            cardView.setTag(categoryItem);
            cardView.setOnClickListener(itemClickHandler);
            // Zero width with weight 1 splits each row into three equal slots, whatever the chip
            // text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cardView.setLayoutParams(params);
            // Only the second and third chip in a row get a 12dp left margin, giving gaps between
            // chips but none before the first.
            if (itemCardCount > 0) {
                params.leftMargin = DensityUtil.dp2px(12.0F);
            }
            params.weight = 1;
            // item is never null here, since the first pass, with i at 0, always creates a row.
            item.addView(cardView);

            i++;
            itemCardCount++;
        }
        // pad the last row with empty views so the cards keep their width
        if (itemCardCount > 0) {
            // With seven items the rows hold 3, 3 and 1, so itemCardCount is 1 and two blank views
            // are added. A multiple of three adds none, and an empty list builds no rows at all.
            int emptyViewCount = 3 - itemCardCount;
            for (int j = 0; j < emptyViewCount; j++) {
                View emptyView = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                emptyView.setLayoutParams(params);
                // Blank views always follow at least one chip, so each gets the 12dp left margin.
                params.leftMargin = DensityUtil.dp2px(12.0F);
                params.weight = 1;
                item.addView(emptyView);
            }
        }
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void release() {

    }

    @Override
    public void setItemClickListener(ChildClickListener listener, int position) {
        this.clickListener = listener;
        this.position = position;
    }

    public class CategoryChip extends AppCompatTextView implements ItemBindable<CategoryItem> {

        public CategoryChip(Context context) {
            super(context);
            applyStyle(context);
        }

        /**
         * A 200dp corner radius, far above the chip's height, rounds the ends fully. The result is
         * a pill with a 1dp outline in the description colour around centred 14sp text.
         */
        private void applyStyle(Context context) {
            int dp6 = DensityUtil.dp2px(6.0F);
            setPadding(0, dp6, 0, dp6);
            setTextColor(getResources().getColor(R.color.jaltalor_item_desc));
            GradientDrawable radius = new GradientDrawable();
            radius.setCornerRadius(DensityUtil.dp2px(200.0F));
            radius.setStroke(DensityUtil.dp2px(1.0F), getResources().getColor(R.color.jaltalor_item_desc));
            // setBackground only exists from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                setBackgroundDrawable(radius);
            } else {
                setBackground(radius);
            }

            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        @Override
        public void bindData(int position, CategoryItem data) {
            setText(data.getName());
        }
    }
}
