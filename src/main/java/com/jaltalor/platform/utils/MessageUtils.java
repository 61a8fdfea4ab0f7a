/*
 * Turns a server message into display text: getMessage trims it, or gives the fallback when it is
 * null, empty or only whitespace.
 */
package com.jaltalor.platform.utils;

/**
 * A server message as shown to the user.
 */
public class MessageUtils {

    public static String formatMessage(String message) {
        return message.trim();
    }

    /**
     * The message, or fallback when there is none.
     */
    public static String getMessage(String message, String fallback) {
        return message == null || message.trim().isEmpty() ? fallback : formatMessage(message);
    }
}
