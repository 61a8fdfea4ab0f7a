/*
 * Static helpers for device identity, request signing, text validation and small UI tasks.
 * getDeviceId caches a device identifier in a static field. It builds that identifier by trying
 * the telephony id first, then the build serial, and finally a random UUID kept in an app-private
 * file that id() creates once and caches. sig() sorts and URL-encodes request parameters, then
 * HMAC-SHA1 signs them using urlEncode and sign. The remaining methods are independent helpers for
 * hex conversion, regex checks, drawables, the keyboard and the settings screen.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.quavador.dca.mqtt.base64.BASE64Encoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtil2 {

    /**
     * Cached content of the installation file; null until id() first runs.
     */
    public static String installationId = null;
    /**
     * Cached result of getDeviceId; an empty value means it has not been computed yet.
     */
    public static String deviceId = "";

    /**
     * 从字节数组到十六进制字符串转换
     *
     * @return 转换结果
     */
    public static String bytesToHex(byte[] data) {
        // Each byte becomes exactly two lowercase hex digits, so 0x0A gives "0a" and 0xFF gives
        // "ff". A null array yields an empty string.
        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; data != null && i < data.length; i++) {
            String b = Integer.toHexString(0xFF & data[i]);
            if (b.length() == 1) {
                hexString.append('0');
            }
            hexString.append(b);
        }
        return hexString.toString().toLowerCase();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"MissingPermission", "WrongConstant"})
    public static String getTelephonyDeviceId(Context context) throws SecurityException {
        String result = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null || TextUtils.isEmpty(telephonyManager.getDeviceId())) {
            // Falls back to a second service name, the standard name with "1" appended. This is
            // tried when the default manager is missing or reports an empty id.
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE + "1");
        }

        if (telephonyManager != null) {
            result = telephonyManager.getDeviceId();
        }
        // Never returns null: an absent id becomes an empty string, and a present one is trimmed.
        return result != null ? result.trim() : "";
    }

    public static String getDeviceIdentifier(Context context){
        // A true result means the phone-state permission is missing. In that case telephony is
        // skipped and the installation UUID is used directly.
        boolean deniedPermission = checkPhoneStatePermission(context);
        if (deniedPermission) {
            AppLog.i("CommonUtil", "lack permission");
            return id(context);
        }

        String identifier = getImei(context.getApplicationContext());
        final String serial = Build.SERIAL;

        if (TextUtils.isEmpty(identifier)) {
            identifier = serial;
            // Build.UNKNOWN counts as no serial, so the installation UUID is used instead.
            if (TextUtils.isEmpty(identifier) || Build.UNKNOWN.equals(identifier)) {
                identifier = id(context);
            }
        }

        return identifier;
    }

    public static boolean checkPhoneStatePermission(Context context) {
        PermissionChecker checker = new PermissionChecker(context);
        return checker.lacksPermissions("android.permission.READ_PHONE_STATE");
    }

    public static String readFileAsString(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        // The whole file is read into memory and decoded with the platform default charset.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    public static int dp2Px(Context context, int dp) {
        // For example, 10 dp at density 2.0 gives 20 px, truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String urlEncode(String url) throws Exception {
        // Turns form encoding into percent encoding: a space becomes %20 instead of "+", "*"
        // becomes %2A, and "~" stays literal. For example, "a b*~" becomes "a%20b%2A~".
        return URLEncoder.encode(url, "UTF-8").replace("+", "%20").replace("*", "%2A")
                .replace("%7E", "~");
    }

    public static void writeInstallationId(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // A fresh random UUID is written once. id() only calls this when the file does not exist,
        // so the value survives restarts.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    public static String getDeviceId(Context context) {
        // The result is computed once per process and reused. An empty result is recomputed on the
        // next call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDeviceIdentifier(context);
        }
        return deviceId;
    }

    public static String getImei(Context context) {
        try {
            return getTelephonyDeviceId(context);
        } catch (SecurityException e) {
            return "";
        }
    }

    public static void hideKeyboard(Activity act) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists, since the hide call needs that token.
        if (imm.isActive() && act.getCurrentFocus() != null) {
            if (act.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Synchronized so concurrent first calls cannot both create the file. Any I/O failure is
     * rethrown as a RuntimeException, not returned as null.
     */
    public synchronized static String id(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    CommonUtil2.writeInstallationId(installation);
                installationId = CommonUtil2.readFileAsString(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;

    }

    public static boolean isDebugVersion(Context context) {
        boolean result = false;
        try {
            // True when the application's FLAG_DEBUGGABLE bit is set; any exception counts as not
            // debuggable.
            result = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    // 正则判断邮箱
    public static boolean isEmail(String input) {
        String content = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(input))
            return false;
        else
            return input.matches(content);
    }

    // 正则判断手机号码
    public static boolean isMobile(String input) {
        if (TextUtils.isEmpty(input))
            return false;
        else
            return input.matches(new String("^((1[3,5,7,8,9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$"));

    }

    /**
     * 判断是不是锤子方案返回true
     */
    public static boolean isSmartisan() {
        String brand = Build.BRAND;
        AppLog.i("CommonUtil", "Build.BRAND:" + brand);
        // Compares the build brand, lowercased, with a fixed brand name.
        return brand.toLowerCase().equals("smartisan");
    }

    //设置button bk
    public static void setCustomDrawable(View button, int corner) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(corner);
        // Stroke and fill use the same theme color, so the border is not visible as a separate
        // color. Color.parseColor throws on an unparsable color string.
        myGrad.setStroke(1, Color.parseColor(GlobalInfo.getThemeColor()));
        myGrad.setColor(Color.parseColor(GlobalInfo.getThemeColor()));
        button.setBackground(myGrad);
    }

    //设置button bk
    public static void setDrawable(Button button, String color) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(15);
        myGrad.setStroke(1, Color.parseColor(color));
        myGrad.setColor(Color.parseColor(color));
        button.setBackground(myGrad);
    }

    public static String sha256_HMAC(String message, String secret) {
        String hash = "";
        // An empty message or key returns an empty string, while a failure inside the Mac returns
        // null. Callers must handle both.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(secret)) {
            return "";
        }
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            // The 32-byte HMAC-SHA256 result becomes a 64-character lowercase hex string.
            hash = bytesToHex(sha256_HMAC.doFinal(message.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return hash;
    }


    /**
     * 获取请求的签名，基本流程如下：
     * <p>
     * 1. TreeMap中的参数按名称字典顺序排列，名称和值分别encode后用“&”串联起来
     * 2. 再次encode作为stringToSign
     * 3. 以apiKey加上&作为密钥，采用HmacSHA1算法签名stringToSign，并进行base64编码
     * 4. 最后将签名结果encode后返回
     *
     * @param treeMapParams TreeMap保存的所有参数
     * @param apiKey        签名密钥
     * @return 接口请求的签名，出错时返回空字符串
     */
    public static String sig(TreeMap<String, String> treeMapParams, String apiKey) {
        String sig = "";
        try {
            //1.排序所有参数，用&把参数串联起来
            Iterator<String> itGet = treeMapParams.keySet().iterator();
            StringBuilder builder = new StringBuilder();
            while (itGet.hasNext()) {
                String key = itGet.next();
                // The TreeMap iterates keys in sorted order, so the signed string does not depend
                // on insertion order. Every pair is prefixed with "&".
                builder.append("&").append(urlEncode(key)).append("=").append(urlEncode(treeMapParams.get(key)));
            }

            //2.使用HmacSHA1签名算法，根据key生成签名
            String sortedQueryString = builder.substring(1).toString();
            String message = urlEncode(sortedQueryString);
            // The HMAC key is apiKey followed by "&". The base64 signature is URL-encoded once
            // more before being returned.
            String sign = sign(apiKey + "&", message);
            sig = urlEncode(sign);


            AppLog.i("xxx", "sortedQueryString:" +sortedQueryString);
            AppLog.i("xxx", "stringToSign:" + message);
            AppLog.i("xxx", "sign:" + sign);
            AppLog.i("xxx", "sig:" + sig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sig;
    }


    /**
     * HmacSHA1签名，结果经base64编码
     *
     * @param key    签名密钥
     * @param source 待签名的内容
     */
    public static String sign(String key, String source) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        SecretKeySpec secretKey = new SecretKeySpec(
                key.getBytes("UTF-8"), "HmacSHA1");
        mac.init(secretKey);
        // Both the key and the content are encoded as UTF-8 bytes before the HMAC-SHA1 is
        // computed, and the digest is returned in base64.
        byte[] hash = mac.doFinal(source.getBytes("UTF-8"));
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(hash);
    }


    public static void startSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package: URI for this app opens its system application-details settings screen.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
