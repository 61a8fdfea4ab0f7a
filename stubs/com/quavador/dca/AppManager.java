// Stand-in for the speaker-cloud SDK's app manager (not served): app-level records of the cloud.
// It holds the about-us record, whose user protocol and privacy policy are the short HTML texts
// below (the SDK's own data).
package com.quavador.dca;

import com.quavador.dca.entity.user.AboutUsBean;

public class AppManager {
    private static final String USER_PROTOCOL_HTML = "<html><head><meta charset=\"utf-8\"></head><body>"
            + "<h3>用户协议</h3>"
            + "<p>欢迎使用本应用。注册、登录或使用本应用及其连接的智能音箱和智能家居服务，即表示你已阅读并同意本协议。</p>"
            + "<p>你应妥善保管账号、密码和验证码，并对账号下的操作负责；不得利用本服务从事违法或侵害他人权益的活动。</p>"
            + "<p>服务内容变化时本协议可能更新，更新后会在应用内提示。</p>"
            + "</body></html>";
    private static final String PRIVACY_HTML = "<html><head><meta charset=\"utf-8\"></head><body>"
            + "<h3>隐私政策</h3>"
            + "<p>为登录和找回密码，我们收集你的手机号码或邮箱；为分析和优化应用性能，我们收集设备标识和操作日志。</p>"
            + "<p>这些信息仅用于提供本服务，除法律要求外不会提供给第三方。</p>"
            + "<p>你可以在应用内修改个人资料，或联系我们注销账号并删除相关信息。</p>"
            + "</body></html>";

    private final AboutUsBean aboutUs = new AboutUsBean(USER_PROTOCOL_HTML, PRIVACY_HTML);

    /**
     * Answers with the about-us record once DcaSdk is initialized. Returns null: the answer comes
     * from memory, so there is no request to cancel.
     */
    public retrofit2.Call<AboutUsBean> loadAboutUsMsgData(Callback<AboutUsBean> callback) {
        if (!DcaSdk.isInitialized()) {
            DcaSdk.post(() -> callback.onFailure(-1, "DcaSdk is not initialized"));
            return null;
        }
        AboutUsBean answer = DcaSdk.copy(aboutUs, AboutUsBean.class);
        DcaSdk.post(() -> callback.onSuccess(answer));
        return null;
    }
}
