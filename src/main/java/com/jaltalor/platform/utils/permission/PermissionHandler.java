/*
 * Checks, requests and explains runtime permissions given as Permission values. denied filters a
 * list down to the permissions not yet granted, keeping input order; check turns a non-empty
 * result into a PermissionException, and requestPermissions asks the system only for those. After
 * a refusal, showDeniedTip or handle builds a message from the labels, and handle also offers the
 * settings dialog from PermissionUtils.
 */
package com.jaltalor.platform.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jaltalor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions.
 */
public class PermissionHandler {
    /**
     * Passed with every request so the result callback can tell these requests apart.
     */
    private static final int REQUEST_CODE = 0x5e;

    private static Permission[] denied(Activity activity, Permission[] permissions) {
        List<Permission> denied = new ArrayList<>();
        for (Permission permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission.name) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new Permission[0]);
    }

    /**
     * Throws when any of the permissions is not granted.
     */
    public static void check(Activity activity, Permission[] permissions) throws PermissionException {
        Permission[] denied = denied(activity, permissions);
        // An empty input array never throws.
        if (denied.length > 0) {
            throw new PermissionException(denied);
        }
    }

    public static void checkPermissions(Activity activity, Permission[] permissions) throws PermissionException {
        check(activity, permissions);
    }

    /**
     * Takes raw permission strings; returns false at the first one not granted, and true for an
     * empty array.
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String[] names(Permission[] permissions) {
        String[] names = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            names[i] = permissions[i].name;
        }
        return names;
    }

    /**
     * Asks for the permissions not yet granted.
     */
    public static void requestPermissions(Activity activity, Permission[] permissions) throws PermissionException {
        Permission[] denied = denied(activity, permissions);
        if (denied.length > 0) {
            // When everything is already granted nothing is requested, so no result callback
            // follows; otherwise the result reaches the activity's onRequestPermissionsResult with
            // REQUEST_CODE.
            ActivityCompat.requestPermissions(activity, names(denied), REQUEST_CODE);
        }
    }

    /**
     * Asks for the permissions not yet granted; the answer goes to the fragment.
     */
    public static void requestPermissions(Fragment fragment, Permission[] permissions) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        Permission[] denied = denied(fragment.requireActivity(), permissions);
        if (denied.length > 0) {
            // The fragment's own requestPermissions delivers the result to the fragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(names(denied), REQUEST_CODE);
        }
    }

    /**
     * Tells the user which permissions are missing.
     */
    public static void showDeniedTip(Activity activity, Permission[] permissions) {
        // The exception is built only to reuse getReason; nothing is thrown.
        ToastUtils.show("请开启" + new PermissionException(permissions).getReason() + "权限");
    }

    public static void handle(Activity activity, String reason) {
        ToastUtils.show("请开启" + reason + "权限");
        PermissionUtils.showSettingsDialog(activity);
    }

    public static void handleDenied(Fragment fragment, Permission[] permissions) {
        // A detached fragment gets neither the toast nor the dialog.
        if (fragment.getActivity() != null) {
            handle(fragment.getActivity(), new PermissionException(permissions).getReason());
        }
    }
}
