/*
 * Pages a caller-supplied list of fragments in a ViewPager. `getItemPosition` returns
 * POSITION_NONE, so each `notifyDataSetChanged` makes the pager discard and re-create every page.
 * `setFragments` first removes the old fragments from the manager and runs the removal at once,
 * then swaps the list and notifies. As a result, `instantiateItem` finds no leftover fragment for
 * a position and asks `getItem` for the new one.
 */
package com.quavador.xtsmart.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import unnamed.AppLog;

public class HomeContentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public FragmentManager fragmentManager;

    public HomeContentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Every page is reported as gone, so after a data change no old page is kept in place.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        AppLog.i("HomeContentAdapter","getItem : "+position);

        // Only used for the log line below.
        String s = String.valueOf(this.fragments.get(position));

        AppLog.i("HomeContentAdapter","getItem : "+s);

        return this.fragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        AppLog.i("HomeContentAdapter","instantiateItem : "+position);

        // The base class reuses a fragment already in the manager under this position's tag, and
        // otherwise calls `getItem` and adds the result.
        return super.instantiateItem(container, position);
    }

    public void setFragments(List<Fragment> fragments){
        AppLog.d("HomeContentAdapter","setFragments");
        // The old fragments must leave the manager first; otherwise the base class would find them
        // by position tag and show them instead of the new list.
        if(this.fragments != null){
            FragmentTransaction ft =fragmentManager.beginTransaction();
            for(Fragment fragment : this.fragments){
                ft.remove(fragment);
            }
            ft.commit();
            // Runs the removal synchronously so that it has finished before the pager
            // re-instantiates pages in response to the notify below.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
