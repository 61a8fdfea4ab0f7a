/*
 * setUp encrypts a short text with AES in ECB mode with PKCS5 padding under a 16-byte key and
 * serves it from a local HTTP server, next to a path that always answers 404. Each test hands
 * ImageDownLoadManager a bean with a task id, key and URL, then calls downloadImage. The success
 * test waits for the decrypted file named after the task id; the failure test waits for the bean's
 * failure callback. The download finishes off the test thread, so both wait with a bounded poll or
 * a latch.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.manager;

import android.Manifest;
import android.os.Environment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.quavador.xtsmart.AppApplication;
import com.sun.net.httpserver.HttpServer;
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean.ImageDownLoadBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The React Native module's image download: the encrypted image of a device is fetched and saved
 * decrypted into the pictures folder. (Its answer to JS goes through the bridge's native maps, which
 * a JVM host cannot load, so the test looks at the saved file.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImageDownLoadManagerTest {
    /**
     * Sixteen ASCII characters give a 16-byte key, the length AES-128 takes.
     */
    private static final String KEY = "k3y0f16charslong";
    private final byte[] image = "a jpeg of the doorbell camera".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;

    @Before
    public void storage() throws Exception {
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.INTERNET);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // The 29-byte text pads to 32 bytes of ciphertext, so a saved file that still held the
        // padding would be longer than the image and fail the comparison.
        byte[] encrypted = cipher.doFinal(image);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/album/1.jpg", exchange -> {
            exchange.sendResponseHeaders(200, encrypted.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(encrypted);
            }
        });
        server.createContext("/album/gone.jpg", exchange -> {
            byte[] page = "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void savesTheDecryptedImage() throws Exception {
        ImageDownLoadManager manager = new ImageDownLoadManager(new ReactApplicationContext(AppApplication.getInstance()));
        ImageDownLoadBean bean = new ImageDownLoadBean();
        bean.setTaskId("t7");
        bean.setEncryptKey(KEY);
        // The task id chooses the saved name image-t7.jpg, and the key must match the one used in
        // setUp.
        bean.setImagePath("http://127.0.0.1:" + server.getAddress().getPort() + "/album/1.jpg");
        manager.addParams(bean);
        manager.downloadImage();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "EncryptImage/image-t7.jpg");
        // Polls for at most 200 × 25 ms = 5 seconds until the file exists with the image's 29
        // bytes, so a partly written file is not read.
        for (int i = 0; i < 200 && !(saved.isFile() && saved.length() == image.length); i++) {
            Thread.sleep(25);
        }
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aMissingImageFailsAndSavesNothing() throws Exception {
        ImageDownLoadManager manager = new ImageDownLoadManager(new ReactApplicationContext(AppApplication.getInstance()));
        ImageDownLoadBean bean = new ImageDownLoadBean();
        bean.setTaskId("t8");
        bean.setEncryptKey(KEY);
        bean.setImagePath("http://127.0.0.1:" + server.getAddress().getPort() + "/album/gone.jpg");
        CountDownLatch failed = new CountDownLatch(1);
        // The callback returns Unit because it is a Kotlin function type; counting down the latch
        // lets the test wait for it.
        bean.setFailureCb(message -> {
            failed.countDown();
            return Unit.INSTANCE;
        });
        manager.addParams(bean);
        manager.downloadImage();

        // Fails if the callback has not run within 5 seconds.
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "EncryptImage/image-t8.jpg").exists());
    }
}
