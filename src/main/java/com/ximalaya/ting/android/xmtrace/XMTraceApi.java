/*
 * Collects analytics events, matches them against a trace configuration, stores them in a local
 * database and uploads them in batches or one at a time. A single instance (obtained through
 * getInstance) is set up by init, which checks two host switches and then runs start. start
 * creates a dedicated event thread whose EventHandler receives all work as messages, registers
 * activity lifecycle and connectivity listeners, loads the local configuration in the background
 * and requests version information. Events arriving before a configuration is ready wait in
 * pendingEvents and are replayed by setConfigModel. uploadEvent serializes each event, inserts it
 * into TraceDbHelper and hands work to a single-thread executor. Server responses can switch
 * uploading on or off and trigger configuration downloads, and ConfigRetryScheduler retries failed
 * version queries and downloads with growing delays.
 */
package com.ximalaya.ting.android.xmtrace;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.ximalaya.ting.android.time.TimeHelper;
import com.ximalaya.ting.android.xmtrace.db.TraceDbHelper;
import com.ximalaya.ting.android.xmtrace.db.UploadBatch;
import com.ximalaya.ting.android.xmtrace.model.ConfigDataModel;
import com.ximalaya.ting.android.xmtrace.model.ConfigInfo;
import com.ximalaya.ting.android.xmtrace.model.ConfigModel;
import com.ximalaya.ting.android.xmtrace.model.Event;
import com.ximalaya.ting.android.xmtrace.model.Global;
import com.ximalaya.ting.android.xmtrace.model.SampleTraceData;
import com.ximalaya.ting.android.xmtrace.model.UploadEvent;
import com.ximalaya.ting.android.xmtrace.utils.DeviceUtil;
import com.ximalaya.ting.android.xmtrace.utils.EncryptUtil;
import com.ximalaya.ting.android.xmtrace.utils.HttpUtil;
import com.ximalaya.ting.android.xmtrace.utils.LogUtil;
import com.ximalaya.ting.android.xmtrace.utils.SystemUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点核心api  提供监听埋点的配置文件下载等事件
 */
public class XMTraceApi {
    /**
     * When true, isUploadEnabled reports true regardless of the other switches, and uploadEvent
     * sends the event JSON to uploadHandler as message 3 instead of storing or posting it.
     */
    private boolean debugMode = false;
    /**
     * Notified with code 3 at the end of every setConfigModel call that finishes replaying pending
     * events.
     */
    public EventListener listener;
    private ConfigProvider configProvider;
    private TraceLogger globalProvider;
    /**
     * Latitude and longitude are copied into every Global header built by buildGlobal.
     */
    private double longitude;
    private double latitude;
    /**
     * Read from the provider in init; its hashCode seeds the sampling decision in
     * handleUploadResponse, with 0 used when it is null.
     */
    private String deviceId;
    /**
     * Local upload switch; it counts only together with configProvider.isEnabled() in
     * isUploadEnabled. init, start, setUploadEnabled and handleUploadResponse change it.
     */
    private boolean enabled = true;
    /**
     * requestConfig sets this to false before loading. Message 1 sets it to true even when nothing
     * was loaded, so handleEvent also needs a non-null configModel before it stops queuing events.
     */
    private boolean configReady = false;//配置文件是否就绪

    /**
     * 负责处理埋点内部的事件流程 ，下载配置文件，上传埋点数据
     */
    private EventHandler eventHandler;

    /**
     * 配置文件加载的回调状态：下标0 本地配置加载的次数，下标1 为2时表示已获取到版本信息
     */
    private AtomicIntegerArray callbackCounter = new AtomicIntegerArray(2);

    /**
     * 最近一次上传数据的时间
     */
    private long lastSendTime;

    /**
     * 配置文件
     */
    private ConfigDataModel configModel;

    private boolean configLoaded = false;

    /**
     * Lock for the double-checked lazy creation of uploadExecutor in ensureExecutor.
     */
    private final Object syncLock = new Object();
    /**
     * 初始化流程是否已结束
     */
    private AtomicBoolean readyFlag = new AtomicBoolean(false);

    /**
     * Must be an Application for registerLifecycleCallbacks to have any effect. It is also used
     * for the database, system services and the broadcast receiver.
     */
    private Context context;
    /**
     * Main-looper handler. downloadConfig and notifyUploadState post their work through it, so it
     * must exist before either is called.
     */
    private Handler mainHandler;

    /**
     * 是否为冷启动后第一次进入前台
     */
    private boolean uploadEnabled = true;

    /**
     * 等待页面附加数据的 page 自动埋点对象
     */
    private ConcurrentMap<String, Event> pageEvents = new ConcurrentHashMap<>();

    /**
     * 等待page 自动埋点上传的任务
     */
    private Timer pageTimer = null;

    /**
     * 记录app在前台还是后台
     * true 前台，false，退到后台
     */
    private boolean fromBackground = false;

    /**
     * 当前页面名称
     */
    private String pageName = null;

    /**
     * Started minus stopped activities. onActivityStopped treats a value of zero or less as the
     * whole app leaving the foreground.
     */
    private int activityCount = 0;


    /**
     * 配置文件就绪之前  缓存一些事件
     */
    private CopyOnWriteArrayList<Event> pendingEvents;

    /**
     * 记录页面开始展示的时间
     */
    public static class PageStart{
        public PageStart(String pageName, long startTime) {
            this.pageName = pageName;
            this.startTime = startTime;
        }

        public String pageName;
        public long startTime;
    }


    /**
     * Receives message 3 carrying event JSON when debugMode is on; it is otherwise only exposed
     * through getUploadHandler.
     */
    private Handler uploadHandler;


    /**
     * 上传埋点数据的单线程池
     */
    private ThreadPoolExecutor uploadExecutor;

    /**
     * Static and fixed when the class loads, so every UploadEvent built in this process carries
     * the same session id.
     */
    private static long sessionId = TimeHelper.currentTime();

    /**
     * When true, uploadEvent also posts each event immediately as plain JSON through a
     * SingleUploadTask, in addition to the database path.
     */
    private boolean hasCacheCallback;
    /**
     * uploadCallback.onUpload is invoked only when this flag is true and the callback is non-null.
     */
    private boolean hasUploadCallback;
    private UploadListener uploadCallback;

    /**
     * 每次启动APP时， 立即上传的个数 最多10个
     */
    private int uploadAtOnceCount = 0;

    /**
     * Shared serializer used by the synchronized uploadEvent. The upload tasks create their own
     * Gson instances instead.
     */
    private Gson gson = new Gson();

    /**
     *记录是否已经清理过数据库缓存
     */
    private boolean clearCacheFlag = false;


    /**
     * 记录上一次上传成功的最后一条数据库记录 id， -1 没有执行过上传缓存  大于0 执行过
     */
    private long lastUploadTime = -1;


    /**
     * Returns the instance created when the holder class is initialized, so callers such as
     * EventBuilder.send never receive null.
     */
    public static XMTraceApi getInstance() {
        return holder.instance;
    }

    private XMTraceApi() {
    }

