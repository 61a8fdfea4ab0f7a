/*
 * Declares loading the screen, optionally as a retry, requesting a mobile verification code, and
 * the linking call itself.
 */
package unnamed;

import com.quavador.dui.account.api.bean.WeChatCorrelateRequest;

/**
 * Presenter contract of the screen that links a WeChat login to a phone number.
 */
public interface RelevanceView extends BasePresenter2 {
    void getData(boolean retry);

    void getMobileVerifyCode(String mobile);

    void correlate(WeChatCorrelateRequest request, String mobile, int sex);
}
