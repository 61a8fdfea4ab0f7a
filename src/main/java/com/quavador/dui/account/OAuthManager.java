/*
 * Runs the authorization-code step of an OAuth 2.0 flow with PKCE. The caller makes a verifier and
 * derives an S256 challenge from it, then requestAuthCode sends a GET carrying the challenge, with
 * the signed-in user's id in an "openID" header. The server is expected to answer with a 302 whose
 * Location points back at the redirect URI and carries either a code or an error, which goes to
 * the single listener set through setOAuthListener. A new request cancels the one held in the call
 * field, so only the newest reports a network failure.
 */
package com.quavador.dui.account;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.util.AuthUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OAuthManager {

    /**
     * Volatile so that the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile OAuthManager instance;
    /**
     * Read when a reply arrives, so replacing the listener also redirects the result of a request
     * already sent.
     */
    private OAuthCodeListener listener;
    /**
     * Kept only so the next requestAuthCode can cancel it.
     */
    private Call call;

    private OAuthManager() {

    }

    public static OAuthManager getInstance() {
        if (instance == null) {
            synchronized (OAuthManager.class) {
                if (instance == null) {
                    instance = new OAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构造授权码验证所需要的code_verifier
     */
    public String genCodeVerifier() {
        return AuthUtils.generateCodeVerifier();
    }

    /**
     * 基于code_verifier产生code_challenge
     */
    public String genCodeChallenge(String codeVerifier) {
        // requestAuthCode declares the method as S256 in its URL, so the challenge passed there
        // should come from this method.
        return AuthUtils.generateCodeChallenge(codeVerifier);
    }

    /**
     *
     * @param codeChallenge  code_challenge请求参数
     * @param redirectUri    访问授权码接口得到重定向地址
     * @param clientId       client_id请求参数
     */
    public void requestAuthCode(String codeChallenge, final String redirectUri, String clientId) {
        // Read through AccountManager, which first loads stored tokens if none are in memory; the
        // id goes into the header as decimal text.
        String openId = "" + AccountManager.getInstance().getUserId();
        if (call != null) {
            // Cancelling sends the old call's onFailure down its cancelled branch, which only
            // logs.
            call.cancel();
        }
        // Joining a one-element array yields just "all".
        final String scope = TextUtils.join(" ", new String[]{"all"});

        // The values are concatenated as given and are not encoded here, so callers pass them
        // URL-safe; the state is the fixed text sample_oauth_demo.
        String requestUrl = UrlConfig.oauthCodeUrl +
                "?response_type=code&client_id=" + clientId +
                "&redirect_uri=" + redirectUri + "&scope=" + scope +
                "&state=sample_oauth_demo&code_challenge=" + codeChallenge +
                "&code_challenge_method=S256";

        final Request request = new Request.Builder()
                .url(requestUrl)
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .addHeader("openID", openId)
                .build();

        OkHttpClient okHttpClient = DcaSdk.getAccountHttpClient();
        call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e("OAuthManager", "errMsg :" + e.getMessage());
                if (call.isCanceled()) {
                   Log.d("OAuthManager","user cancelled");
                } else {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("OAuthManager", "onResponse " + response);
                Headers responseHeaders = response.headers();
                int status = response.code();
                Log.d("OAuthManager", "response.code()==" + status);
                // The body is read in full before the status check so that the non-302 branch can
                // put it in the error text.
                String body = response.body().string();
                Log.d("OAuthManager", "body : " + body);
                // Only a redirect counts as an answer; any other status, 200 included, goes to
                // onError as "status : body".
                if (status == 302) {
                    String location = responseHeaders.get("Location");
                    Log.d("OAuthManager", "location : " + location);
                    // A Location that does not start with the decoded redirectUri, or that has no
                    // query values, reports nothing to the listener.
                    String decodedRedirectUri = Uri.decode(redirectUri);
                    if (location.startsWith(decodedRedirectUri)) {
                        Bundle values = AuthUtils.parseQuery(location.replace(decodedRedirectUri + "?", ""));
                        if (values != null && !values.isEmpty()) {
                            if (values.containsKey("error")) {
                                String error = values.getString("error");
                                Log.e("OAuthManager", "error:" + error);
                                String errDescription = null;
                                if (values.containsKey("error_description")) {
                                    errDescription = values.getString("error_description");
                                    Log.e("OAuthManager", "error_description:" + errDescription);
                                }
                                // The description is preferred; when it is missing or empty, the
                                // bare error value is reported.
                                String errorMsg = errDescription;
                                if (TextUtils.isEmpty(errDescription)) {
                                    errorMsg = error;
                                }
                                if (listener != null) {
                                    listener.onError(errorMsg);
                                }
                            } else {
                                String code = values.getString("code");
                                values.getString("state");
                                if (listener != null) {
                                    listener.onSuccess(code);
                                }
                            }
                        } else {
                            Log.d("OAuthManager", "empty value");
                        }

                    }

                } else {
                    if (listener != null) {
                        listener.onError(status + " : " + body);
                    }
                }

            }
        });

    }

    /**
     * 设置监听
     */
    public void setOAuthListener(OAuthCodeListener listener) {
        this.listener = listener;
    }

}