    /**
     * 初始化配置文件
     * @param context
     * @param configProvider
     */
    public void init(@NonNull Context context, @NonNull ConfigProvider configProvider) {
        // Context and provider are stored first because checkUploadEnabled, start and everything
        // after them read these fields.
        this.context = context;
        this.configProvider = configProvider;
        this.deviceId = configProvider.getDeviceId();
        uploadEnabled = true;
        // Created before the early returns, so the main handler exists even when tracing stays
        // disabled.
        mainHandler = new Handler(Looper.getMainLooper());
        // First switch: the host's trace-open flag. When it is off, readyFlag is still set, so
        // isInitialized reports true even though start never ran.
        this.enabled = checkUploadEnabled();
        if (!enabled) {
            readyFlag.set(true);
            enabled = false;
            return;
        }
        // Second switch: the host's trace-enabled flag is copied into the provider, and
        // isUploadEnabled later reads it from there.
        configProvider.setEnabled(configProvider.getHost().isTraceEnabled());
        if (!configProvider.isEnabled()) {
            enabled = false;
            readyFlag.set(true);
            return;
        }
        // Reached only when both switches are on. The event thread, handler and listeners exist
        // only after this call.
        start(context);
    }

    /**
     * True once init has returned through any path (either disabled exit, or the end of start),
     * not only when tracing is running.
     */
    public boolean isInitialized() {
        return readyFlag.get();
    }

    /**
     * Builds hand-made events that skip the configuration lookup. send wraps them directly in an
     * UploadEvent and posts message 5 to the event thread.
     */
    public static class EventBuilder {
        public EventBuilder() {
            // metaId defaults to -1, so send drops the event unless a builder method later assigns
            // a positive id.
            this(-1, null);
        }

        private int metaId;
        private Map<String, String> params = new HashMap<>();
        private String eventType;
        private int startType = 6;
        private String pageName;
        private List<ConfigModel.GRes> gResList;
        private boolean uploadAtOnce = false;


        /**
         * Static and shared by all builders. A pageview send records its start time per page name,
         * and a pageExit send removes that entry to compute the stay duration.
         */
        private static ConcurrentMap<String, PageStart> pageStartMap = new ConcurrentHashMap<>();

        //缓存上一个pageview 的pagename返回
        private static PageStart lastPage;

        /***
         * @return 返回最近一次点击设置的 srcModule
         */
        public static String getSrcModule() {

            // Delegates to Event's static value, which click sets whenever a srcModule is given.
            return Event.getSrcModuleStr();
        }

        /**
         * 返回 当前页面pageview 事件跳转的前一个pagename
         * @return
         */
        private String getPrevPage() {
            // Besides returning the previous pageview name, it pushes that name into Event as the
            // external previous page. It returns an empty string before any pageview has been
            // sent.
            if (lastPage != null){
                Event.setExternalPrePageStr(lastPage.pageName);
                return lastPage.pageName;
            }
            return "";
        }

        /***
         * 返回当前页面的pageview 事件的pagename
         * @return
         */
        private String getCurrentPage() {
            // Returns null until a pageview has been sent; send then uses this value as the
            // default currPage.
            if (lastPage != null){
                return lastPage.pageName;
            }
            return null;
        }

        /**
         * 设置事件类型（serviceId）
         * @param pageName 事件类型
         * @return
         */

        public EventBuilder setPageName(String pageName) {
            // Despite its name, this assigns the event type (serviceId), not the pageName field
            // that pageview and pageExit use for timing.
            this.eventType = pageName;
            return this;
        }

        /**
         * 创建启动事件
         * @param startType 启动类别  冷启 6 热启动 7
         */
        public EventBuilder startUp(int startType) {
            // Start-up events always use metaId 1050. fromBack is "0" for cold start (6) and "1"
            // for warm start (7); any other value adds no fromBack entry.
            this.eventType = "startUp";
            this.metaId = 1050;
            this.startType = startType;
            if (startType == 6){
                params.put("fromBack", "0");
            } else if (startType == 7){
                params.put("fromBack", "1");
            }
            return this;
        }
        public EventBuilder clickButton(int metaId) {
            // The cast picks the Map overload, because a bare null would be ambiguous.
            return clickButton(metaId, (Map<String, String>)null);
        }
        public EventBuilder click(int modelTitle){
            return click(modelTitle, null,null);
        }

        public EventBuilder(int metaId, String eventType) {
            this.metaId = metaId;
            this.eventType = eventType;
        }


        /**
         * 通过点击事件创建EventBuilder的外部接口
         * @param metaId  配置文件功能的标题
         * @param srcModule 点击的view的模块名称
         * @param params 业务参数
         * @return
         */
        public EventBuilder click(int metaId, @Nullable String srcModule, @Nullable Map<String, String> params) {
            // Caller params are merged first, so a currModule key in them is overwritten by
            // srcModule. srcModule is also stored statically, so the next pageview reports it as
            // prevModule.
            this.eventType = "click";
            this.metaId = metaId;
            if (params != null) {
                this.params.putAll(params);
            }
            if (srcModule != null) {
                this.params.put("currModule", srcModule);
                Event.setSrcModuleStr(srcModule);
            }
            return this;
        }

        /**
         *  设置 metaId
         * @param metaId 功能的标题 ID
         * @return
         */
        public EventBuilder setMetaId(int metaId){
            this.metaId = metaId;
            return this;
        }


        /**
         * 创建pageview 事件的外部接口
         * @param metaId 模块ID
         * @param modelName 页面模块名称
         * @return
         */
        public EventBuilder pageView(int metaId, String modelName) {
            return pageView(metaId, modelName, null);
        }

        /**
         * currPage is written before the caller params are merged, so a currPage key in params
         * wins. The page name is also published to Event as the external current page.
         */
        public EventBuilder pageView(int metaId, String modelName, Map<String, String> params) {
            this.eventType = "pageview";
            this.metaId = metaId;
            this.pageName = modelName;
            this.params.put("currPage", modelName);
            if (params != null) {
                this.params.putAll(params);
            }
            Event.setExternalCurrPage(modelName);
            return this;
        }

        /**
         * 退出page 统计页面的停留时长的外部接口
         * @param metaId 模块ID
         * @param modelName 页面模块名称
         * @return
         */
        @Deprecated
        public EventBuilder pageExit(int metaId, String modelName) {
            return pageExit(metaId, modelName, null);
        }

