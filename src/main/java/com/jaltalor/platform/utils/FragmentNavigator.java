/*
 * Routes navigation from a FragmentActivity. When the activity is a JaltalorActivity, the fragment
 * is pushed on that activity's fragment stack. Otherwise the fragment's class name and arguments
 * go to JumpProxyActivity in an Intent. The login and player pages are looked up by class name at
 * run time, and a missing class is only logged. from creates a new instance around one activity on
 * every call.
 */
package com.jaltalor.platform.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltalor.platform.sdk.JaltalorActivity;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;

/**
 * Opens the platform's pages from a page: inside a JaltalorActivity on its fragment stack,
 * elsewhere in a JumpProxyActivity. The player and login pages are started by class name, so that
 * they join when they come into the build.
 */
public class FragmentNavigator {
    private static final String PLAYER_PAGE = "com.jaltalor.platform.ui.activity.MusicPlayerActivity";
    private static final String LOGIN_PAGE = "com.jaltalor.platform.ui.activity.DialogLoginActivity";
    private final FragmentActivity activity;

    private FragmentNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    public static FragmentNavigator from(FragmentActivity activity) {
        return new FragmentNavigator(activity);
    }

    public Context getHostContext() {
        return activity;
    }

    /**
     * Opens the page; a null page (an album the host opens itself) opens nothing.
     */
    public void navigateTo(Fragment fragment) {
        if (fragment == null || activity == null) {
            return;
        }
        if (activity instanceof JaltalorActivity) {
            ((JaltalorActivity) activity).getJaltalorActivityHelper().startFragment(fragment);
            return;
        }
        // Only the class name and the arguments travel, so JumpProxyActivity has to rebuild the
        // fragment by name. Anything set on the fragment instance other than its arguments is
        // lost.
        Intent intent = new Intent(activity, JumpProxyActivity.class).putExtra("fragmentClass", fragment.getClass().getName());
        if (fragment.getArguments() != null) {
            // Arguments are merged into the extras after "fragmentClass", so an argument with that
            // key replaces the class name.
            intent.putExtras(fragment.getArguments());
        }
        activity.startActivity(intent);
    }

    public void back() {
        // Unlike navigateTo, back does not check for a null activity.
        activity.onBackPressed();
    }

    public void showLoginDialog() {
        start(activity, LOGIN_PAGE);
    }

    public static void openLogin(Context context) {
        start(context, LOGIN_PAGE);
    }

    public static void openPlayer(FragmentActivity activity) {
        start(activity, PLAYER_PAGE);
    }

    /**
     * From the player entrance of a page header.
     */
    public static void openPlayer(FragmentActivity activity, boolean fromEntrance) {
        // fromEntrance does not change what opens.
        openPlayer(activity);
    }

    /**
     * Asks the user to log in first.
     */
    public static AlertDialog loginGuide(final FragmentActivity activity) {
        // The dialog is created but not shown; the caller has to call show.
        return new AlertDialog.Builder(activity)
                .setMessage("登录后才能使用此功能")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        from(activity).showLoginDialog();
                    }
                })
                .create();
    }

    private static void start(Context context, String className) {
        try {
            // Class.forName lets the build leave the page out. If the class exists but is not
            // declared in the manifest, startActivity still throws.
            context.startActivity(new Intent(context, Class.forName(className)));
        } catch (ClassNotFoundException e) {
            // A missing page is logged under the tag FragmentNavigator with its class name, and
            // nothing else happens.
            Logger.w("FragmentNavigator", "no page", className);
        }
    }
}
