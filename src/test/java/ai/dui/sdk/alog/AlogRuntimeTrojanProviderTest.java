/*
 * Registers the provider under its authority, as the manifest would, then checks that its startup
 * set AppLog's static level to DEBUG and turned console output on.
 */
package ai.dui.sdk.alog;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlogRuntimeTrojanProviderTest {

    @Test
    public void theManifestsProviderSetsTheLoggerUpAtStart() {
        Robolectric.setupContentProvider(AlogRuntimeTrojanProvider.class, "com.quavador.xtsmart.alog");
        assertEquals(Log.DEBUG, AppLog.level);
        assertTrue(AppLog.console);
    }
}
