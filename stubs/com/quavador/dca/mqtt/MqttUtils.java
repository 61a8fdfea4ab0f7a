// Stand-in for the speaker-cloud SDK's MqttUtils (not served): the pieces of the MQTT login. The
// password is "<random>###<time>" encrypted with the cloud's RSA public key; the stand-in's cloud
// makes its key pair once per process, and its clock is this machine's.
package com.quavador.dca.mqtt;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;

public class MqttUtils {
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static KeyPair cloudKeys;

    /**
     * The cloud's current time in milliseconds. url names the clock; the stand-in has only one,
     * this machine's.
     */
    public static long getWebsiteDatetime(String url) {
        return System.currentTimeMillis();
    }

    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return builder.toString();
    }

    /**
     * RSA/PKCS#1 with the cloud's public key, as MIME Base64 (lines of 76 characters).
     */
    public static String encryptDataByPublicKey(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, cloudKeys().getPublic());
            return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(cipher.doFinal(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA is not available", e);
        }
    }

    private static synchronized KeyPair cloudKeys() throws GeneralSecurityException {
        if (cloudKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, RANDOM);
            cloudKeys = generator.generateKeyPair();
        }
        return cloudKeys;
    }
}
