/*
 * A blank property or variable counts as unset, and values are trimmed, so a property of "  "
 * falls through to the environment variable.
 */
package unnamed;

/**
 * Address of the smart-home proxy that AppSdk's DeviceSyncApi posts to: a setting, the system
 * property "xtsmart.sync.base" or else the environment variable XTSMART_SYNC_BASE, by default a
 * proxy on this machine. Read once when the class loads.
 */
public class ApiConfig {
    /**
     * Public and not final, so code can still replace the value after the class loads.
     */
    public static String baseUrl = setting("xtsmart.sync.base", "XTSMART_SYNC_BASE", "http://127.0.0.1:8091/");

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(env);
        }
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }
}
