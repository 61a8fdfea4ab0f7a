/*
 * Stateless static helpers; nothing is cached, so each call reads permissions and preferences
 * afresh.
 */
package unnamed;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.quavador.dca.device.bean.DeviceBean;

import java.util.List;

/**
 * Input and permission checks shared by the screens.
 */
public class ClickGuard {
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * 2 to 10 characters of Chinese or letters, with at most one digit, at the end.
     */
    public static boolean isValidName(String name) {
        // The lookahead fixes the whole length at 2 to 10. The rest allows Chinese or letters with
        // one optional trailing digit, so "Tom1" passes while "Tom12", "1Tom" and "A" fail.
        return name != null && name.matches("(?=.{2,10}$)[\\u4e00-\\u9fa5A-Za-z]+[0-9]?");
    }

    /**
     * 1 to 20 characters of Chinese, letters or digits.
     */
    public static boolean isValidHomeName(String name) {
        // The whole string must match, so a space or punctuation anywhere fails; for example, "My
        // Home" fails.
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z0-9]{1,20}");
    }

    /**
     * Drops every character but Chinese, letters, digits and spaces.
     */
    public static String clearLimitStr(String text) {
        // For example, "a_b!c d" becomes "abc d".
        return text.replaceAll("[^\\u4e00-\\u9fa5A-Za-z0-9 ]", "");
    }

    /**
     * A Wi-Fi name as the system reports it, without its quotes.
     */
    public static String trimStr(String text) {
        // Removes only one quote at each end, so "\"Home\"" gives Home; null gives an empty
        // string.
        return text == null ? "" : text.trim().replaceAll("^\"|\"$", "");
    }

    public static String getTime() {
        // Milliseconds since the epoch, as text.
        return String.valueOf(System.currentTimeMillis());
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        // True only if every permission is granted; an empty array counts as granted.
        return !lacksPermissions(context, permissions);
    }

    public static boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // Returns at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the permission screen of Meizu's security app, or the app's system settings elsewhere.
     */
    public static void gotoMeizuPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("packageName", context.getPackageName());
        // If no activity handles the vendor action, the app details settings page opens instead.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)));
        }
    }

    /**
     * Position of the device last chosen (preference "CUR_SELECT_DEVICE"), or 0.
     */
    public static int getDeviceListPosition(Context context, List<DeviceBean> devices) {
        String chosen = PreferenceUtil.getValue(context, "CUR_SELECT_DEVICE", "");
        for (int i = 0; i < devices.size(); i++) {
            // Matches by device name, so the first of two devices with the same name wins; no
            // match, or an empty list, gives 0.
            if (chosen.equals(devices.get(i).getDeviceName())) {
                return i;
            }
        }
        return 0;
    }
}
