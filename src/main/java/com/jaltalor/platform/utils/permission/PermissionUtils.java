/*
 * Sends the user to this app's page in the system settings, either directly or after a
 * confirmation dialog.
 */
package com.jaltalor.platform.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtils {

    /**
     * Opens the app's page of the system settings, where the user can grant permissions.
     */
    public static void openPermissionSettings(Activity activity) {
        // The package URI selects this app's details page, where the user can grant permissions
        // that were refused.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Asks whether to open the settings to grant the permissions.
     */
    public static void showSettingsDialog(final Activity activity) {
        // Needs an Activity, since a dialog requires its window; the negative button has no
        // listener and only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage("需要开启相关权限才能使用此功能")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only when the positive button is tapped.
                        openPermissionSettings(activity);
                    }
                })
                .show();
    }
}
