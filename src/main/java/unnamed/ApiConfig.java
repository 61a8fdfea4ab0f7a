package unnamed;

/**
 * Address of the smart-home proxy that AppSdk's DeviceSyncApi posts to.
 */
public class ApiConfig {
    public static String baseUrl = ApiConstants.URL_BASE;
}
