/*
 * Bootstraps the whole app process and tracks which activity is in the foreground. onCreate
 * records the singleton, registers lifecycle callbacks, sets up routing and the DCA SDK, and runs
 * init only once the USER_PROTOCOL preference is true. init then sets up logging, crash reporting,
 * WeChat, Tangram, the Rx error handler, the login hooks, the Tuya SDKs and a pre-warmed Flutter
 * engine, in that order. Both the DCA and Tuya need-login hooks lead to reauthorize, which opens
 * the login flow on the activity last seen resuming.
 */
package com.quavador.xtsmart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.login.AccountDialogError;
import com.quavador.xtsmart.tuya.BizBundleFamilyServiceImpl;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jaltalor.platform.JaltalorPlatform;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.CrashReport;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.clearcache.ClearCacheServiceImpl;
import com.tuya.smart.clearcache.api.ClearCacheService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.reactivex.plugins.RxJavaPlugins;

import unnamed.AccountDialog;
import unnamed.ApiConstants;
import unnamed.AppLog;
import unnamed.AppSdk;
import unnamed.AuthManager;
import unnamed.CommonUtil2;
import unnamed.PreferenceUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.RxEventBus;
import unnamed.WeChatManager;

public class AppApplication extends MultiDexApplication {
    private static final String TAG = "AppApplication";
    /**
     * Set at the start of onCreate, so getInstance returns null for any code that runs before the
     * application is created.
     */
    public static AppApplication instance;
    /**
     * Number of activities that are started but not yet stopped. It goes up in onActivityStarted
     * and down in onActivityStopped.
     */
    public int activityCount;
    /**
     * True until the first activity start, and again after the started count drops to zero. The
     * next start consumes it, so event 7918 is posted once per return to the foreground rather
     * than on every activity start.
     */
    public boolean resumeEventPending = true;
    /**
     * Pre-warmed engine created in initFlutter. This field and the FlutterEngineCache entry keep
     * it alive for the life of the process.
     */
    public FlutterEngine flutterEngine;

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Last activity to reach onResume. Nothing resets it on pause or destroy, and reauthorize
     * hands it to the login flow as the host.
     */
    public Activity currentActivity;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes outside the primary dex
        // can be resolved afterwards.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        registerActivityCallbacks();
        ARouter.init(this);
        initDca(this);
        // The flag defaults to false when it has never been stored. Until it is true, only
        // lifecycle tracking, ARouter and the DCA setup run here, and the other SDKs wait for a
        // call to init.
        boolean userFirstLogin = PreferenceUtil.getValue(AppApplication.this, "USER_PROTOCOL", false);
        if (userFirstLogin) {
            init();
        }
    }

    /**
     * 注册activity生命状态周期
     */
    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // Trace: the app opens A (count 0→1, flag true → event sent, flag false), then B
                // starts (count 2, no event). Both stop in the background (count 0 → flag true),
                // and the next start sends the event again.
                if (resumeEventPending) {
                    resumeEventPending = false;
                    RxEventBus.getDefault().sendEmptyRxEvent(7918);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppLog.d(TAG, "onActivityResumed");
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // Only the last stop sets the flag. A start that comes before the previous
                // activity's stop keeps the count above zero, so in-app navigation never re-arms
                // the event.
                if (activityCount == 0) {
                    resumeEventPending = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Both need-login hooks end up here. The context passed by Tuya is not used.
     */
    private void onNeedLogin() {
        reauthorize();
    }

    private void onTuyaNeedLogin(Context context) {
        reauthorize();
    }

    /**
     * AppLog.init must come before the first AppLog call below. Everything after it assumes the
     * DCA setup from onCreate has already run.
     */
    public void init() {
        AppLog.init(this);
        AppLog.i(TAG, "onCreate");

        // 初始化异常捕获系统
        if (!CommonUtil2.isDebugVersion(this)) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        }
        AppSdk.init(this);
        // 初始化微信SDK
        WeChatManager.getInstance().initWxApi(this, ApiConstants.APP_ID_WECHAT);

        // Any ImageView subtype that TangramBuilder loads into is filled through Picasso.
        TangramBuilder.init(this, new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                // Tangram's image slots are filled through Picasso's shared instance, which loads
                // asynchronously into the given view.
                Picasso.get().load(url).into(view);
            }

        }, ImageView.class);
        TangramBuilder.switchLog(false);
        JaltalorPlatform.init(this);

        // The Rx handler is installed before the Tuya and Flutter setup, so undeliverable errors
        // raised from then on reach it instead of the thread's uncaught-exception path.
        initRxErrorHandler();
        initLoginListener();
        initTuya();
        initFlutter();
    }

    /**
     * 初始化dca
     */
    public final void initDca(Context context) {
        DcaSdk.openDebugLog();
        DcaSdk.initialize(context, ApiConstants.URL_BASE, ApiConstants.PRODUCT_KEY);
        MqttManager.getInstance().initMqtt(this);
        DcaSdk.setHifiApiKey("YOUR_HIFI_API_KEY");
    }

    /**
     * Drops the stored account token first, so the login flow starts from a signed-out state. All
     * of the listener callbacks are empty, so nothing here reacts to the result.
     */
    public final void reauthorize() {
        AccountManager.getInstance().clearToken();
        AuthManager.getInstance().authorize(currentActivity, new AccountDialog.LoginStatusListener() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(AccountDialogError accountDialogError) {

            }

            @Override
            public void onClickThirdPlatform(int i) {

            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    public final void initLoginListener() {
        // DCA calls onNeedLogin through this lambda whenever it needs a login.
        DcaSdk.setNeedOnLoginListener(() -> onNeedLogin());
    }

    public final void initTuya() {
        // 初始化Fresco
        Fresco.initialize(this);
        //初始化涂鸦Sdk
        TuyaHomeSdk.setDebugMode(false);
        TuyaHomeSdk.init(this);
        // Tuya's need-login events are sent to the same reauthorize flow as DCA's.
        TuyaHomeSdk.setOnNeedLoginListener(context ->
                onTuyaNeedLogin(context));

        // Fallback for route targets that Tuya cannot resolve itself. Each one is logged, and only
        // "panelMore" leads anywhere.
        TuyaWrapper.init(this, (target, urlBuilder) -> {
            AppLog.e(TAG, "router not implement, target : " + urlBuilder.target + " params : " + urlBuilder.params.toString());
            // Reads the device id from the "extra_panel_dev_id" extra and opens the app's device
            // detail screen, marked as a Tuya device.
            if (urlBuilder.target.equals("panelMore")) {
                Bundle bundle = urlBuilder.params;
                ARouter.getInstance().build("/device/detail/DeviceDetailActivity")
                        .withString("devId", bundle.getString("extra_panel_dev_id"))
                        .withBoolean("isTuyaDevice", true)
                        .navigation();
            }
        }, name -> AppLog.e(TAG, "service not implement \uFF1A " + name));

        // Sees every Tuya navigation request and passes each one on unchanged.
        TuyaWrapper.registerRouter(new RedirectService.UrlInterceptor() {
            @Override
            public void forUrlBuilder(UrlBuilder urlBuilder, RedirectService.InterceptorCallback callback) {
                AppLog.d(TAG, "forUrlBuilder, target : " + urlBuilder.target + " params : " + urlBuilder.params.toString());
                //如果要对该回调拦截，就不要让他执行 callback.onContinue(urlBuilder);
                callback.onContinue(urlBuilder);
            }
        });
        TuyaOptimusSdk.init(this);
        // Supplies app-side implementations for the family and clear-cache services that Tuya's
        // business bundles look up.
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, new BizBundleFamilyServiceImpl());
        TuyaWrapper.registerService(ClearCacheService.class, new ClearCacheServiceImpl());
    }

    public final void initRxErrorHandler() {
        // Logs the error and swallows it. Without a handler, RxJava passes undeliverable errors to
        // the thread's uncaught-exception handler, which usually crashes the app.
        RxJavaPlugins.setErrorHandler(throwable -> {
            throwable.printStackTrace();
            Log.e(TAG, "Undeliverable exception received, not sure what to do" + throwable);
        });
    }

    /**
     * Starts Dart once at launch and caches the engine under "my_engine_id", so later Flutter
     * screens can attach to a running engine instead of waiting for a cold start.
     */
    public final void initFlutter() {
        // 创建一个新的 FlutterEngine 实例
        flutterEngine = new FlutterEngine(this);

        // 设置第一个要显示的页面
        flutterEngine.getNavigationChannel().setInitialRoute("/");
        // 执行 Dart 入口点
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault());

        // 注册 FlutterEngine 到引擎注册表
        FlutterEngineCache.getInstance().put("my_engine_id", flutterEngine);
    }
}
