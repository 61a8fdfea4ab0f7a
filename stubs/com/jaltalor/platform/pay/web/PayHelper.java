package com.jaltalor.platform.pay.web;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.ui.activity.WebViewActivity;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.utils.JsonUtils;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands for the audio-content platform's payment service: an order opens the service's web
 * cashier (the setting jaltalor.cashier.base, this machine by default) in the platform's web page
 * with the PaymentWebHelper delegate, which then asks the server whether the order was paid.
 * The stand-in takes no payment: every item stays unpaid until a test's own call to markPaid.
 * It also keeps what each user has bought, which the server stand-in answers from.
 */
public class PayHelper {
    private static final Set<String> PAID = new HashSet<>();

    /**
     * Marks an item (album id, track id or VIP product id) bought by the user signed in now; a VIP
     * product extends the account's VIP by its days. For tests only: nothing in the app pays.
     */
    public static synchronized void markPaid(String itemId) {
        PAID.add(UserSession.getUid() + "/" + itemId);
        for (JsonObject product : Catalogue.list("vipProducts")) {
            if (product.get("productId").getAsString().equals(itemId)) {
                LoginUser user = UserSession.getInstance().getLoginUser();
                long from = Math.max(System.currentTimeMillis(), user == null ? 0 : user.getVipExpireTime());
                JaltalorApi.INSTANCE.accountApi().setVipExpireTime(UserSession.getUid(), from + product.get("days").getAsLong() * 86400000L);
            }
        }
    }

    /**
     * Whether the user signed in now has bought the item.
     */
    public static synchronized boolean isPaid(String itemId) {
        return !UserSession.getUid().isEmpty() && PAID.contains(UserSession.getUid() + "/" + itemId);
    }

    /**
     * The cashier's address on the payment host that the setting jaltalor.cashier.base names.
     */
    public static String cashierUrl(String path) {
        return System.getProperty("jaltalor.cashier.base", "http://127.0.0.1:8080/jaltalor-cashier/") + path;
    }

    public static void payVip(String productId, Activity activity, int requestCode, SubscriptionEnable subscriptions, PayCallback callback) {
        order("confirmPayVIP_", productId, null, activity, requestCode, callback);
    }

    public static void pay(String albumId, Activity activity, int requestCode, SubscriptionEnable subscriptions, PayCallback callback) {
        order("confirmPayAlbum_", albumId, null, activity, requestCode, callback);
    }

    public static void pay(String albumId, String trackId, Activity activity, int requestCode, SubscriptionEnable subscriptions, PayCallback callback) {
        order("confirmPayTrack_", trackId, albumId, activity, requestCode, callback);
    }

    public static void payAlbum(String albumId, Activity activity, int requestCode, SubscriptionEnable subscriptions, PayCallback callback) {
        pay(albumId, activity, requestCode, subscriptions, callback);
    }

    public static void payTrack(String albumId, String trackId, Activity activity, int requestCode, SubscriptionEnable subscriptions, PayCallback callback) {
        pay(albumId, trackId, activity, requestCode, subscriptions, callback);
    }

    public static void payWithProduct(String albumId, String productId, Activity activity, int requestCode, SubscriptionEnable subscriptions, PayCallback callback) {
        pay(albumId, productId, activity, requestCode, subscriptions, callback);
    }

    /**
     * Places the order and opens the cashier; an order without a user or an item is refused.
     */
    private static void order(String payType, String itemId, String albumId, Activity activity, int requestCode, PayCallback callback) {
        String uid = UserSession.getUid();
        if (activity == null || uid.isEmpty() || itemId == null || itemId.isEmpty()) {
            callback.onFailure();
            return;
        }
        String postData = "uid=" + uid + "&itemId=" + itemId + (albumId == null ? "" : "&albumId=" + albumId) + "&payType=" + payType;
        PaymentWebHelper.PayParams params = new PaymentWebHelper.PayParams(postData, payType, itemId, "");
        Intent intent = new Intent(activity, WebViewActivity.class)
                .putExtra("url", cashierUrl("cashierDesk/pay"))
                .putExtra("title", "收银台")
                .putExtra("delegate", PaymentWebHelper.class.getName())
                .putExtra("extra", JsonUtils.toJson(params));
        activity.startActivityForResult(intent, requestCode);
        callback.onSuccess();
    }

    public interface PayCallback {
        void onSuccess();

        void onFailure();
    }
}
