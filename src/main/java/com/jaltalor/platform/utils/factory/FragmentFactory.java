/*
 * Returns the Fragment for a navigation target. Most entry points funnel into openAlbum; the rest
 * build subject, category, classify or search pages directly. openAlbum first checks SdkMode: in
 * Data mode it hands the album to the host through startHostAlbum and returns null, so every album
 * entry point can return null. Otherwise it instantiates the free or paid album page by class name
 * and passes id, title and cover as arguments. The factory holds no state, so one shared instance
 * serves all callers.
 */
package com.jaltalor.platform.utils.factory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.loader.album.pay.PaidAlbumLoader;
import com.jaltalor.platform.model.bean.xmly.album.Album;
import com.jaltalor.platform.sdk.AlbumCore;
import com.jaltalor.platform.sdk.XmlyResource;
import com.jaltalor.platform.sdk.impl.SdkMode;
import com.jaltalor.platform.ui.album2.AlbumCategoryFragment;
import com.jaltalor.platform.ui.search.SearchBaseFragment;
import com.jaltalor.platform.ui.search.SearchNoResultFragment;
import com.jaltalor.platform.ui.search.SearchResultFragment;
import com.jaltalor.platform.ui.subject2.AlbumClassifyFragment;
import com.jaltalor.platform.ui.subject2.SubjectTrackFragment;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.reflect.ClassFactory;
import com.jaltalor.rxcore.common.SimpleSubscriptionEnable;

/**
 * Makes the page a target opens. An album opens the platform's album page, or in Data mode goes to
 * the host's album-detail callback with its type (4097 free, 4098 paid) as the server gives it; no
 * page is returned then. The album pages are taken by class name, so that they join when they
 * come into the build.
 */
public class FragmentFactory {
    /**
     * These strings must match the page classes' full names exactly; when ClassFactory gives no
     * fragment for a name, openAlbum returns null.
     */
    private static final String PAID_ALBUM_PAGE = "com.jaltalor.platform.ui.album2.BoughtAlbumFragment";
    private static final String FREE_ALBUM_PAGE = "com.jaltalor.platform.ui.album.AlbumDetailFragment";
    /**
     * Created eagerly and never replaced.
     */
    private static final FragmentFactory INSTANCE = new FragmentFactory();

    public static FragmentFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The album page, or null when the host opens the album itself.
     */
    private Fragment openAlbum(Context context, String albumId, String title, String cover, boolean paid) {
        // In Data mode the paid flag plays no part; the host receives the type taken from the
        // loaded album instead.
        if (SdkMode.isData()) {
            startHostAlbum(context, albumId);
            return null;
        }
        // paid true picks the paid-album page name, false the free one.
        Fragment fragment = (Fragment) ClassFactory.create(paid ? PAID_ALBUM_PAGE : FREE_ALBUM_PAGE);
        if (fragment != null) {
            // The album pages read these three keys; title and cover may be null, for example from
            // the three-argument createFragment.
            Bundle args = new Bundle();
            args.putString("albumId", albumId);
            args.putString("albumTitle", title);
            args.putString("albumImg", cover);
            fragment.setArguments(args);
        }
        return fragment;
    }

    private void startHostAlbum(final Context context, final String albumId) {
        // Read on every call, so a callback registered after startup still takes effect.
        final XmlyResource.AlbumDetailCallback callback = JaltalorPlatform.getAlbumDetailCallback();
        // Without a callback the album id is only logged and nothing opens.
        if (callback == null) {
            Logger.w("FragmentFactory", "no album-detail callback for", albumId);
            return;
        }
        new PaidAlbumLoader(new SimpleSubscriptionEnable(), new PaidAlbumLoader.Callback() {
            @Override
            public void onPaidAlbumLoaded(Album album) {
                // A context that is not an Activity, such as the application context, reaches the
                // host as null. Example: a loaded album whose isPaid is true reaches the host with
                // type 4098.
                callback.onAlbumDetailPageStart(context instanceof Activity ? (Activity) context : null,
                        new AlbumCore(albumId, album.isPaid() ? 4098 : 4097));
            }

            @Override
            public void onPaidAlbumFailure(String errorMsg) {
                // On failure the host is never called; only the error message is logged.
                Logger.w("FragmentFactory", "album", albumId, errorMsg);
            }
        }).load(albumId);
    }

