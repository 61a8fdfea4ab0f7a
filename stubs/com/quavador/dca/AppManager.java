// Stand-in for the speaker-cloud SDK's app manager (not served): app-level records of the cloud.
// It holds the about-us record, whose user protocol and privacy policy are the short HTML texts
// below (the SDK's own data), and the users' feedback; it answers with the catalogue's banners
// (MusicCatalogue) and turns uploaded files into data: URLs. The app's latest release is the
// setting dca.app.release (system property) or DCA_APP_RELEASE (environment): JSON with version
// (e.g. "V1.1.0"), change_notes, app_url, salt (the package's MD5) and compulsory (1 or 0);
// without it the installed version is the latest.
package com.quavador.dca;

import com.quavador.dca.entity.home.Carousel;
import com.google.gson.Gson;
import android.text.TextUtils;

import com.quavador.dca.entity.user.AboutUsBean;
import com.quavador.dca.entity.user.ImageUploadBean;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.dca.entity.user.UserFeedbackRequest;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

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
    private final List<UserFeedbackRequest> feedbacks = new ArrayList<>();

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

    /**
     * Stores a file of the signed-in user and answers with its URL: a data: URL that carries the
     * file itself, so that it loads without a file server.
     */
    public retrofit2.Call<ImageUploadBean> uploadFile(File file, Callback<ImageUploadBean> callback) {
        if (DcaSdk.sessionUserId() == null) {
            return Answer.failure(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        }
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return Answer.failure(callback, 400, "cannot read " + file.getName());
        }
        if (bytes.length == 0) {
            return Answer.failure(callback, 400, file.getName() + " is empty");
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        String url = "data:" + (type != null ? type : "application/octet-stream") + ";base64,"
                + Base64.getEncoder().encodeToString(bytes);
        return Answer.success(callback, new ImageUploadBean(url));
    }

    /**
     * Records the signed-in user's feedback; each record is written to the log under the tag
     * DcaFeedback, where the cloud's staff would read it.
     */
    public synchronized retrofit2.Call<Void> postFeedback(UserFeedbackRequest request, Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            return Answer.failure(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        }
        if (TextUtils.isEmpty(request.getContent())) {
            return Answer.failure(callback, 400, "content must not be empty");
        }
        UserFeedbackRequest record = DcaSdk.copy(request, UserFeedbackRequest.class);
        feedbacks.add(record);
        android.util.Log.i("DcaFeedback", "feedback #" + feedbacks.size() + " from user " + userId + ": " + record);
        return Answer.success(callback);
    }

    /**
     * The banners of a page ("index" is the music area's), in catalogue order.
     */
    public retrofit2.Call<List<Carousel>> getCarouselData(String page, Callback<List<Carousel>> callback) {
        List<Carousel> carousels = new ArrayList<>();
        for (String[] row : MusicCatalogue.rows(MusicCatalogue.CAROUSELS, 0, String.valueOf(page))) {
            carousels.add(new Carousel(row[1], row[2], MusicCatalogue.media(row[3]), row[4], Long.parseLong(row[5]),
                    row[6], row[7], Integer.parseInt(row[8])));
        }
        return Answer.success(callback, carousels);
    }

    /**
     * Compares the installed version ("V" + version name) with the latest release: status 1 with
     * the release when it is newer, else status 0.
     */
    public retrofit2.Call<UpgradeDataBean> checkAppVersion(String version, Callback<UpgradeDataBean> callback) {
        String setting = System.getProperty("dca.app.release", System.getenv("DCA_APP_RELEASE"));
        UpgradeDataBean release = setting == null || setting.trim().isEmpty() ? null
                : new Gson().fromJson(setting, UpgradeDataBean.class);
        if (release != null && compareVersions(release.getVersion(), version) > 0) {
            release.setStatus(1);
            return Answer.success(callback, release);
        }
        UpgradeDataBean current = new UpgradeDataBean();
        current.setStatus(0);
        current.setVersion(version);
        return Answer.success(callback, current);
    }

    /**
     * Compares "V1.2.10"-style versions number by number.
     */
    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).replaceAll("[^0-9.]", "").split("\\.");
        String[] y = String.valueOf(b).replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }
}
