// Stand-in for the account SDK's AuthUtils (not served): the PKCE pieces of the OAuth code request
// (RFC 7636: a random code_verifier, its S256 code_challenge) and a query-string parser.
package com.quavador.dui.account.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

public class AuthUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 43 characters of base64url from 32 random bytes.
     */
    public static String generateCodeVerifier() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /**
     * base64url(SHA-256(codeVerifier)), the S256 method.
     */
    public static String generateCodeChallenge(String codeVerifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * "a=1&b=x%20y" to a Bundle of decoded strings; null for an empty query.
     */
    public static Bundle parseQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        Bundle values = new Bundle();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.putString(Uri.decode(key), Uri.decode(value));
        }
        return values;
    }
}
