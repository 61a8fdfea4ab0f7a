/*
 * Reads and writes a mid string through the object returned by
 * com.tencent.wxop.stat.common.g.a(context), keyed by DeviceInfoUtils.settingsKey(""). Both
 * operations synchronize on this instance, so a read and a write never interleave.
 * hasWriteSettingsPermission checks the context for WRITE_SETTINGS.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class SettingsMidProvider extends SystemInfoProvider {
    public SettingsMidProvider(Context context) {
        super(context);
    }

    @Override
    public final void writeMid(String mid) {
        synchronized (this) {
            Log.i("MID", "write mid to Settings.System");
            com.tencent.wxop.stat.common.g.a(this.context).a(DeviceInfoUtils.settingsKey(""), mid);
        }
    }

    @Override
    public final boolean hasWriteSettingsPermission() {
        return DeviceInfoUtils.checkPermission(this.context, "android.permission.WRITE_SETTINGS");
    }

    @Override
    public final String readMid() {
      synchronized (this) {
        Log.i("MID", "read mid from Settings.System");
        return com.tencent.wxop.stat.common.g.a(this.context).a(DeviceInfoUtils.settingsKey(""));
      }
    }
}
