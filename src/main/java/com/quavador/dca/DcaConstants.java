/*
 * Holds the service base URLs the app builds requests from, preset to the production set, and lets
 * setEnv switch them together to one of five environments. The H5-based page URLs at the bottom
 * are fixed when the class initializes.
 */
package com.quavador.dca;

public class DcaConstants {
    public static String API_PREFIX = "https://m.cloudvoice.example";
    public static String BA_API_PREFIX = "https://www.speakerhome.example";
    public static String H5_API_PREFIX = "https://m.cloudvoice.example";

    public static String APP_SERVER_BASE_URL = "https://pdca.cloudvoice.example";
    public static String CONTENT_BASE_URL = "https://apis.cloudvoice.example";

    public static String VOICE_COPY_URL = "https://tts.cloudvoice.example";

    /**
     *
     * 0测试
     * 1开发
     * 2自测
     * 3测试
     * 4线上
     */
    public static int sEnv = 4;

    /**
     * 0:测试
     * 1:开发
     * 2:联调(自测)
     * 3:联调
     * 4:线上
     */
    public static void setEnv(int env) {
        // Codes 0 to 4 each replace a set of prefixes; any other code only records sEnv and leaves
        // the URLs as they were.
        sEnv = env;
        // Code 0 sets neither VOICE_COPY_URL nor CONTENT_BASE_URL, so those keep whatever an
        // earlier call or the defaults gave them.
        if (env == 0) {
            API_PREFIX = "http://m.dev.cloudvoice.example";
            H5_API_PREFIX = "http://172.16.20.75:9007";
            BA_API_PREFIX = "http://ba.assistantlab.example";
            APP_SERVER_BASE_URL = "http://pdca.beta.cloudvoice.example:80";
        } else if (env == 1) {
            API_PREFIX = "http://m.dev.cloudvoice.example";
            // For codes 1 to 4, the H5 prefix is set to that environment's API prefix.
            H5_API_PREFIX = API_PREFIX;
            BA_API_PREFIX = "http://dev.speakerhome.example";
            APP_SERVER_BASE_URL = "http://pdca.dev.cloudvoice.example:80";
            VOICE_COPY_URL = "http://tts.dev.cloudvoice.example";
        } else if (env == 2) {
            API_PREFIX = "http://m.t.cloudvoice.example";
            H5_API_PREFIX = API_PREFIX;
            BA_API_PREFIX = "http://test.speakerhome.example";
            APP_SERVER_BASE_URL = "http://pdca.beta.cloudvoice.example:80";
            VOICE_COPY_URL = "http://tts.t.cloudvoice.example";
        } else if (env == 3) {
            API_PREFIX = "https://m.beta.cloudvoice.example";
            H5_API_PREFIX = API_PREFIX;
            BA_API_PREFIX = "https://beta.speakerhome.example";
            APP_SERVER_BASE_URL = "http://pdca.beta.cloudvoice.example";
            CONTENT_BASE_URL = "http://apis.cloudvoice.example";
            VOICE_COPY_URL = "https://tts.beta.cloudvoice.example";
        } else if (env == 4) {
            API_PREFIX = "https://m.cloudvoice.example";
            H5_API_PREFIX = API_PREFIX;
            BA_API_PREFIX = "https://www.speakerhome.example";
            APP_SERVER_BASE_URL = "https://pdca.cloudvoice.example";
            CONTENT_BASE_URL = "http://apis.cloudvoice.example";
            VOICE_COPY_URL = "https://tts.cloudvoice.example";
        }

    }


    /**
     * Computed once from H5_API_PREFIX's value when the class initializes, so a later setEnv call
     * does not change this URL or the two below. The names wrapped in percent signs are tokens,
     * not part of a usable address.
     */
    public static final String PRODUCT_SKILL_URL = H5_API_PREFIX + "/cstore/v0.0.2/#/dca/list/%productId%/%productVersion%/%aliasKey%";

    public static final String SKILL_STORE_URL = H5_API_PREFIX + "/cstore/v0.0.2/index.html";

    /**
     * 第一个参数:用户id
     * 第二个参数:产品id
     */
    public static final String SKILL_TEST_UTL = H5_API_PREFIX + "/dca/index.html?ddsUserId=%userId%&productId=%productId%#/smartHome/skillTest";
}
