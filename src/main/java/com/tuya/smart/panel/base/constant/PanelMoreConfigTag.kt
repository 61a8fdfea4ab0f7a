/*
 * Holds the string tags and float type values for entries of a panel's more-settings list, all
 * kept as mutable companion fields. The tags are plain literals. The types start from
 * TYPE_DEVICE_IMG and TYPE_DEVICE_RENAME, and most of them add an offset to an earlier type, so
 * they form chains that are computed once when the companion initializes.
 */
package com.tuya.smart.panel.base.constant

class PanelMoreConfigTag {
    companion object {

        var TAG_HEADER = "header"

        // 设备信息卡片
        var TAG_DEV_INFO = "device_info"

        // 群组编辑设备
        var TAG_MODIFY_GROUP_DEV = "group_edit_devices"

        // 子设备迁移
        var TAG_SUB_DEVICE_MIGRATE = "sub_device_migrate"

        // 网络信息
        var TAG_DEVICE_NET_INFO = "device_net_info"

        // 场景与自动化
        var TAG_SCENE_AUTO = "scene_and_automation"

        // 第三方控制
        var TAG_THIRD_CONTROL = "third-party_control"

        // 断连提醒
        var TAG_OFFLINE_REMIND = "off_line_warn"

        // 设备来源
        var TAG_DEV_FROM = "device_from"

        // 多控开关
        var TAG_MULTI_CONTROL = "bind_multi_control_link"

        // 同步开关
        var TAG_SYNC_CONTROL = "sync_control"

        // 分享
        var TAG_SHARE = "panel_share_group_or_device"

        // 创建群组
        var TAG_GROUP_CREATE = "group_create"

        var TAG_DEV_LINK = "link_device"

        // 网络检测
        var TAG_NETWORK_CHECK = "check_device_network"

        var TAG_FEEDBACK = "help_and_feedback"

        var TAG_ADD_TO_DESKTOP = "add_icon_to_home_screen"

        var TAG_OTA = "check_firmware_update"

        // 第三方控制分组
        var TAG_THIRD_CONTROL_SECTION = "section"
        // 断连提醒分组
        var TAG_OFFLINE_REMIND_SECTION = "section_off_line_warn"
        // 其它分组
        var TAG_OTHER_SECTION = "section_other"

        // 移除按钮
        var TAG_REMOVE = "footer"

        // 留白
        var TAG_EMPTY = "empty"

        // H5页面
        var TAG_H5 = "got_h5"

        // 红外网关显示子设备
        var TAG_SHOW_CONTROL = "show_infrared_gateway_sub_device"

        var TYPE_DEVICE_IMG = 1F

        var TYPE_DEVICE_RENAME = 6F

        /**
         * Derived types are evaluated once at companion init, so later reassigning a base such as
         * TYPE_DEVICE_RENAME leaves this value unchanged; here 6 + 3 gives 9.
         */
        var TYPE_DEVICE_POSITION = TYPE_DEVICE_RENAME + 3F

        var TYPE_DEVICE_INFO = TYPE_DEVICE_POSITION + 6F

        var TYPE_DEVICE_NET_INFO = TYPE_DEVICE_INFO + 1F

        /**
         * This builds on TYPE_DEVICE_INFO (15) rather than TYPE_DEVICE_NET_INFO, which gives 18
         * and starts a separate group chain.
         */
        var TYPE_GROUP_MANAGE_DEVICE = TYPE_DEVICE_INFO + 3F

        var TYPE_DEVICE_SCENE_AUTO = TYPE_DEVICE_NET_INFO + 5F

        /**
         * 18 + 3 gives 21, the same value as TYPE_DEVICE_SCENE_AUTO (16 + 5).
         */
        var TYPE_GROUP_SCENE_AUTO = TYPE_GROUP_MANAGE_DEVICE + 3F

        /**
         * Adding 2.9 instead of 3 gives 23.9, one tenth below TYPE_DEVICE_THIRD_CONTROL at 24.
         */
        var TYPE_DEVICE_THIRD_CONTROL_SECTION = TYPE_DEVICE_SCENE_AUTO + 2.9F

        var TYPE_DEVICE_THIRD_CONTROL = TYPE_DEVICE_SCENE_AUTO + 3F

        /**
         * 24 + 2.9 gives 26.9, one tenth below TYPE_DEVICE_OFFLINE_REMIND at 27.
         */
        var TYPE_DEVICE_OFFLINE_REMIND_SECTION = TYPE_DEVICE_THIRD_CONTROL + 2.9F

        var TYPE_DEVICE_OFFLINE_REMIND = TYPE_DEVICE_THIRD_CONTROL + 3F

        var TYPE_SUBTITLE_OTHER = TYPE_DEVICE_OFFLINE_REMIND + 3F

        var TYPE_SHARE_DEVICE_FROM = TYPE_SUBTITLE_OTHER + 2F

        var TYPE_DEVICE_SYNC_CONTROL = TYPE_SHARE_DEVICE_FROM + 1F

        /**
         * The group chain resumes here: 21 + 15 gives 36, above TYPE_DEVICE_SYNC_CONTROL at 33.
         */
        var TYPE_GROUP_SHARE = TYPE_GROUP_SCENE_AUTO + 15F

        var TYPE_DEVICE_MULTI_CONTROL = TYPE_DEVICE_SYNC_CONTROL + 6F

        var TYPE_DEVICE_SHARE = TYPE_GROUP_SHARE + 6F

        var TYPE_DEVICE_CREATE_GROUP = TYPE_DEVICE_SHARE + 3F

        var TYPE_DEVICE_LINK = TYPE_DEVICE_CREATE_GROUP + 3F

        var TYPE_FEEDBACK = TYPE_DEVICE_LINK + 3F

        var TYPE_ADD_TO_DESKTOP = TYPE_FEEDBACK + 3F

        /**
         * Offsets from TYPE_ADD_TO_DESKTOP (54) give 55, 57, 60, 61, 63 and 66 for this and the
         * following five types, so changing it moves all six.
         */
        var TYPE_SHOW_CONTROL = TYPE_ADD_TO_DESKTOP + 1F

        var TYPE_DEVICE_NETWORK_CHECK = TYPE_ADD_TO_DESKTOP + 3F

        var TYPE_DEVICE_OTA = TYPE_ADD_TO_DESKTOP + 6F

        var TYPE_GATEWAY_MIGRATION = TYPE_ADD_TO_DESKTOP + 7F

        var TYPE_EMPTY = TYPE_ADD_TO_DESKTOP + 9F

        var TYPE_REMOVE = TYPE_ADD_TO_DESKTOP + 12F

    }
}
