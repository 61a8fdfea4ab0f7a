// Stand-in for the IoT cloud SDK's cache directory helper (not served; the app's code names it
// unnamed.CacheDirectoryHelper): where the SDK and its bundles keep their caches, under the
// application's cache folder, and how much they hold.
package unnamed;

import android.content.Context;

import com.tuya.smart.sdk.TuyaSdk;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class CacheDirectoryHelper {

    public static String getTuyaCacheDirectory() {
        return new File(TuyaSdk.getApplication().getCacheDir(), "tuya").getAbsolutePath();
    }

    /**
     * Caches that may be cleared at any time.
     */
    public static String getTuyaDeletableCacheDirectory() {
        return getTuyaCacheDirectory() + File.separator + "deletable";
    }

    /**
     * The app's internal cache folder, or its sub-folder of that name.
     */
    public static File getInternalCacheDirectory(Context context, String name) {
        File dir = name == null ? context.getCacheDir() : new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * The size of the files under the paths, in megabytes, e.g. "1.25M".
     */
    public static String getStorageSizeForM(List<String> paths) {
        long bytes = 0;
        for (String path : paths) {
            bytes += sizeOf(new File(path));
        }
        return String.format(Locale.US, "%.2fM", bytes / 1024f / 1024f);
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
