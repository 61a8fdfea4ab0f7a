// Stand-in for the IoT cloud SDK's BusinessResponse (not served): the answer of one cloud API call,
// its success, error code and message, and its result as JSON text.
package com.tuya.smart.android.network.http;

public class BusinessResponse {
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String result;

    public static BusinessResponse success(String result) {
        BusinessResponse response = new BusinessResponse();
        response.success = true;
        response.result = result;
        return response;
    }

    public static BusinessResponse failure(String errorCode, String errorMsg) {
        BusinessResponse response = new BusinessResponse();
        response.errorCode = errorCode;
        response.errorMsg = errorMsg;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getResult() {
        return result;
    }
}
