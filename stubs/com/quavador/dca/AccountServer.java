// Stand-in for the account cloud's HTTP endpoints (not served) that the account SDK's own classes
// (AccountManager, OAuthManager) call through DcaSdk.getAccountHttpClient(). It answers in this
// process from AccountApiClient's state, so no request goes out: ".../rememToken/refresh" gives a
// new access token for a remember-me token; every other path is answered 404.
package com.quavador.dca;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

class AccountServer implements Interceptor {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        try {
            if (path.endsWith("/rememToken/refresh")) {
                return refresh(request);
            }
            return respond(request, 404, new JSONObject().put("code", "404").put("message", "not served: " + path));
        } catch (JSONException e) {
            throw new IOException("bad JSON for " + path, e);
        }
    }

    /**
     * {"rememToken"} to {"code": "0", "data": {"TOKEN": {"value", "expire_in"}}}, or code "401".
     */
    private Response refresh(Request request) throws IOException, JSONException {
        String rememToken = new JSONObject(body(request)).optString("rememToken");
        String token = DcaSdk.getAccountApiClient().refreshToken(rememToken);
        JSONObject answer = new JSONObject();
        if (token == null) {
            answer.put("code", "401").put("message", "rememToken is invalid");
        } else {
            answer.put("code", "0").put("message", "success").put("data", new JSONObject().put("TOKEN",
                    new JSONObject().put("value", token).put("expire_in", AccountApiClient.TOKEN_LIFETIME_SECONDS)));
        }
        return respond(request, 200, answer);
    }

    private static String body(Request request) throws IOException {
        if (request.body() == null) {
            return "{}";
        }
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    private static Response respond(Request request, int code, JSONObject json) {
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(code == 200 ? "OK" : "Not Found")
                .body(ResponseBody.create(JSON, json.toString()))
                .build();
    }
}