        @Deprecated
        public EventBuilder pageExit(int metaId, String modelName, Map<String, String> params) {
            this.eventType = "pageExit";
            this.metaId = metaId;
            this.pageName = modelName;
            this.params.put("currPage", modelName);
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /**
         * 点击功能的外部接口
         * @param buttonId 按钮的标题 配置文件唯一
         * @param params 业务参数相关的字段
         * @return
         */
        public EventBuilder clickButton(int buttonId, Map<String, String> params) {
            this.eventType = "clickButton";
            this.metaId = buttonId;
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public EventBuilder markUploadAtOnce() {
            this.uploadAtOnce = true;
            return this;
        }

        /**
         * Overwrites any value already stored under the same key, including ones set by click or
         * pageView.
         */
        public EventBuilder putParam(@NonNull String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * 发送埋点事件
         */
        public void send() {
            // Debug builds fail loudly with an exception, while release builds silently drop
            // events that have no type.
            if (TextUtils.isEmpty(eventType)) {
                if (SystemUtil.isDebug(XMTraceApi.getInstance().getContext())) {
                    throw new NullPointerException("埋点创建失败 serviceId 不能为空！");
                }
                return;
            }
            // Rejects the default metaId of -1 and any other value of zero or less, in the same
            // debug-throws, release-drops way.
            if (metaId <= 0) {
                if (SystemUtil.isDebug(XMTraceApi.getInstance().getContext())) {
                    throw new NullPointerException("埋点创建失败 metaId 不能是小于等于0 的数字！");
                }
                return;
            }


            // A pageview reports the last click module and the previous pageview name. getPrevPage
            // must run before lastPage is replaced below, otherwise the page would report itself
            // as its own previous page.
            if ("pageview".equals(eventType)){

                this.params.put("pageShowNum", "1");
                String srcModule = getSrcModule();
                if (srcModule != null){
                    this.params.put("prevModule", srcModule);
                }
                this.params.put("prevPage", getPrevPage());
                //记录前台停留的时间
                PageStart newLastPage = new PageStart(pageName, SystemClock.elapsedRealtime());
                pageStartMap.put(pageName, newLastPage);
                //更新上一个pageview 的地址
                lastPage = newLastPage;

            } else if ("pageExit".equals(eventType)){

                // Without an explicit name, the latest pageview is the one being exited. If no
                // pageview was ever sent, the exit event is dropped.
                if (TextUtils.isEmpty(pageName)){
                    pageName = getCurrentPage();
                }
                if (pageName == null){
                    return;
                }
                PageStart lastPage = pageStartMap.remove(pageName);
                if (lastPage != null){
                    // Duration rounds up to whole seconds: 2300 ms gives ceil(2.3) = 3 and 0 ms
                    // gives 0. Removing the entry means a second exit for the same page reports
                    // "0".
                    long durationTime = (long) Math.ceil((SystemClock.elapsedRealtime() - lastPage.startTime) / 1000.0);
                    this.params.put("durationTime", "" + durationTime);
                } else{
                    this.params.put("durationTime", "0");
                }
            }
            // Every event type without a currPage gets the latest pageview name, which is null
            // before any pageview.
            if (TextUtils.isEmpty(this.params.get("currPage"))){
                this.params.put("currPage", getCurrentPage());
            }


            // The true flag marks the event as built by hand rather than from a configuration. The
            // sequence number comes from PluginAgent, and the session id is the static one shared
            // by all events.
            final UploadEvent uploadEvent = new UploadEvent(eventType, TimeHelper.currentTime(),
                    0, metaId, this.params, true,
                    getSessionId(), gResList, PluginAgent.getSeq(), 0);
            // The event is silently dropped when uploading is disabled or when start has not
            // created the event handler yet.
            if (XMTraceApi.getInstance() != null
                    && XMTraceApi.getInstance().isUploadEnabled()
                    && XMTraceApi.getInstance().getEventHandler() != null) {

                // Only a cold start-up (type 6) is forced to upload immediately; warm starts
                // follow the normal caching rules.
                if ("startUp".equals(uploadEvent.serviceId)){
                    //冷启动的启动事件立即上传
                    if (startType == 6){
                        uploadEvent.setUploadAtOnce(true);
                    }
                }
                if (uploadAtOnce){
                    uploadEvent.setUploadAtOnce(true);
                }
                // Message 5 goes straight to uploadEvent on the event thread, skipping the
                // configuration-dependent handleEvent path.
                XMTraceApi.getInstance().getEventHandler()
                        .sendMessage(XMTraceApi.getInstance().getEventHandler().obtainMessage(5, uploadEvent));
            }
        }
    }



    public static long getSessionId() {
        return sessionId;
    }


    public Context getContext() {
        return context;
    }

    /**
     * 通过这个handler 来发送埋点消息
     * @return 埋点事件接收handler
     */
    public @Nullable EventHandler getEventHandler() {
        return eventHandler;
    }

    public Handler getUploadHandler() {
        return uploadHandler;
    }

    /**
     * Builds the header line placed before every batch or single encrypted upload. It is rebuilt
     * for each upload, so network type, IP and client send time reflect the moment of sending.
     * Client and server AB values are added only when the host is non-null.
     */
    private Global buildGlobal() {
        Global global = new Global();
        String mobileOperator = DeviceUtil.getCarrierOperator(context);
        String netWorkType = DeviceUtil.getNetworkMode(context);
        String imei = DeviceUtil.getImei(context);
        String ip = DeviceUtil.getIp(context);
        long clientTime = TimeHelper.currentTime();
        global.setDeviceName("android");
        global.setDeviceType(DeviceUtil.deviceType);
        global.setManufacturer(DeviceUtil.manufacturer);
        global.setOs(DeviceUtil.os);
        global.setMacAddress(DeviceUtil.macAddress);
        global.setVersion(configProvider.getVersion());
        global.setDeviceId(getDeviceId());
        global.setChannel(configProvider.getChannel());
        global.setCarrierOperator(mobileOperator);
        global.setNetworkMode(netWorkType);
        global.setImei(imei);
        global.setIp(ip);
        global.setWidth(DeviceUtil.getScreenSize(context)[0]);
        global.setHeight(DeviceUtil.getScreenSize(context)[1]);
        global.setLatitude(latitude);
        global.setLongitude(longitude);
        global.setClientSendTime(clientTime);
        global.setUid(configProvider.getHost().getUid());
        global.setAppId(configProvider.getAppId());
        if(configProvider.getHost() != null){
            global.setClientAb(configProvider.getHost().getClientAb());
            global.setServerAb(configProvider.getHost().getServerAb());
        }
        return global;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    public TraceLogger getGlobalProvider() {
        return globalProvider;
    }

    public interface EventListener {
        void onEvent(int ret, Object... params);
    }


    /*
     * 注册activity的生命周期监听
     */
    private void registerLifecycleCallbacks() {
        // Foreground and background tracking, start-up events and the upload triggers below are
        // registered only when the context is an Application.
        if (context instanceof Application) {
            ((Application) context)
                    .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        }

                        @Override
                        public void onActivityDestroyed(Activity activity) {
                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        }

                        @Override
                        // 进入前台时触发
                        public void onActivityResumed(Activity activity) {
                            // fromBackground actually means "in foreground", so only the first
                            // resume after the app went to the background counts. uploadEnabled is
                            // true only until the first such resume, which makes that one a cold
                            // start (6); later resumes are warm starts (7).
                            if (!fromBackground) {
                                fromBackground = true;
                                backgroundStartTime = TimeHelper.currentTime();
                                LogUtil.info("XMTraceApi","应用进入前台------");

                                //冷启
                                if (uploadEnabled){
                                    uploadEnabled = false;
                                    new EventBuilder().startUp(6).send();
                                }
                                //热启
                                else{
                                    new EventBuilder().startUp(7).send();
                                }
                                pageName = null;
                                //通知事件线程应用进入前台
                                if (isUploadEnabled() && getEventHandler() != null){
                                    // Message 8 with arg1 9 announces the foreground;
                                    // handleMessage deliberately skips uploading for this value.
                                    getEventHandler().sendMessage(eventHandler.obtainMessage(8,9,0));
                                }
                            }
                        }
                        @Override
                        // 不一定到达后台，可能是前台的一个页面
                        public void onActivityStopped(Activity activity) {
                            // When the count reaches zero the app has left the foreground. Message
                            // 8 with arg1 16 lets the event thread upload the cache if two minutes
                            // have passed since the last send.
                            activityCount --;
                            if (activityCount <= 0){
                                fromBackground = false;
                                //应用切到后台，尝试上传未上传缓存
                                if (isUploadEnabled() && getEventHandler() != null){
                                    getEventHandler().sendMessage(eventHandler.obtainMessage(8,16,0));
                                }
                                // The pseudo page name records whether the app was backgrounded
                                // with the screen on or because the screen was locked.
                                boolean isScreenOn = isScreenOn2();
                                if (isScreenOn){
                                    pageName = "background";
                                } else{
                                    pageName = "lockScreen";
                                }
                                // 本次在前台停留的时长
                                final long backgroundTime = TimeHelper.currentTime() - backgroundStartTime;
                                backgroundStartTime = 0;
                                if (backgroundTime > 0){
                                    long durationTime = (long) Math.ceil(backgroundTime / 1000.0);
                                    new EventBuilder(10548, "background")
                                            .putParam("durationTime","" + durationTime)
                                            .markUploadAtOnce()
                                            .send();
                                }
                                LogUtil.info("XMTraceApi","应用进入后台------" + isScreenOn);
                                //说明当前没有activity 是前台
                            }
                        }

                        @Override
                        public void onActivityStarted(Activity activity) {
                            // Clamps a negative count before incrementing, so extra stop callbacks
                            // cannot keep the counter below one once an activity starts.
                            if (activityCount < 0){
                                activityCount = 0;
                            }
                            activityCount ++;
                        }
                    });
        }
    }

