/*
 * Supplies a ViewPager with pages from a list of fragments through FragmentStatePagerAdapter.
 * setFragments swaps in a new list and refreshes the pager. Because getItemPosition always answers
 * POSITION_NONE, that refresh makes the pager destroy and re-create every current page instead of
 * keeping the old fragments.
 */
package com.quavador.companionapp.module.home.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomeContentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public HomeContentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        Log.i("HomeContentAdapter", "getItem : " + position);
        Log.i("HomeContentAdapter", "getItem : " + fragments.get(position));
        // Returns the instance held in the list rather than building a new one, so the same
        // fragment object comes back whenever that position is requested.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.i("HomeContentAdapter", "instantiateItem : " + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;//数据源发生改变时必须重写这个方法
    }

    public void setFragments(List<Fragment> list) {
            fragments = list;
            notifyDataSetChanged();
    }
}
