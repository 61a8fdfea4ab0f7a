/*
 * Wraps a ViewPager in a FrameLayout, shows one page per image URL and moves to the next page on a
 * fixed timer. setData replaces the URL list and the page source, and the inline adapter builds
 * each page from a fresh creator taken from that source. start schedules the turn runnable on a
 * main-thread Handler; the runnable schedules itself again while there is more than one page, and
 * detaching from the window cancels it. Page taps go to the optional click listener along with the
 * page's position.
 */
package com.jaltalor.platform.dynamicpage.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaltalor.platform.dynamicpage.widget.holder.BannerPageSource;
import com.jaltalor.platform.dynamicpage.widget.holder.ViewCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images that turn every few seconds; a tap reports the page.
 */
public class BannerView extends FrameLayout {
    /**
     * Milliseconds between page turns, used for the first turn after start and for each one after
     * it.
     */
    private static final long TURN_DELAY = 4000;
    private final ViewPager pager;
    /**
     * Bound to the main looper, so the runnable changes the pager on the UI thread whichever
     * thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own copy of the URLs; the adapter counts and indexes this list, so it should
     * change only through setData, which then notifies the adapter.
     */
    private final List<String> items = new ArrayList<>();
    private BannerPageSource source;
    private BannerPageClickListener clickListener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the runnable neither turns nor posts itself again, so the loop
            // ends and only another start call begins it anew.
            if (items.size() > 1) {
                // Wraps past the last page: with 3 pages and page 2 showing, (2 + 1) % 3 gives 0,
                // so the pager scrolls back to the first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
                handler.postDelayed(this, TURN_DELAY);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // source is read here, so setData must run before any page is created; until then
                // items is empty and the pager asks for no pages.
                ViewCreator<String> creator = source.getCreator();
                View page = creator.createView(getContext());
                creator.bindView(getContext(), position, items.get(position));
                // position is captured for each page, so each listener reports the index its page
                // was built for.
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a
                // new URL list never leaves old pages showing.
                return POSITION_NONE;
            }
        });
    }

    public void setData(List<String> imageUrls, BannerPageSource source) {
        this.source = source;
        items.clear();
        items.addAll(imageUrls);
        pager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Starts turning the pages; a banner of one page stays still.
     */
    public void start() {
        // Removing first keeps at most one turn pending, so calling start twice does not double
        // the turning speed.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the runnable that keeps posting itself, so the handler no longer holds the
        // detached view; after the view is attached again, start must be called again.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public void setBannerBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
