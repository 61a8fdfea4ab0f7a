package com.jaltalor.platform.utils;

/**
 * A server message as shown to the user.
 */
public class MessageUtils {

    public static String formatMessage(String message) {
        return message.trim();
    }
}
