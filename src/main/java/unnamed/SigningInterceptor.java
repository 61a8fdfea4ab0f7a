/*
 * Signs every outgoing request by adding sig, apikey, timestamp and nonce query parameters plus
 * app_id, and JSON Accept and Content-Type headers, before passing it down the chain.
 */
package unnamed;

import com.quavador.dca.DcaSdk;

import java.io.IOException;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SigningInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request.url();
        request.url().toString();

        // The TreeMap keeps its keys sorted, so the parameters reach the signer in key order.
        TreeMap<String, String> params = new TreeMap<>();
        String appKey = DcaSdk.getAppId();
        String appSecret = DcaSdk.getApiSecret();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // A fresh random nonce and the current time in milliseconds are created for each request.
        String nonce = UUID.randomUUID().toString();
        params.put("apikey", appKey);
        params.put("nonce", nonce);
        params.put("timestamp", timeStamp);
        String apikey = appKey;
        String sig = CommonUtil2.sig(params, appSecret);

        // sig is added without further encoding, and setQueryParameter replaces any app_id already
        // in the URL instead of adding a second one.
        HttpUrl.Builder newHttpUrlBuilder = request.url().newBuilder()
                .addEncodedQueryParameter("sig", sig)
                .addQueryParameter("apikey", apikey)
                .addQueryParameter("timestamp", timeStamp)
                .addQueryParameter("nonce", nonce)
                .setQueryParameter("app_id", appKey);

        Request newRequest = request.newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .url(newHttpUrlBuilder.build()).build();
        return chain.proceed(newRequest);
    }

}
