/*
 * Adapts DynamiteModule's static calls to the DynamiteModule.a.a_2 interface, so callers can use
 * them through that interface. Each method forwards its arguments unchanged, and zza rethrows any
 * LoadingException.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleLoader implements DynamiteModule.a.a_2 {
    @Override
    public final int getLocalVersion(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }

    @Override
    public final int zza(Context context, String moduleId, boolean flag) throws DynamiteModule.LoadingException {
        return DynamiteModule.zza(context, moduleId, flag);
    }
}
