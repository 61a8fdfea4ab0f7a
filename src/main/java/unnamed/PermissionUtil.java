/*
 * Checks each permission through ContextCompat and collects the ones not granted, in input order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper.
 */
public class PermissionUtil {

    /** Returns those of the given permissions that are not granted yet. */
    public static String[] checkPermission(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Returns an empty array when all are granted, so callers can test for length zero before
        // requesting; a permission listed twice in the input appears twice in the result.
        return missing.toArray(new String[0]);
    }
}