    /**
     * Any failure counts as screen on, so the stop handler then labels the page "background"
     * rather than "lockScreen".
     */
    private boolean isScreenOn2() {
        PowerManager powerManager;
        try {
            powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isScreenOn();
        } catch (Exception e) {
            return true;
        }
    }

    private void clearPendingEvents() {
        if (pendingEvents != null) {
            pendingEvents.clear();
        }
    }

    /**
     * 读取宿主配置的上传开关
     * @return true 开启上传 false 不开启上传
     */
    private boolean checkUploadEnabled() {
        // Reads the host's trace-open switch, the first of the two checks in init.
        return configProvider.getHost().isTraceOpen();
    }


    /**
     * 注册网络变化广播接收器，网络恢复后重新请求配置版本信息
     */
    private void registerNetworkReceiver(){
        // Listens for connectivity changes. The receiver re-queries version information only when
        // earlier failures were counted.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        context.registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * 启动Page 自动埋点的action 超时回调定时器
     */
    private void startPageTimer() {
        // First run after 1500 ms, then every 3500 ms. The task cancels the timer and clears the
        // field once a flush leaves no waiting page events, so a later cachePageEvent can start a
        // new timer.
        if (pageTimer == null){
            pageTimer = new Timer();
            pageTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    flushPageEvents();
                    if (pageEvents.size() == 0){
                        pageTimer.cancel();
                        pageTimer = null;
                    }
                }
            },1500, 3500);
        }
    }

    /**
     * 发送队列中已经拿到附加数据的 pageEvent
     */
    private void flushPageEvents() {
        // An event without a data provider is sent at once. One with a provider is sent only after
        // getData returns non-null, otherwise it stays for the next timer tick. Removing entries
        // while iterating is allowed because ConcurrentHashMap iterators are weakly consistent.
        if (pageEvents.size() == 0){
            return;
        }
        for (Map.Entry<String, Event> entry : pageEvents.entrySet()){
            Event event = entry.getValue();
            //上报的时候再从event中取数据
            AutoTraceHelper.IDataProvider dataProvider = event.getDataProvider();
            if (dataProvider == null) {
                sendEventMessage(event);
                removePageEvent(entry.getKey());
                continue;
            }

            Object data = dataProvider.getData();
            if (data != null) {
                event.setPageAppendData(data);
                sendEventMessage(event);
                removePageEvent(entry.getKey());
            }
        }
    }

    /**
     * Re-enters handleEvent through message 4. Because the event now has page append data,
     * packAndUpload will not cache it again.
     */
    private void sendEventMessage(Event event) {
        if (getEventHandler() == null) {
            return;
        }
        getEventHandler().sendMessage(getEventHandler().obtainMessage(4, event));
    }

    /**
     * 判断是否开启上传
     */
    public boolean isUploadEnabled() {
        // debugMode overrides both the local flag and the provider flag.
        return (enabled && configProvider != null && configProvider.isEnabled()) || debugMode;
    }

    /**
     * Keyed by the page object string, so a newer event for the same page replaces a waiting older
     * one.
     */
    private void cachePageEvent(Event event) {
        if (event == null) {
            return;
        }
        pageEvents.put(event.getPageObjStringValue(), event);
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    /**
     * Replays queued events as message 4. They are handled only after the current message
     * finishes, which means message 1 has already set configReady by then. If uploading is
     * disabled or there is no handler, it returns early and leaves the list and the listener
     * untouched.
     */
    public synchronized void setConfigModel(ConfigDataModel configModel) {
        this.configModel = configModel;
        if (pendingEvents != null && pendingEvents.size() > 0) {
            for (Event event : pendingEvents) {
                Handler handler = getEventHandler();
                if (!isUploadEnabled() || handler == null) {
                    return;
                }
                handler.sendMessage(eventHandler.obtainMessage(4, event));
            }
            pendingEvents.clear();
        }



        if (listener != null) {
            listener.onEvent(3);
        }

    }

    /**
     * 进入前台的时间
     */
    private long backgroundStartTime = 0;


    /**
     * Runs on the dedicated event thread, so the cases below run one at a time in arrival order.
     */
    public class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // configReady becomes true even without a model, but handleEvent keeps queuing
                    // events until a non-null model is set.
                    if (!(msg.obj instanceof ConfigDataModel)) {
                        configReady = true;
                        break;
                    }
                    setConfigModel(((ConfigDataModel) msg.obj).initLogicPages());
                    configReady = true;
                    break;
                case 2:
                    // Message 2 replaces the model without touching configReady.
                    if (!(msg.obj instanceof ConfigDataModel)) {
                        break;
                    }
                    setConfigModel(((ConfigDataModel) msg.obj).initLogicPages());
                    break;
                case 4://处理点击事件
                    if (!(msg.obj instanceof Event)) {
                        break;
                    }
                    Event event = (Event) msg.obj;
                    handleEvent(event);
                    break;
                case 5:
                    if (!(msg.obj instanceof UploadEvent)) {
                        break;
                    }
                    UploadEvent uploadEvent = (UploadEvent) msg.obj;
                    uploadEvent(uploadEvent);
                    break;
                case 8:
                    //非进入前台的通知，距离上次上传超过2分钟且有缓存时上传
                    if (msg.arg1 != 9 && TimeHelper.currentTime() - lastSendTime >= 120_000){
                        if (TraceDbHelper.getInstance(context).count()>0){
                            uploadCached(false, 0);
                        }
                    }
                    break;
                //上传cache
                case 50:
                    // Requests a full, unlimited batch upload with no threshold or elapsed-time
                    // check.
                    uploadCached(false, 0);
                    break;
                //清理数据库缓存
                case 51:
                    // Exceptions are only printed, so the persisted flag stays false and start
                    // will request clearing again on the next launch.
                    try {
                        clearDbCache();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 48:
                    if (!(msg.obj instanceof ConfigDownloader.DownloadTask)) {
                        break;
                    }
                    ConfigDownloader.DownloadTask configResult = (ConfigDownloader.DownloadTask) msg.obj;

                    // resultCode 0 means success. A native config is handed to the provider and
                    // its version info saved, while an RN bundle goes to RnConfigManager; either
                    // way pending retries are cancelled and the fail count reset.
                    if (configResult.resultCode == 0) {
                        if (!configResult.isRn) {
                            configProvider.onConfigDownloaded(configResult.versionInfo);
                            configProvider.saveVersionInfo(XMTraceApi.this.getContext(), configResult.versionInfo);
                        } else {
                            RnConfigManager.getInstance().onBundleDownloaded(configResult.versionInfo);
                        }
                        ConfigRetryScheduler.getInstance().cancel2();
                    } else {
                        // Only native failures schedule a retry. Type 2 is not 1, so the scheduler
                        // re-downloads instead of re-querying. Every failure is reported to the
                        // host.
                        if (!configResult.isRn) {
                            ConfigRetryScheduler.getInstance().increaseFailCount();
                            ConfigRetryScheduler.getInstance().scheduleRetry(2);
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("os", configResult.versionInfo.getBundle());
                        map.put("result", "" + configResult.resultCode);
                        map.put("version", configResult.versionInfo.bundleVersion);
                        map.put("errMsg", configResult.errMsg);
                        configProvider.getHost().logEvent("download", "traceConfig", map);
                    }
                    break;
                case 49:
                    // Expects three items: a Boolean success flag, the requested OsInfo and an
                    // optional VersionInfos. Any other length is ignored.
                    Object[] objs = (Object[]) msg.obj;
                    if (objs.length != 3) {
                        break;
                    }
                    boolean success = (Boolean) objs[0];
                    ConfigInfo.OsInfo requestOs = (ConfigInfo.OsInfo) objs[1];
                    ConfigInfo.VersionInfos versionInfos = null;
                    if (success && objs[2] != null) {
                        versionInfos = (ConfigInfo.VersionInfos) objs[2];
                    }
                    // A failed native query schedules a version re-query (type 1) with backoff.
                    if (!success && requestOs.type == ConfigInfo.TYPE_NATIVE) {
                        ConfigRetryScheduler.getInstance().increaseFailCount();
                        ConfigRetryScheduler.getInstance().scheduleRetry(1);
                    }
                    if (versionInfos == null || versionInfos.data == null) {
                        break;
                    }
                    // Receiving data cancels pending retries. A native entry sets
                    // callbackCounter[1] to 2, which tells requestConfig that version info has
                    // arrived, and then downloads when shouldDownloadConfig agrees.
                    ConfigRetryScheduler.getInstance().cancel2();
                    for (ConfigInfo.VersionInfo info : versionInfos.data) {
                        if (info.type == ConfigInfo.TYPE_NATIVE) {
                            callbackCounter.set(1, 2);//已经获取到版本信息了
                            if (!TextUtils.isEmpty(info.versionValue) && shouldDownloadConfig(info)) {
                                downloadConfig(info);
                            }
                            continue;
                        }
                        if (info.type == ConfigInfo.TYPE_RN) {
                            RnConfigManager.getInstance().updateVersionInfo(info.getBundle(), info);
                        }
                    }
                    // RN bundles are downloaded once, after all their version entries have been
                    // recorded.
                    RnConfigManager.getInstance().downloadBundles();
                    break;

            }
        }
    }

    /**
     * Events are queued (at most 150) until both a model exists and message 1 has been handled.
     * Exceptions from packAndUpload are printed and the event is dropped.
     */
    private void handleEvent(Event event) {
        if (configModel == null || !configReady) {
            addPendingEvent(event);
            LogUtil.warn("XmTraceApi", "配置文件还未就绪-----viewId：" + event.getViewId());
            if (event.getEventType() == 1) {
                ConfigModel.ExposureEvent exposureEvent = event.exposureEvent;
            }
            Map<String, String> logTag = event.logTag;
            return;
        } else {
            try {
                packAndUpload(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据配置文件打包事件并上传
     * @param event
     */
    private synchronized void packAndUpload(Event event) {
        // Synchronized on the instance, like uploadEvent, setConfigModel and addPendingEvent, so
        // these never interleave.
        final UploadEvent uploadEvent;

        event.setCid(getConfigProvider().getCid());
        // Type 0 is looked up among the view trace configurations. When a logTag is present and
        // nothing matched, a find_null diagnostic with the current version info is sent to the
        // host.
        if (event.getEventType() == 0) {
            event.findViewTraceConfigAndPackData(configModel);
            if (event.logTag != null && event.trackEvent == null) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, String> entry : event.logTag.entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }
                map.put("step", "find_null " + getConfigProvider().getVersionInfo());
                map.put("viewId", event.getViewId());
                map.put("time", "" + TimeHelper.currentTime());
                configProvider.getHost().logEvent("clickEvent", "click", map);
            }

            uploadEvent = new UploadEvent(event.trackEvent.name, event.getClientTime(),
                    event.trackEvent.dataId, event.trackEvent.metaId, event.getProperties(), false,
                    sessionId, event.greses, event.getSeq(), event.getCid());
            // A second diagnostic records that a real event was built for a logTag-carrying event.
            if (event.logTag != null) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, String> entry : event.logTag.entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }
                map.put("step", "realEvent");
                map.put("viewId", event.getViewId());
                map.put("time", "" + TimeHelper.currentTime());
                configProvider.getHost().logEvent("clickEvent", "click", map);
            }
        } else if (event.getEventType() == 1) {
            // When a page is shown and its data provider has nothing yet, the event waits in
            // pageEvents and the timer re-sends it later. The event still continues below, where
            // isNeedWaiting decides whether it is uploaded now.
            if (event.exposureEvent.isShowPage()) {
                final AutoTraceHelper.IDataProvider dataProvider = event.getDataProvider();
                if (dataProvider != null && event.getPageAppendData() == null && event.exposureEvent.isShowPage()) {
                    Object data = dataProvider.getData();
                    if (data != null) {
                        event.setPageAppendData(data);
                    } else {
                        cachePageEvent(event);
                        startPageTimer();
                    }
                }
            } else {
                // When a page is hidden, any shown event for the same page object that was still
                // waiting is parsed and uploaded now, so it is reported even if its data never
                // arrived.
                final Event removePrevEvent = removePageEvent(event.getPageObjStringValue());
                if (removePrevEvent != null) {
                    removePrevEvent.findPageEventConfigAndParseValue(configModel);
                    if (removePrevEvent.exposureEvent.name != null) {
                        uploadEvent(new UploadEvent(removePrevEvent.exposureEvent.name, removePrevEvent.getClientTime(),
                                removePrevEvent.exposureEvent.dataId, removePrevEvent.exposureEvent.metaId,
                                removePrevEvent.getProperties(), false,
                                sessionId, removePrevEvent.greses, removePrevEvent.getSeq(), removePrevEvent.getCid()));
                    }
                }
            }

            event.findPageEventConfigAndParseValue(configModel);
            //需要等待page append 数据时先不上传
            if (event.exposureEvent.isNeedWaiting()) {
                return;
            }
            if (event.exposureEvent == null) {
                return;
            }
            if (event.exposureEvent.name == null) {//未配置时不上报
                return;
            }
            uploadEvent = new UploadEvent(event.exposureEvent.name, event.getClientTime(),
                    event.exposureEvent.dataId, event.exposureEvent.metaId, event.getProperties(), false,
                    sessionId, event.greses, event.getSeq(), event.getCid());
        } else if (event.getEventType() == 2) {
            // Type 2 uses scroll configurations, type 3 dialog trace events and type 4 dialog
            // exposures. Each is skipped when no configuration matched, and other types upload
            // nothing.
            event.findAndParseScrollEvent(configModel);
            if (event.trackEvent == null) {//没获取到配置不打点
                return;
            }
            uploadEvent = new UploadEvent(event.trackEvent.name, event.getClientTime(),
                    event.trackEvent.dataId, event.trackEvent.metaId, event.getProperties(), false,
                    sessionId, event.greses, event.getSeq(), event.getCid());
        } else if (event.getEventType() == 3) {
            event.findAndParseDialogTraceEvent(configModel);
            if (event.trackEvent == null) {//没获取到配置不打点
                return;
            }
            uploadEvent = new UploadEvent(event.trackEvent.name, event.getClientTime(),
                    event.trackEvent.dataId, event.trackEvent.metaId, event.getProperties(), false,
                    sessionId, event.greses, event.getSeq(), event.getCid());
        } else if (event.getEventType() == 4) {
            event.findAndParseDialogViewEvent(configModel);
            if (event.dialogExposure == null) {//没获取到配置不打点
                return;
            }
            uploadEvent = new UploadEvent(event.dialogExposure.name, event.getClientTime(),
                    event.dialogExposure.dataId, event.dialogExposure.metaId, event.getProperties(),
                    false, sessionId, event.greses, event.getSeq(), event.getCid());
        } else {
            uploadEvent = null;
        }
        if (uploadEvent != null) {
            uploadEvent(uploadEvent);
        }
    }


    /**
     * 初始化埋点流程
     * @param context
     */
    public void start(Context context) {
        LogUtil.info("XMTraceApi", "init start");
        // 10 is Thread.MAX_PRIORITY. The handler must exist before requestConfig and
        // requestOsConfig, whose results are posted to it.
        HandlerThread handlerThread = new HandlerThread("xm_trace_event_thread");
        handlerThread.setPriority(10);
        handlerThread.start();
        eventHandler = new EventHandler(handlerThread.getLooper());

        // Copies the host push size into the provider when it is at least 30.
        scheduleConfigRetry(configProvider);
        registerLifecycleCallbacks();
        requestConfig();

        ConfigInfo.OsInfo requestOs = new ConfigInfo.OsInfo(ConfigInfo.TYPE_NATIVE, configProvider.getVersion(), null);
        requestOsConfig(requestOs);

        PluginAgent.initScreenValue(context);

        enabled = true;
        //给当前的 sessionID 初始化计时
        TimeHelper.init();

        //注册网络变化接收器
        registerNetworkReceiver();

        //clearCacheFlag 为 true 表明已经清理过，不需要再清理
        if (!configProvider.isCacheEnabled()) {
            clearCacheFlag = ConfigProvider.getBoolean(context, "clear_db_cache", false);
            if (!clearCacheFlag) {
                eventHandler.sendMessage(eventHandler.obtainMessage(51));
            }
        } else {
            ConfigProvider.putBoolean(context, "clear_db_cache", false);
        }
        // Setting this last means isInitialized stays false until every step above has run.
        readyFlag.set(true);
        LogUtil.info("XMTraceApi", "init finish");
    }

    /**
     * The oldest rows (up to 200) are passed to the host logger before the whole table is cleared.
     * The flag is persisted only after both steps succeed.
     */
    private void clearDbCache() {
        TraceDbHelper db = TraceDbHelper.getInstance(context);
        uploadCacheBatch(db);
        db.clear();
        ConfigProvider.putBoolean(context, "clear_db_cache", true);
    }


    /**
     * Persists the switch. Each call with true runs start again, which creates another event
     * thread and registers the listeners again.
     */
    private void setUploadEnabled(boolean enabled) {
        this.enabled = enabled;
        //保存开关信息
        ConfigProvider.saveEnabled(context, enabled);
        if (enabled) {
            start(context);
        }

    }

    /**
     * Forwards a custom event to the host logger; it does nothing when init has not stored a
     * provider.
     */
    public void trackEvent(String category, String action, Map<String, Object> keyValues) {
        if (configProvider != null) {
            configProvider.getHost().logEvent(category, action, keyValues);
        }
    }


    /**
     * 加载本地配置文件
     */
    @SuppressLint("StaticFieldLeak")
    private void requestConfig() {
        // Sets configReady to false first, so events queue until this load reports back as message
        // 1.
        configReady = false;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                ConfigDataModel configModel = ConfigDownloader.loadConfig(configProvider, context);
                // Index 0 counts completed local loads, which shouldDownloadConfig reads. If
                // version info already arrived (index 1 equals 2) but no local file loaded, the
                // stored version is downloaded now.
                callbackCounter.addAndGet(0, 1);
                if (getEventHandler() == null) {
                    return null;
                }
                if (callbackCounter.get(1) == 2
                        && configModel == null) {
                    //已经获取到版本信息但本地没有可用的配置文件，重新下载
                    downloadConfig(configProvider.getVersionInfo());
                }

                // Posted even when configModel is null, so that message 1 still marks the
                // configuration as ready.
                getEventHandler().sendMessage(getEventHandler().obtainMessage(1, configModel));
                return null;
            }
        }.execute();
    }

    /**
     *判断是否需要下载配置文件
     * @return 是否需要下载
     */
    private synchronized boolean shouldDownloadConfig(ConfigInfo.VersionInfo info) {
        // Downloads when the version differs from the stored one, storing the new version first;
        // for example, stored v1 and incoming v2 stores v2 and returns true. For the same version,
        // it downloads only if exactly one local load ran and produced no model. An empty version
        // never triggers a download.
        if(info != null && !TextUtils.isEmpty(info.versionValue)) {
            if (!info.equals(configProvider.getVersionInfo())) {
                configProvider.setVersionInfo(info);
                return true;
            } else if (callbackCounter.get(0) == 1 && configModel == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 下载埋点配置文件
     */
    private void downloadConfig(final ConfigInfo.VersionInfo info) {
        LogUtil.info("XmTraceApi", "下载配置文件开始 ----------");
        // Without a network, only the fail count is raised, so NetworkChangeReceiver re-queries
        // versions when connectivity returns.
        if (!SystemUtil.isNetworkAvailable(context)) {
            ConfigRetryScheduler.getInstance().increaseFailCount();
            return;
        }
        if (mainHandler != null) {
            // Runs on the main thread. A missing download URL aborts quietly, and the version info
            // is marked with the "mainApp" bundle before the download starts.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String url = configProvider.getConfigDownloadUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    info.setBundle("mainApp");
                    ConfigDownloader.download(new ConfigDownloader.DownloadTask(info, url,
                            configProvider.getConfigSavePath(), false));
                }
            });
        }
    }

    private synchronized void addPendingEvent(Event event) {
        if (pendingEvents == null) {
            pendingEvents = new CopyOnWriteArrayList<Event>();
        }
        // At most 150 events are queued; later ones are silently dropped until setConfigModel
        // clears the list.
        if (pendingEvents.size() >= 150) {
            return;
        }
        pendingEvents.add(event);
    }

    @SuppressLint("StaticFieldLeak")
    private void requestOsConfig(final ConfigInfo.OsInfo... requestOsInfo) {
        if (requestOsInfo != null && requestOsInfo.length > 0) {
            ConfigDownloader.requestVersionInfos(configProvider.getVersion(), configProvider.getDeviceId(),
                    configProvider.getVersionQueryUrl(), Arrays.asList(requestOsInfo));
        }else{
            ConfigRetryScheduler.getInstance().increaseFailCount();
        }
    }


    /**
     * Reports a parameter problem to the host logger when a provider exists.
     */
    public void trackParamError(final Map<String, Object> keyValue) {
        if (configProvider != null) {
            configProvider.getHost().logEvent("trace", "paramErr", keyValue);
        }
    }

    /**
     * Returns the waiting event for this page key, or null when none was cached.
     */
    public Event removePageEvent(String pageObj) {
        return pageEvents.remove(pageObj);
    }

    /**
     * 上传单个数据 先缓存数据 后更新数据库
     */
    private synchronized void uploadEvent(UploadEvent event) {
        // Serialized once, and the same JSON is used for debug delivery, host logging, database
        // insertion and single uploads.
        String eventJson = gson.toJson(event);
        if (debugMode) {
            uploadHandler.sendMessage(uploadHandler.obtainMessage(3, eventJson));
            return;
        }

        if (hasCacheCallback) {
            //通过线程池上传数据
            executeUpload(event);
        }

        if (hasUploadCallback && uploadCallback != null) {
            uploadCallback.onUpload(event);
        }

        //开启是否缓存数据的功能
        if (!configProvider.isCacheEnabled()) {
            configProvider.getHost().logTrace("vtTrack", event.serviceId, eventJson);
            return;
        }
        //每次启动APP时， 立即上传的个数 最多10个
        if (configProvider.isUploadAtOnceEnabled() && uploadAtOnceCount < 10) {
            uploadAtOnceCount++;
            event.setUploadAtOnce(true);
        }

        TraceDbHelper cacheDb = TraceDbHelper.getInstance(context);
        //先存入数据库中
        long cacheId = cacheDb.insert(eventJson);
        //存入数据失败
        if (cacheId < 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("step", "save_fail");
            map.put("viewId", "" + event.getDataId());
            map.put("time", "" + TimeHelper.currentTime());
            configProvider.getHost().logEvent("clickEvent", "click", map);
            //入库失败  直接上传原始数据
            uploadWithDelete(0, eventJson);
        }

        // 正常入库
        if (cacheId >= 0 && lastUploadTime > 0){
            //上次上传之后新增的数据达到阈值时批量上传
            if (cacheId - lastUploadTime >= configProvider.getCacheThreshold()) {
                uploadCached(true, (int) (cacheId - lastUploadTime));
            }
            else{
                //此次数据需要立即上传
                if (event.isUploadAtOnce()) {
                    uploadWithDelete(cacheId, eventJson);
                }
            }
        } else {
            //获取缓存的大小
            long count = cacheDb.count();
            if (count >= configProvider.getCacheThreshold()) {
                uploadCached(true, (int) count);
            }
            else {
                //此次数据需要立即上传
                if (event.isUploadAtOnce()) {
                    uploadWithDelete(cacheId, eventJson);
                }
            }
        }
    }

    /**
     * 把缓存的数据每批200条交给宿主输出并删除
     *
     * @param cacheDb
     */
    private void uploadCacheBatch(TraceDbHelper cacheDb) {
        // Each row is parsed only to read its serviceId for the host logger. Afterwards the same
        // number of oldest rows are deleted.
        List<String> old = cacheDb.queryOldest(200);
        int count = old.size();
        if (count <= 0) {
            return;
        }
        Gson gson = new Gson();

        for (String oj : old) {
            UploadEvent event = gson.fromJson(oj, UploadEvent.class);
            configProvider.getHost().logTrace("vtTrack", event.serviceId, oj);
        }
        old.clear();

        boolean delete = cacheDb.deleteOldest(count);
        if (!delete) {
            return;
        }
        if (count > 200) {
            uploadCacheBatch(cacheDb);
        }
    }

    /**
     * 上传单条数据，成功后删除对应的缓存
     * @param cacheId
     * @param eventJson
     */
    private void uploadWithDelete(long cacheId, String eventJson) {
        // Uses the shared single-thread executor, so single sends and batch uploads run one at a
        // time.
        ensureExecutor();
        uploadExecutor.execute(new SendAndDeleteTask(cacheId, eventJson));
    }

    /**
     * Skipped without a network. A new batch task is added only when none is waiting in the queue;
     * one already running does not count.
     */
    private void uploadCached(boolean limit, int count) {
        ensureExecutor();
        //没有网络不需要进行缓存数据的上传
        if (!SystemUtil.isNetworkAvailable(context)) {
            return;
        }
        //队列中已有等待的任务时不再添加
        BlockingQueue<Runnable> runnables = uploadExecutor.getQueue();
        if (runnables == null || runnables.size() < 1) {
            uploadExecutor.execute(new CacheUploadTask(limit, count));
        }
    }
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores other broadcast actions. When online and failures were counted, it
            // re-requests native version information.
            if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                return;
            }
            if (SystemUtil.isNetworkAvailable(context)) {
                if (ConfigRetryScheduler.getInstance().getFailCount() > 0) {
                    ConfigInfo.OsInfo requestOs = new ConfigInfo.OsInfo(ConfigInfo.TYPE_NATIVE, getConfigProvider().getVersion(), null);
                    requestOsConfig(requestOs);
                }
            }
        }
    }

    /**
     * Posts plain event JSON to the single-upload URL with no Global header and no encryption, and
     * deletes no database row. IO errors are only printed.
     */
    public class SingleUploadTask implements Runnable {
        public UploadEvent event;

        public SingleUploadTask(UploadEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            try {
                String json = new Gson().toJson(event);
                HttpUtil.postJson(configProvider.getSingleUploadUrl(), json, configProvider.getHost());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A limited task aborts if the table has dropped below the threshold since it was queued.
     * Otherwise the batch size is min(uploadBatchSize, count); for example, a batch size of 100
     * and a count of 50 reads 50 rows.
     */
    public class CacheUploadTask implements Runnable {
        public boolean limit;
        public int count;

        public CacheUploadTask(boolean limit, int count) {
            this.limit = limit;
            this.count = count;
        }

        @Override
        public void run() {

            TraceDbHelper cacheDb = TraceDbHelper.getInstance(context);

            UploadBatch logCache = null;
            if (limit && count > 0) {
                if (cacheDb.count() < configProvider.getCacheThreshold()) {
                    return;
                }
                //控制获取上传数据的条数，最大的不要超过 configProvider.getUploadBatchSize()
                logCache = cacheDb.queryBatch((long) Math.min(configProvider.getUploadBatchSize(), count));
            } else {
                logCache = cacheDb.queryBatch((long) configProvider.getUploadBatchSize());
            }
            if (logCache == null || TextUtils.isEmpty(logCache.getContent())) {
                return;
            }

            String item = logCache.getContent();
            int itemId = logCache.getLastId();

            Gson gson = new Gson();
            String head = gson.toJson(buildGlobal());
            // The request body is the Global header JSON, a newline and the batch content,
            // encrypted together. An empty result aborts the upload.
            String req = head + "\n" + item;
            byte[] body = EncryptUtil.encrypt(req, "YOUR_ENCRYPT_KEY");
            if (body == null || body.length == 0) {
                return;
            }
            String response = null;
            try {
                response = HttpUtil.post(body, configProvider.getUploadUrl(), configProvider.getHost());
                // lastSendTime is updated only when the post returns without an exception,
                // whatever the response.
                lastSendTime = TimeHelper.currentTime();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //上传成功删除对应的数据条目
            if (!TextUtils.isEmpty(response)){
                boolean b = cacheDb.deleteUntil(itemId);
                if (b){
                    lastUploadTime = itemId;
                }
            }
            handleUploadResponse(response);
        }
    }

    /**
     * Sends one event with the same header and encryption as a batch, then deletes its row. Ids of
     * 0 or less, used when the insert failed, and empty responses delete nothing.
     */
    public class SendAndDeleteTask implements Runnable {
        public long cacheId;
        public String eventJson;

        public SendAndDeleteTask(long cacheId, String eventJson) {
            this.cacheId = cacheId;
            this.eventJson = eventJson;
        }

        @Override
        public void run() {

            byte[] body = null;
            String response = null;
            String head = new Gson().toJson(buildGlobal());
            String req = head + "\n" + eventJson;
            body = EncryptUtil.encrypt(req, "YOUR_ENCRYPT_KEY");
            if (body == null || body.length == 0) {
                return;
            }
            try {
                response = HttpUtil.post(body, configProvider.getUploadUrl(), configProvider.getHost());
                lastSendTime = TimeHelper.currentTime();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(response) || cacheId <= 0) {
                handleUploadResponse(response);
                return;
            }
            TraceDbHelper.getInstance(context).deleteById(cacheId);
            handleUploadResponse(response);
        }
    }

    /**
     * A missing enable field counts as true, and a missing sampling object counts as a hit.
     * Sampling uses the device id hash, or 0 when the id is null.
     */
    private void handleUploadResponse(String response) {
        LogUtil.info("XMTraceApi", "上传数据回调： " + response);
        if (TextUtils.isEmpty(response)){
            return ;
        }
        try {
            JSONObject responseJson = new JSONObject(response);
            Boolean enable = null;
            boolean hitSampling;
            if (responseJson.has("enable")) {
                enable = responseJson.optBoolean("enable");
            }
            SampleTraceData sampleTraceData = null;
            if (responseJson.has("sampling")) {
                sampleTraceData = new SampleTraceData(responseJson.optJSONObject("sampling"), deviceId == null ? 0 : deviceId.hashCode());
            }
            hitSampling = sampleTraceData == null ? true : sampleTraceData.inSamplingRange;
            boolean enableValue = enable == null ? true : enable;
            // 服务端开关打开且命中采样时开启上传，否则关闭
            if (enableValue && hitSampling) {
                if (!enabled || !configProvider.isEnabled()) {
                    configProvider.setEnabled(true);
                    notifyUploadState(true);
                }
                enabled = true;

            } else if (!enableValue || !hitSampling) {
                if (enabled && configProvider.isEnabled()) {
                    configProvider.setEnabled(false);
                    notifyUploadState(false);
                }
                // When enable is true but sampling misses, the local flag stays true while the
                // provider flag is off, so isUploadEnabled still returns false.
                enabled = enableValue;
            }

            //下载埋点配置文件
            String configVersion = responseJson.optString("configVersion");
            configProvider.setPushSize(responseJson.optInt("pushSize"));//更新本地存储的值

            int cid = responseJson.optInt("cid");

            ConfigInfo.VersionInfo versionInfo = new ConfigInfo.VersionInfo(null, configVersion, cid);

            if (shouldDownloadConfig(versionInfo)) {
                downloadConfig(versionInfo);
            }

            // Queued events are discarded once uploading is off.
            if (!isUploadEnabled()) {
                clearPendingEvents();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the main thread because setUploadEnabled may run start, which registers listeners.
     */
    private void notifyUploadState(final boolean enable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setUploadEnabled(enable);
            }
        });
    }

    /**
     * 宿主配置的推送数量不小于30时更新本地的值
     * @param configProvider
     */
    private void scheduleConfigRetry(ConfigProvider configProvider) {
        // Despite the name, this only copies the host's push size into the provider when it is at
        // least 30; smaller values are ignored.
        if (configProvider == null) {
            return;
        }
        int timeInterval = configProvider.getHost().getPushSize();
        if(timeInterval >= 30) {
            configProvider.setPushSize(timeInterval);
        }
    }

    private void executeUpload(UploadEvent event) {
        //确保可以得到线程池实例
        ensureExecutor();
        uploadExecutor.execute(new SingleUploadTask(event));
    }

    /**
     * With no core threads, a single maximum thread and an unbounded queue, tasks run one at a
     * time in submission order. The worker thread ends when the queue is empty.
     */
    private void ensureExecutor() {
        if (uploadExecutor == null) {
            synchronized (syncLock) {
                if (uploadExecutor == null) {
                    uploadExecutor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(@NonNull Runnable r) {
                            return new Thread(r, "上传埋点数据线程");
                        }
                    });
                }
            }
        }
    }

    public interface UploadListener {
        void onUpload(UploadEvent eventData);
    }

    /**
     * retryType 1 re-queries version information, and any other value re-downloads the stored
     * version. The delay doubles from 2 to 8 minutes over the first three failures, then stays at
     * 20 minutes.
     */
    public static class ConfigRetryScheduler {

        // 1 重新请求版本信息，其他 重新下载配置文件
        private int retryType = 0;
        private int failCount = 0;

        private long getRetryDelay() {
            // With no recorded failures the delay is 0, and scheduleRetry then schedules nothing.
            if (failCount <= 0) {
                return 0;
            }
            if (failCount == 1) {
                return 2 * 60 * 1000L;
            } else if (failCount == 2) {
                return 4 * 60 * 1000L;
            } else if (failCount == 3) {
                return 8 * 60 * 1000L;
            }
            return 20 * 60 * 1000L;
        }


        public void increaseFailCount() {
            failCount++;
        }

        public void resetFailCount() {
            failCount = 0;
        }

        public int getFailCount() {
            return failCount;
        }

        /**
         * Called on success: it resets the backoff and drops any pending retry timer.
         */
        public void cancel2() {
            resetFailCount();
            if(timer != null) {
                timer.cancel();
                timer = null;
            }
        }


        private Timer timer;

        public static ConfigRetryScheduler getInstance() {
            return instance;
        }

        /**
         * The timer is replaced on the event thread, so only the latest retry stays pending.
         * Without a network at fire time the retry is skipped, and the fail count stays for
         * NetworkChangeReceiver to use.
         */
        public void scheduleRetry(int type) {
            retryType = type;
            if (XMTraceApi.getInstance().getEventHandler() == null) {
                return;
            }
            XMTraceApi.getInstance().getEventHandler().post(new Runnable() {
                @Override
                public void run() {
                    long delay = getRetryDelay();
                    if (delay == 0) {
                        return;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    Timer timer2 = new Timer();
                    timer2.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!SystemUtil.isNetworkAvailable(XMTraceApi.getInstance().getContext())) {
                                return;
                            }
                            if (retryType == 1) {
                                ConfigInfo.OsInfo requestOs = new ConfigInfo.OsInfo(ConfigInfo.TYPE_NATIVE, XMTraceApi.getInstance().getConfigProvider().getVersion(), null);
                                XMTraceApi.getInstance().requestOsConfig(requestOs);
                            } else {
                                XMTraceApi.getInstance().downloadConfig(XMTraceApi.getInstance().getConfigProvider().getVersionInfo());
                            }
                        }
                    }, delay);
                    timer = timer2;
                }
            });
        }

        /**
         * Eagerly created, so getInstance never returns null.
         */
        public static ConfigRetryScheduler instance = new ConfigRetryScheduler();
    }

    /**
     * 单例持有类
     */
    public static class holder {
        /**
         * Created when the holder class is first accessed, through getInstance.
         */
        public static XMTraceApi instance = new XMTraceApi();
    }

    /**
     * 回调接口
     */
    public interface TraceLogger {
        void log(String key, String value, String type, int level);

    }


}
