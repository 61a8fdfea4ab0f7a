package com.jaltalor.platform.utils;

/**
 * A page that may use a back press itself, before its host does.
 */
public interface HotWordView {
    /**
     * True when the page used the back press.
     */
    boolean handleBackPress();
}
