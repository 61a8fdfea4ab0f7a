/*
 * The String fields are compile-time constants, copied into the classes that use them, so changing
 * a value means rebuilding those classes, not only this one. The array is not inlined, and its
 * elements can be changed at run time.
 */
package unnamed;

/**
 * The app's product keys and ids on the speaker cloud and the WeChat open platform. The values
 * here are placeholders: each deployment sets its own.
 */
public class ApiConstants {
    /**
     * Base address of the speaker cloud. The cloud is served by the SDK stand-in, so nothing
     * connects to it.
     */
    public static final String URL_BASE = "https://cloud.voicevendor.example/";
    /**
     * PRODUCT_KEY and PRODUCT_ID identify the app's product on the speaker cloud.
     */
    public static final String PRODUCT_KEY = "YOUR_PRODUCT_KEY";
    public static final String PRODUCT_ID = "YOUR_PRODUCT_ID";
    public static final String SKILL_ID = "YOUR_SMART_HOME_SKILL_ID";
    /**
     * The speaker cloud's id of the music app, whose device type carries the music area's tabs.
     */
    public static final String APP_ID_MUSIC = "YOUR_MUSIC_APP_ID";
    public static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * A colour in #RRGGBB form.
     */
    public static final String DEFAULT_THEME_COLOR = "#3882FF";
    /**
     * The speaker cloud's api keys of the products whose settings page is the Flutter one.
     */
    public static final String[] FLUTTER_SETTING_API_KEYS = {"YOUR_FLUTTER_SETTING_API_KEY"};
}
