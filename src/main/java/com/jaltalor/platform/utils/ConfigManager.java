/*
 * Stores the channel-list settings in the "jaltalor_config" SharedPreferences and reads them back
 * by key. Answers that depend on the user come from UserSession at each call. saveChannelConfig
 * writes every field in one apply, and each getter returns its default until that has run. One
 * instance is kept per application context and replaced when a different one is passed. Several
 * switches are fixed at false.
 */
package com.jaltalor.platform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;

import java.util.Arrays;

/**
 * The platform's settings: those the channel list brought (kept across runs) and what follows
 * from the logged-in user. Features the channel list does not switch on stay off.
 */
public class ConfigManager {
    private static ConfigManager instance;
    private final Context application;
    private final SharedPreferences preferences;

    private ConfigManager(Context context) {
        application = context;
        preferences = context.getSharedPreferences("jaltalor_config", Context.MODE_PRIVATE);
    }

    /**
     * The settings of the running application (a host that runs the app again makes a new one).
     */
    public static synchronized ConfigManager getInstance(Context context) {
        // Comparing the stored context with the caller's application context replaces the instance
        // when the application object changes, so the preferences are reopened for the current
        // application.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    public void saveChannelConfig(boolean showXmlyCategory, int industryId, int hotWordCategoryId, String showModelList,
                                  int orderType, String searchWord, int rankType, int pageType, String extra, String mainShowMode) {
        // All ten values go through one editor and one apply, so a reader sees either all the old
        // fields or all the new ones, never a mix.
        preferences.edit()
                .putBoolean("showXmlyCategory", showXmlyCategory)
                .putInt("industryId", industryId)
                .putInt("hotWordCategoryId", hotWordCategoryId)
                .putString("showModelList", showModelList)
                .putInt("orderType", orderType)
                .putString("searchWord", searchWord)
                .putInt("rankType", rankType)
                .putInt("pageType", pageType)
                .putString("extra", extra)
                .putString("mainShowMode", mainShowMode)
                .apply();
    }

    public String getSearchWord() {
        // An empty string until a channel config has been saved.
        return preferences.getString("searchWord", "");
    }

    public int getHotWordCategoryId() {
        return preferences.getInt("hotWordCategoryId", 0);
    }

    /**
     * The subject group of the platform's subject categories: the industry the channel list names.
     */
    public int getSubjectCategoryId() {
        // 0 until a channel config has been saved.
        return preferences.getInt("industryId", 0);
    }

    /**
     * The logged-in user's id as a number, 0 without one.
     */
    public int getUserId() {
        // toInt turns a missing or non-numeric uid into 0.
        return DensityUtil.toInt(UserSession.getUid());
    }

    public boolean isVip() {
        LoginUser user = UserSession.getInstance().getLoginUser();
        // With no logged-in user the answer is false.
        return user != null && user.isVip();
    }

    /**
     * The home shows the member's VIP pages while a VIP member is logged in.
     */
    public boolean isVipMode() {
        return isVip();
    }

    public boolean isVipEnabled() {
        return false;
    }

    /**
     * Whether a paid album's tracks play in full without a login.
     */
    public boolean isFullPlayEnabled() {
        return false;
    }

    /**
     * Whether the main channel's model list, which the channel list brought, names the model: 1 the
     * child profile, 2 the plugin (the profile editing), 3 the feature list.
     */
    private boolean showsModel(String model) {
        // Reads the list fresh from preferences on each call and matches whole entries by exact
        // string. For example, "1,3" turns on the child profile and the feature list but not the
        // plugin. "1, 3" does not match "3", and an empty saved value matches nothing.
        return Arrays.asList(preferences.getString("mainShowMode", "").split(",")).contains(model);
    }

    public boolean hasBabyProfile() {
        return showsModel("1");
    }

    /**
     * The child-profile mode, the same switch as hasBabyProfile.
     */
    public boolean isBabyModeEnabled() {
        return hasBabyProfile();
    }

    public boolean isFeatureListEnabled() {
        return showsModel("3");
    }

    public boolean isOpenPlugin() {
        return showsModel("2");
    }

    public boolean isThirdPartyMode() {
        return false;
    }

    public Settings getSettings() {
        return new Settings();
    }

    /**
     * Always reports voice as off; each getSettings call returns a new instance.
     */
    public static class Settings {
        public boolean isVoiceEnabled() {
            return false;
        }
    }

    /**
     * Which parts a channel's header shows, from the channel's flags: 1 the user's head, 2 search,
     * 4 voice, 8 the player title, 16 banner, 32 feature list, 64 navigation, 128 my FM, 256
     * knowledge card.
     */
    public static class HeaderConfig {
        private final int flags;

        public HeaderConfig(int flags) {
            this.flags = flags;
        }

        /**
         * True when any bit of flag is set. For example, flags 18 (16 + 2) show the banner and
         * search but not the user's head.
         */
        private boolean has(int flag) {
            return (flags & flag) != 0;
        }

        public boolean showUserLogo() {
            return has(1);
        }

        public boolean showSearch() {
            return has(2);
        }

        public boolean showVoice() {
            return has(4);
        }

        public boolean isShowTitle() {
            return has(8);
        }

        public boolean isShowBanner() {
            return has(16);
        }

        public boolean isShowFeatureList() {
            return has(32);
        }

        public boolean isShowNavigation() {
            return has(64);
        }

        public boolean isShowMyFm() {
            return has(128);
        }

        public boolean isShowKnowledge() {
            return has(256);
        }
    }
}
