/*
 * Lists the runtime permissions the app requests, pairing each Android permission string with a
 * label that getReason uses to build the denied-permission message.
 */
package com.jaltalor.platform.utils.permission;

import android.Manifest;

/**
 * The runtime permissions the pages ask for, with their Android names and what they are for.
 */
public enum Permission {
    RECORD_AUDIO("录音", Manifest.permission.RECORD_AUDIO),
    CAMERA("相机", Manifest.permission.CAMERA),
    STORAGE("存储", Manifest.permission.WRITE_EXTERNAL_STORAGE),
    /**
     * Shares STORAGE's permission and label, so getReason names the two only once.
     */
    EXTERNAL_STORAGE("存储", Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_PHONE_STATE("电话", Manifest.permission.READ_PHONE_STATE);

    public final String label;
    /**
     * This field, not the enum's name() method, holds the Android permission string.
     */
    public final String name;

    Permission(String label, String name) {
        this.label = label;
        this.name = name;
    }
}
