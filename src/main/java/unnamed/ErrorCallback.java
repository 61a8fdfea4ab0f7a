/*
 * Default error callback whose onError ignores the code, message and parameters.
 */
package unnamed;

import java.util.Map;

public class ErrorCallback {
   public void onError(int errorCode, String errorMsg, Map<String, Object> weakParams) {
   }
}
