/*
 * Drives an image carousel that pages without end. getCount reports Integer.MAX_VALUE, and
 * instantiateItem wraps each position onto the carousel list with a modulo. Each page is a
 * RoundRectImageView loaded by Glide with center crop, a placeholder and the memory cache skipped.
 * Tapping a page passes its Carousel to the listener. setData ignores null, and POSITION_NONE
 * makes every page rebuild after a refresh.
 */
package com.quavador.companionapp.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.ui.RoundRectImageView;
import com.quavador.dca.entity.home.Carousel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HomeHeaderAdapter extends PagerAdapter {

    private OnItemClickListener itemClickListener;
    private Context context;
    private List<Carousel> carousels;
    private RequestOptions requestOptions;

    public interface OnItemClickListener {
        void onItemClick(Carousel carousel);
    }


    public HomeHeaderAdapter(Context context, List<Carousel> carousels) {
        this.context = context;
        this.carousels = carousels;
        requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.banner_load).skipMemoryCache(true);
    }

    @Override
    public int getCount() {
        // The page count is effectively endless, so the user can keep swiping; instantiateItem
        // maps each page back onto the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (carousels != null && carousels.size() != 0) {
            // For example, with three carousels, page 7 shows entry 7 % 3 = 1.
            final int realPosition = position % carousels.size();
            String url = carousels.get(realPosition).getImgUrl();
            ImageView imageView = new RoundRectImageView(context);
            Glide.with(context).applyDefaultRequestOptions(requestOptions).load(url).into(imageView);
            imageView.setOnClickListener(view -> notifyItemClick(realPosition, view));
            container.addView(imageView);
            return imageView;
        }
        // A null or empty list adds no view and returns null for the page.
        return null;

    }

    private void notifyItemClick(int index, View view) {
        itemClickListener.onItemClick(carousels.get(index));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem, which is also why
        // isViewFromObject can compare by identity.
        container.removeView((View) object);
    }

    public void setData(List<Carousel> datas) {
        // A null argument leaves the current list and pages untouched.
        if (datas != null) {
            this.carousels = datas;
            notifyDataSetChanged();//每次更新图片资源都要调它刷新界面
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemPosition(final Object object) {
        return POSITION_NONE;
    }

}
