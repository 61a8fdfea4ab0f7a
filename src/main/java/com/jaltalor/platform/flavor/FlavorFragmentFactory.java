/*
 * Lets a flavor supply its own music page by assigning a factory to the static Holder.factory,
 * which is shared across the whole process.
 */
package com.jaltalor.platform.flavor;

import androidx.fragment.app.Fragment;

import com.jaltalor.platform.http.bean.channel.Channel;
import com.jaltalor.platform.sdk.fragment.JaltalorMusicFragment;

import java.util.ArrayList;

/**
 * Pages a product flavor may put in place of the standard ones.
 */
public interface FlavorFragmentFactory {
    Fragment createMusicFragment(ArrayList<Channel> channels, JaltalorMusicFragment.PageConfig pageConfig);

    /**
     * The field starts as null, like any static that has not been assigned, so the standard pages
     * apply until something sets it.
     */
    class Holder {
        /**
         * Null: the standard pages are used.
         */
        public static FlavorFragmentFactory factory;
    }
}
