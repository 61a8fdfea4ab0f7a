/*
 * Runs the web payment page inside WebViewActivity and works out whether the payment went through
 * by polling the backend. onInit reads the PayParams extra, exposes a bridge to the page's
 * JavaScript and picks a PayPollTask by payType; postPayRequest then posts the form data. Polling
 * starts when the page navigates to the verify page and on every resume until a success, and each
 * poll asks the backend whether the VIP profile, album or track purchase changed. A success
 * records an analytics event, sets RESULT_OK and closes the activity; running out of retries
 * closes it without setting a result.
 */
package com.jaltalor.platform.pay.web;

import android.app.Activity;
import android.os.Handler;
import android.util.LongSparseArray;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.token.TokenProvider;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.ui.activity.WebViewActivity;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.RxMessage;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SimpleSubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

public class PaymentWebHelper extends WebViewActivity.Delegate {
    private PayParams payParams;
    private SimpleSubscriptionEnable subscriptions;
    private PayPollTask payPollTask;
    /**
     * Runs once a poll reports success; the analytics message joins payType and title.
     */
    private Runnable onPaySuccess = new Runnable() {
        @Override
        public void run() {
            AnalyticsManager.getInstance().post(7, new RxMessage(0,payParams.payType + payParams.title));
            ToastUtils.show("购买成功！");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    };
    /**
     * Runs when a poll fails with no retries left.
     */
    private Runnable onPayCancel = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    /**
     * Unknown pay types get DefaultPollTask, whose check sends no request and so never reports a
     * result.
     */
    private PayPollTask createPollTask() {
        switch (payParams.payType) {
            case "confirmPayVIP_"://会员类支付
                return new VipPollTask(onPaySuccess, onPayCancel);
            case "confirmPayAlbum_"://专辑类支付
                return new AlbumPollTask(onPaySuccess, onPayCancel);
            case "confirmPayTrack_"://声音类支付
                return new TrackPollTask(onPaySuccess, onPayCancel);
            default:
                return new DefaultPollTask(onPaySuccess, onPayCancel);
        }
    }

    @Override
    public void onInit(WebViewActivity activity, WebView webView) {
        super.onInit(activity, webView);
        // The page can call app.closePaymentVerifyPage() from JavaScript to finish the activity.
        webView.addJavascriptInterface(new PaymentJsBridge(), "app");
        subscriptions = new SimpleSubscriptionEnable();
        payParams = activity.getExtra(PayParams.class);
        // payParams must be read before this line, since its pay type picks the task.
        payPollTask = createPollTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and drops queued delayed checks, so nothing fires after the
        // activity is gone.
        subscriptions.removeSubscription();
        payPollTask.stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a success, resuming does nothing; otherwise one check is scheduled, so returning
        // to the page gives a fresh status.
        if (payPollTask.completed) {
            return;
        }
        payPollTask.startPolling(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks only run while resumed is true; onStart and onStop toggle it with the activity's
        // visibility.
        payPollTask.setResumed(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        payPollTask.setResumed(false);
    }

    @Override
    public void postPayRequest() {
        // postData is sent as the POST body, encoded with the platform default charset.
        webView.postUrl(url, payParams.postData.getBytes());
    }

    @Override
    public boolean onOverrideUrl(WebView webView, String url) {
        // Exact, case-insensitive match with the cashier's verify page on the payment host (the
        // setting jaltalor.cashier.base). Returning true stops the WebView from loading it; one
        // check starts instead.
        if (PayHelper.cashierUrl("cashierDesk/pay#/verify-pay").equalsIgnoreCase(url)) {
            payPollTask.startPolling(1);
            return true;
        }
        return super.onOverrideUrl(webView, url);
    }

    public static class PayParams {
        public String postData;
        public String payType, itemId, title;

        public PayParams(String postData, String payType, String itemId, String title) {
            this.postData = postData;
            this.payType = payType;
            this.itemId = itemId;
            this.title = title;
        }
    }

    /**
     * Base for the per-type status checks. startPolling sets how many checks remain and schedules
     * one; check, implemented by subclasses, has to end by calling onResult, which then finishes,
     * retries or gives up. Checks are spaced at least two seconds apart and skipped while not
     * resumed.
     */
    public static abstract class PayPollTask {
        public Runnable onSuccess;
        public Runnable onFailure;
        public boolean polling = false;
        private Handler handler = new Handler();
        private long lastCallTime;
        private boolean resumed = false;
        private int retryCount;
        /**
         * Set on the first success and never reset; the helper reads it to stop polling on resume.
         */
        private boolean completed = false;

        public PayPollTask(Runnable onSuccess, Runnable onFailure) {
            this.onSuccess = onSuccess;
            this.onFailure = onFailure;
        }

        public void startPolling(int retryCount) {
            this.retryCount = retryCount;
            polling = true;
            scheduleCheck();
        }

        public void stopPolling() {
            polling = false;
            resumed = false;
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * Coming back to the foreground with polling on and retries left reschedules the check
         * that scheduleCheck skipped while stopped.
         */
        public void setResumed(boolean resumed) {
            this.resumed = resumed;
            Logger.debug("PayClient", "setResume()", resumed, polling, retryCount);
            if (this.resumed && polling && retryCount > 0) {
                scheduleCheck();
            }
        }

        /**
         * Throttles checks to one per two seconds: with the last check 500 ms ago the next runs
         * after 1500 ms, and after more than 2000 ms it runs at once. Each run lowers retryCount
         * before calling check.
         */
        private void scheduleCheck() {
            if (!resumed) {
                return;
            }
            final long intervalMs = 2 * 1000;
            long callInterval = System.currentTimeMillis() - lastCallTime;
            Logger.debug("PayClient", "callResult()", retryCount, callInterval);
            if (callInterval > intervalMs) {
                lastCallTime = System.currentTimeMillis();
                retryCount--;
                check();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastCallTime = System.currentTimeMillis();
                        retryCount--;
                        check();
                    }
                }, intervalMs - callInterval);
            }
        }

        public abstract void check();

        public void onResult(boolean success) {
            // Results arriving after stopPolling are dropped.
            if (!polling) {
                return;
            }
            if (success) {
                this.completed = true;
                onSuccess.run();
            } else {
                // With startPolling(1) the single check brings retryCount to 0, so one negative
                // result already calls onFailure.
                if (retryCount <= 0) {
                    onFailure.run();
                } else {
                    scheduleCheck();
                }
            }
        }
    }

    public static class DefaultPollTask extends PayPollTask {

        public DefaultPollTask(Runnable onSuccess, Runnable onFailure) {
            super(onSuccess, onFailure);
        }

        @Override
        public void check() {

        }
    }

    /**
     * An inner rather than static class, so check can register with the helper's subscriptions.
     */
    public class VipPollTask extends PayPollTask {
        //用户身份信息
        private LoginUser vipProfile;

        public VipPollTask(Runnable onSuccess, Runnable onFailure) {
            super(onSuccess, onFailure);
            // Snapshot of the user before paying; a change against it afterwards counts as
            // success.
            vipProfile = UserSession.getInstance().getLoginUser();
        }

        @Override
        public void check() {
            // Gets a token, then queries the profile with it; an error in either step ends in
            // onResult(false).
            final Subscription subscription = TokenProvider.getInstance().getToken(true)
                    .flatMap(new Func1<String, Observable<LoginUser>>() {
                        @Override
                        public Observable<LoginUser> call(String s) {
                            return JaltalorApi.INSTANCE.accountApi().queryProfile(s);
                        }
                    })
                    .subscribeOnMainUI(new CommonObserver<LoginUser>() {
                        @Override
                        public void onNext(LoginUser arg) {
                            handleProfile(arg);
                        }

                        void handleProfile(LoginUser profile) {
                            // Without a snapshot any fetched profile counts as success; otherwise
                            // a changed VIP expiry time or level means the purchase took effect.
                            if (vipProfile == null
                                    || vipProfile.getVipExpireTime() != profile.getVipExpireTime()
                                    || vipProfile.getVipLevel() != profile.getVipLevel()) {
                                onResult(true);
                            } else {
                                onResult(false);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            onResult(false);
                        }
                    });
            subscriptions.addSubscription(subscription);
        }
    }

    public class TrackPollTask extends PayPollTask {
        public TrackPollTask(Runnable onSuccess, Runnable onFailure) {
            super(onSuccess, onFailure);
        }

        @Override
        public void check() {
            Subscription subscription = BuyStatusViewModel.queryTrackBuyStatus(payParams.itemId)
                    .subscribeOnMainUI(new CommonObserver<LongSparseArray<Boolean>>() {
                        @Override
                        public void onNext(LongSparseArray<Boolean> arg) {
                            handleResult(arg);
                        }

                        void handleResult(LongSparseArray<Boolean> data) {
                            // Only the first entry of the returned status array is read; an empty
                            // array counts as not bought.
                            boolean itemBought = data.size() > 0 && data.valueAt(0);
                            onResult(itemBought);
                        }

                        @Override
                        public void onError(String msg) {
                            onResult(false);
                        }
                    });
            subscriptions.addSubscription(subscription);
        }
    }

    public class AlbumPollTask extends PayPollTask {
        public AlbumPollTask(Runnable onSuccess, Runnable onFailure) {
            super(onSuccess, onFailure);
        }

        @Override
        public void check() {

            // Each check creates a new view model bound to the helper's subscriptions; its answer
            // or error is fed to onResult.
            new BuyStatusViewModel(subscriptions, new BuyStatusViewModel.Callback() {

                @Override
                public void onChecked(boolean isBuySuccess, String msg) {
                    onResult(isBuySuccess);
                }

                @Override
                public void onError(String msg) {
                    onResult(false);
                }
            }).checkAlbum(payParams.itemId);
        }
    }

    /**
     * Exposed to the page under the name app; only methods marked JavascriptInterface are callable
     * from it.
     */
    public class PaymentJsBridge {
        @JavascriptInterface
        public void closePaymentVerifyPage() {
            activity.finish();
        }
    }
}
