/*
 * Tags a server's error message with CODE_SERVER so callers can tell server errors apart by their
 * code.
 */
package com.jaltalor.platform.sdk.exception;

/**
 * An error the server answered with; its message is the server's.
 */
public class ServerException extends JaltalorException {

    public ServerException(String message) {
        super(CODE_SERVER, message);
    }
}
