package com.jaltalor.platform.sdk.config;

import com.jaltalor.platform.common.utils.NotProguard;
import com.jaltalor.platform.flavor.setting.config.SettingConfig;

/**
 * @instruction 唯一配置入口
 */
@NotProguard
public final class JaltalorSetting {

    /**
     * 自定义播放器界面
     * @param playerEntrance a {@link PlayerEntrance} class
     * @param <T> must extends {@link PlayerEntrance}
     */
    public static <T extends PlayerEntrance> void setPlayerEntrance(Class<T> playerEntrance) {
        // Settings are held by the shared SettingConfig instance rather than here, so they apply
        // to the whole process. The entrance is passed as a class, not an instance.
        SettingConfig.getInstance().setPlayerEntrance(playerEntrance);
    }

    /**
     * 设置是否显示列表item的一键播放按钮
     * @param showed true to show
     */
    public static void setShowItemPlayButton(boolean showed) {
        SettingConfig.getInstance().setShowItemPlayButton(showed);
    }

    /**
     * 设置是否显示页面的一键播放入口
     * @param showed true to show
     */
    public static void setShowPagePlayEntrance(boolean showed) {
        SettingConfig.getInstance().setShowPagePlayEntrance(showed);
    }

    /**
     * 设置是否显示全部推送按钮
     * @param showed true to show
     */
    public static void setShowViewPushAllButton(boolean showed) {
        SettingConfig.getInstance().setShowViewPushAllButton(showed);
    }
}
