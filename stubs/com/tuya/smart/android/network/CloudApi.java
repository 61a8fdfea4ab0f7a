// Stand-in for the IoT cloud's API gateway (not served): answers the cloud API calls of the
// bundles from memory. The device photo album: "tuya.m.photo.file.path" signs an upload of one file
// of a device to the cloud storage (a PUT to the returned url with the returned headers; localKey is
// the key the file is encrypted with), "tuya.m.photo.file.add" files a thumbnail and a video that
// were signed for that device under a new file id. The storage's address is the setting
// tuya.storage.base (system property) or TUYA_STORAGE_BASE (environment), by default
// http://127.0.0.1:8092/tuya-storage/. Calls that need a session fail while nobody is signed in.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class CloudApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Signed uploads by cloudKey: the device they were signed for. */
    private static final Map<String, String> signedFiles = new HashMap<>();
    /** Filed album entries by file id. */
    private static final Map<Long, JSONObject> albumFiles = new HashMap<>();
    private static long nextFileId = 1;

    public static synchronized BusinessResponse call(TuyaApiParams params) {
        if (params.getSessionRequire() && TuyaHomeSdk.getUserInstance().getUser() == null) {
            return BusinessResponse.failure("USER_SESSION_INVALID", "session invalid");
        }
        Map<String, Object> data = params.getPostData();
        switch (params.getApiName()) {
            case "tuya.m.photo.file.path":
                return signUpload(String.valueOf(data.get("devId")), String.valueOf(data.get("fileName")),
                        String.valueOf(data.get("contentType")));
            case "tuya.m.photo.file.add":
                return addFile(data);
            default:
                return BusinessResponse.failure("API_NOT_FOUND", "no such api: " + params.getApiName());
        }
    }

    private static BusinessResponse signUpload(String devId, String fileName, String contentType) {
        String cloudKey = devId + "/" + UUID.randomUUID() + "-" + fileName;
        signedFiles.put(cloudKey, devId);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        Map<String, Object> headers = new HashMap<>();
        headers.put("cloudKey", cloudKey);
        headers.put("localKey", randomKey());
        headers.put("Content-Type", contentType);
        headers.put("x-ms-date", date);
        headers.put("x-ms-blob-type", "BlockBlob");
        headers.put("Date", date);
        headers.put("Authorization", "SharedKey " + UUID.randomUUID());
        Map<String, Object> sign = new HashMap<>();
        sign.put("url", storageBase() + cloudKey);
        sign.put("headers", headers);
        return BusinessResponse.success(JSON.toJSONString(sign));
    }

    private static BusinessResponse addFile(Map<String, Object> data) {
        String devId = String.valueOf(data.get("devId"));
        JSONObject image = JSON.parseObject(String.valueOf(data.get("image")));
        JSONObject video = JSON.parseObject(String.valueOf(data.get("video")));
        if (image == null || video == null || !devId.equals(signedFiles.get(image.getString("cloudKey")))
                || !devId.equals(signedFiles.get(video.getString("cloudKey")))) {
            return BusinessResponse.failure("FILE_NOT_FOUND", "file not uploaded for this device");
        }
        JSONObject entry = new JSONObject();
        entry.put("devId", devId);
        entry.put("title", data.get("title"));
        entry.put("image", image);
        entry.put("video", video);
        long fileId = nextFileId++;
        albumFiles.put(fileId, entry);
        return BusinessResponse.success(String.valueOf(fileId));
    }

    private static String randomKey() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return key.toString();
    }

    private static String storageBase() {
        String base = System.getProperty("tuya.storage.base");
        if (base == null) {
            base = System.getenv("TUYA_STORAGE_BASE");
        }
        if (base == null) {
            base = "http://127.0.0.1:8092/tuya-storage/";
        }
        return base.endsWith("/") ? base : base + "/";
    }
}
