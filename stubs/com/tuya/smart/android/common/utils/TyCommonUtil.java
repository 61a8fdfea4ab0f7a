// Stand-in for the IoT cloud SDK's TyCommonUtil (not served): the app's language as the cloud is
// told it.
package com.tuya.smart.android.common.utils;

import android.content.Context;

public class TyCommonUtil {

    /**
     * The language of the app's current locale, e.g. "zh" or "en".
     */
    public static String getLang(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
