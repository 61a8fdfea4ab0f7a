/*
 * Declares what an activity's helper provides: pushing and showing page fragments, back handling,
 * display flags for the back key and full-screen child pages, and a keyed store of temporary
 * objects.
 */
package com.jaltalor.platform.sdk;

import androidx.fragment.app.Fragment;

/**
 * The fragment stack of a JaltalorActivity and how its pages show.
 */
public interface JaltalorActivityHelper {
    @Deprecated
    Fragment getFragment();

    void showLastFragment();

    void addFragmentToStack(Fragment fragment);

    void startFragment(Fragment fragment);

    boolean onBackPressed();

    void destroyAll();

    void setShowPageBackKey(boolean showPageBackKey);

    boolean isChildPageFullScreen();

    void setChildPageFullScreen(boolean isChildPageFullScreen);

    boolean showPageBackKey();

    void putTempData(String key, Object obj);

    <T> T getTempData(String key);

    <T> T removeTempData(String key);
}
