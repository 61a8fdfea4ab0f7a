/*
 * Starts the app's SDKs, takes the clear-cache service from the SDK's service registry and checks
 * it against files written under the SDK cache directory and the app cache directory. Two files
 * must be counted and deleted, while a database file under the same SDK cache directory must
 * survive.
 */
package com.tuya.smart.clearcache;

import android.Manifest;
import android.content.Context;

import com.quavador.xtsmart.AppApplication;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.clearcache.api.ClearCacheService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CacheDirectoryHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClearCacheServiceImplTest {

    @Before
    public void consented() {
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.INTERNET);
        // the SDKs and the services registered with them, as the consent starts them
        AppApplication.getInstance().init();
    }

    /**
     * Creates parent directories and writes a file of the given size filled with zero bytes,
     * replacing any existing file.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void theRegisteredServiceMeasuresAndClearsTheCaches() throws Exception {
        Context app = AppApplication.getInstance();
        // the SDK's setting page gets the service from the registry, as the app registered it in initTuya
        ClearCacheService service = MicroContext.getServiceManager()
                .findServiceByInterface(ClearCacheService.class.getName());
        File page = new File(CacheDirectoryHelper.getTuyaCacheDirectory() + "/h5/panel/index.js");
        File splash = new File(app.getCacheDir(), "splash/start.png");
        File kept = new File(CacheDirectoryHelper.getTuyaCacheDirectory() + "/db/home.db");
        write(page, 1024 * 1024);
        write(splash, 256 * 1024);
        write(kept, 4096);

        // The two files to be cleared total 1,048,576 + 262,144 = 1,310,720 bytes, which is 1.25 ×
        // 1024 × 1024. The kept 4,096 bytes add under 0.004 of that unit, too little to change two
        // decimals, either here or in the 0.00M after clearing.
        assertEquals("1.25M", service.getCacheSize(app));
        service.clearCache(app);
        // Waits up to 100 × 20 ms = 2 seconds, since the files may disappear only after clearCache
        // returns.
        for (int i = 0; i < 100 && (page.exists() || splash.exists()); i++) {
            Thread.sleep(20);
        }
        assertFalse(page.exists());
        assertFalse(splash.exists());
        assertTrue(kept.exists());
        assertEquals("0.00M", service.getCacheSize(app));
    }
}
