package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

/** Utility methods to retrieve values from {@link ValueStore}. */
public final class ContentMetadataUtils {

    /**
     * Returns the content length for the entry described {@code metadata}, or -1 if
     * the length is not set.
     */
    public static long getContentLength(ValueStore metadata) {
        // Key "exo_len". The -1 default marks a length that was never set.
        return metadata.get("exo_len", -1L);
    }

    /**
     * Returns the redirected uri for the entry described {@code metadata}, or null if it's not set.
     */
    @Nullable
    public static Uri getRedirectedUri(ValueStore metadata) {
        // Stored as a string and parsed into a Uri only when present.
        String uriString = metadata.get("exo_redir", (String) null);
        return uriString != null ? Uri.parse(uriString) : null;
    }
}