    /**
     * Opens the free album page for target, titled with extra.
     */
    public Fragment createFragment(Context context, String target, String contentId, String extra) {
        return openAlbum(context, target, extra, null, false);
    }

    /**
     * Opens the free album page for target with no title.
     */
    public Fragment createFragment(Context context, String target, String contentId) {
        return openAlbum(context, target, null, null, false);
    }

    /**
     * Opens the subject track list, passing target, extra and the category flag through.
     */
    public Fragment createFragment(Context context, String target, String extra, boolean isCategoryItem) {
        return SubjectTrackFragment.newInstance(target, extra, isCategoryItem);
    }

    public Fragment launchFragment(Context context, String target, String extra) {
        return openAlbum(context, target, extra, null, false);
    }

    /**
     * Goes through launchFragment and behaves exactly like it.
     */
    public Fragment createOther(Context context, String id, String extra) {
        return launchFragment(context, id, extra);
    }

    /**
     * Same as the three-argument createFragment.
     */
    public Fragment create(Context context, String id, String categoryId) {
        return createFragment(context, id, categoryId);
    }

    public Fragment create(Context context, String id, String extra, boolean isCategoryItem) {
        return createFragment(context, id, extra, isCategoryItem);
    }

    /**
     * Opens the free album page for id, untitled.
     */
    public Fragment create(Context context, String id, String categoryId, int option) {
        return openAlbum(context, id, null, null, false);
    }

    /**
     * Opens the album category page with id and categoryId.
     */
    public Fragment create(Context context, String id, String code, String name, String categoryId) {
        return AlbumCategoryFragment.newInstance(id, categoryId);
    }

    public Fragment createAlbumFragment(Context context, String albumId, String title) {
        return openAlbum(context, albumId, title, null, false);
    }

    /**
     * Unlike the three- and five-argument forms, this four-argument form opens the paid album
     * page.
     */
    public Fragment createAlbumFragment(Context context, String albumId, String cover, String title) {
        return openAlbum(context, albumId, title, cover, true);
    }

    public Fragment createAlbumFragment(Context context, String albumId, String cover, String intro, String title) {
        return openAlbum(context, albumId, title, cover, false);
    }

    /**
     * Opens the paid album page without a cover.
     */
    public Fragment createPaidAlbumFragment(Context context, String albumId, String title, Object payExtra) {
        return openAlbum(context, albumId, title, null, true);
    }

    public Fragment createPayAlbumFragment(Context context, String albumId, String cover, String title) {
        return openAlbum(context, albumId, title, cover, true);
    }

    public Fragment createAlbumPageFragment(Context context, String albumId, String title, String cover, Object paidInfo) {
        return openAlbum(context, albumId, title, cover, false);
    }

    public Fragment createAlbumDetailFragment(Context context, String albumId, String cover, String intro, String title) {
        return openAlbum(context, albumId, title, cover, false);
    }

    public Fragment createRecordFragment(Context context, String albumId, String title, String cover) {
        return openAlbum(context, albumId, title, cover, false);
    }

    /**
     * Opens the classify page with categoryId and title.
     */
    public Fragment createCategoryFragment(Context context, String categoryId, String title, boolean isCategoryItem) {
        return AlbumClassifyFragment.newInstance(categoryId, title);
    }

    /**
     * Each call makes a new page instance.
     */
    public SearchBaseFragment createSearchResultFragment() {
        return new SearchResultFragment();
    }

    public SearchNoResultFragment createSearchNoResultFragment() {
        return new SearchNoResultFragment();
    }
}
