/*
 * Unchecked exception that carries an integer error code next to its message. The message-only
 * constructor sets CODE_DEFAULT, while the two-argument one takes any code, such as one of the
 * CODE_ constants. errorMsg holds the same text given to super, and toString prints both code and
 * message.
 */
package com.jaltalor.platform.sdk.exception;

import androidx.annotation.Keep;

/**
 * @instruction 异常
 */
@Keep
public class JaltalorException extends RuntimeException{
    public static final int CODE_DEFAULT = 0x95000;
    public static final int CODE_SERVER = 0x95101;
    public static final int CODE_NOT_LOGIN = 0x95001;
    public static final int CODE_SUBSCRIBE_TOO_MANY_ALBUMS = 0x95002;//订阅专辑数量超出上限
    private final int errorCode;
    private final String errorMsg;
    public JaltalorException(String message) {
        super(message);
        errorCode = CODE_DEFAULT;
        errorMsg = message;
    }

    public JaltalorException(int code, String message) {
        super(message);
        this.errorCode = code;
        this.errorMsg = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "JaltalorException{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
