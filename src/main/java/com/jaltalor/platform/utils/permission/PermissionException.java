/*
 * Carries the permissions found missing and joins their labels into one text for a message.
 */
package com.jaltalor.platform.utils.permission;

/**
 * Some of the needed permissions are not granted.
 */
public class PermissionException extends Exception {
    private final Permission[] permissions;

    public PermissionException(Permission[] permissions) {
        super("permissions not granted");
        this.permissions = permissions;
    }

    public Permission[] getPermissions() {
        return permissions;
    }

    /**
     * The denied permissions' purposes, for a message.
     */
    public String getReason() {
        StringBuilder sb = new StringBuilder();
        for (Permission permission : permissions) {
            // Skips a label already in the text, so [STORAGE, EXTERNAL_STORAGE, CAMERA] gives the
            // storage label once, then the separator and the camera label; an empty array gives an
            // empty string.
            if (sb.indexOf(permission.label) < 0) {
                sb.append(sb.length() == 0 ? "" : "、").append(permission.label);
            }
        }
        return sb.toString();
    }
}
