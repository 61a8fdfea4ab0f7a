/*
 * Receives error callbacks with a code, text and extra data; this base implementation does
 * nothing.
 */
package unnamed;

import java.util.Map;

public class ErrorReceiver {
    public void onError(int errorCode, String errorInfo, Map<String, Object> extraInfo) {

    }
}
