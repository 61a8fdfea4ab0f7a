/*
 * Shows a dynamic-page banner. findViews looks up the BannerView, bindData hands it the item's
 * image URLs plus a page source, and start() is called on every bind. Each page's view comes from
 * a BannerPageCreator, which builds an image with a logo overlay in createView and loads a URL
 * into it in bindView. A page click maps its position into bannerData.pages and forwards that
 * entry's link to onItemClick. findViews must run before setListeners, bindData and
 * setBannerBgColor, because all of them use bannerView.
 */
package com.jaltalor.platform.dynamicpage.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.widget.BannerView;
import com.jaltalor.platform.dynamicpage.widget.holder.BannerPageSource;
import com.jaltalor.platform.dynamicpage.widget.holder.ViewCreator;
import com.jaltalor.platform.dynamicpage.model.BannerData;
import com.jaltalor.platform.dynamicpage.model.ItemLink;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

/**
 * Banner卡片。
 */

public class BannerCard extends BaseItemView implements SourceSortable, ItemBindable<BannerData> {

    private BannerView bannerView;
    /**
     * Order value for SourceSortable; this class only stores and returns it and never reads it
     * itself.
     */
    private int sortIndex;
    /**
     * Set in bindData and read by the page click listener, so bindData must have run before any
     * page is clicked.
     */
    private BannerData bannerData;

    public BannerCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_banner;
    }

    @Override
    public int getSourceSort() {
        return sortIndex;
    }

    @Override
    public void setSourceSort(int sort) {
        this.sortIndex = sort;
    }

    @Override
    public void setListeners() {
        bannerView.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The click position indexes pages, while the pages shown come from imageUrls, so
                // both lists are expected to line up index by index.
                ItemLink link = bannerData.pages.get(position);
                onItemClick(bannerView, link.getLink());
            }
        });
    }

    @Override
    public void findViews() {
        bannerView = findViewById(R.id.banner);
    }

    @Override
    public void bindData(int position, BannerData banner) {
        bannerData = banner;
        // A new page source is built on each bind and passed along with this item's image URLs.
        bannerView.setData(banner.imageUrls, new BannerPageSource() {
            @Override
            public ViewCreator getCreator() {
                // Each call yields a fresh creator, so the bannerImage held by one creator belongs
                // only to the view that creator built.
                return fetchPage();
            }

            public BannerPageCreator fetchPage() {
                return new BannerPageCreator();
            }
        });
        bannerView.start();
    }

    public void setBannerBgColor(int color) {
        // The same color goes to the layout's padding view and to the banner, so the two areas
        // match.
        View paddingView = findViewById(R.id.view_padding);
        paddingView.setBackgroundColor(color);
        bannerView.setBannerBgColor(color);
    }

    /**
     * Banner页创建器。
     */
    public static class BannerPageCreator implements ViewCreator<String> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            FrameLayout root = new FrameLayout(context);
            // Kept as a field so bindView can load into it, which means createView must run before
            // bindView on the same creator.
            bannerImage = new ImageView(context);//load image view
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The image is inset by 5dp on the left and right, converted to pixels by DensityUtil.
            params.leftMargin = DensityUtil.dp2px(5);
            params.rightMargin = DensityUtil.dp2px(5);
            root.addView(bannerImage, params);

            // The logo badge is added after the image, so FrameLayout draws it on top, and its
            // margins place it near the top-left corner.
            ImageView bannerLib = new ImageView(context);
            bannerLib.setBackgroundResource(R.drawable.jaltalor_shape_bg_banner_logo);
            bannerLib.setImageResource(R.mipmap.jaltalor_banner_icon_logo);
            bannerLib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            bannerLib.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(5),
                    DensityUtil.dp2px(10), DensityUtil.dp2px(5));
            FrameLayout.LayoutParams logoParam = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            logoParam.leftMargin = DensityUtil.dp2px(5);
            logoParam.leftMargin = DensityUtil.dp2px(5);
            logoParam.topMargin = DensityUtil.dp2px(7);
            root.addView(bannerLib, logoParam);
            return root;
        }

        /**
         * Ignores position and loads the URL string into the image that createView stored, showing
         * the loading placeholder resource meanwhile.
         */
        @Override
        public void bindView(Context context, int position, String image) {
            // 加载banner 图片
            loadImage(bannerImage, image, 0, 9, 335, 134, R.mipmap.jaltalor_loading_img_2_to_1);
        }
    }
}
