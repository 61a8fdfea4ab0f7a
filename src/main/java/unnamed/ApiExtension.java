package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * An object that represents an extension to the base API.
 */
public interface ApiExtension {
    /**
     * May return null when the extension implies no extra scopes.
     */
    @Nullable
    @KeepForSdk
    List<Scope> getImpliedScopes();

    @KeepForSdk
    int getExtensionType();

    Bundle toBundle();
}
