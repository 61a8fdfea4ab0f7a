/*
 * The home is stored as Gson JSON under one key in the clearable preferences, so a logout that
 * clears them also forgets it. Each read parses a new HomeBean from the stored text.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.quavador.xtsmart.AppApplication;

/**
 * Keeps the current home in the preferences, so that it is still current on the next start.
 */
public class HomeStorage {
    private static final String KEY = "current_home";
    private final Gson gson = new Gson();

    public HomeBean getCurrentHome() {
        String json = PreferenceUtil.getValue(AppApplication.getInstance(), KEY, "");
        // When nothing has been stored yet, the result is null instead of a parsed object.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, HomeBean.class);
    }

    public void putCurrentHome(HomeBean homeBean) {
        // Overwrites any earlier home; PreferenceUtil writes it with apply, so it reaches the disk
        // in the background.
        PreferenceUtil.putValue(AppApplication.getInstance(), KEY, gson.toJson(homeBean));
    }
}
