/*
 * Fetches the channel category list, keeps the last successful response in static fields shared by
 * every instance, and hands the channels to a ChannelListView. refresh leads to loadChannelList2,
 * which builds a signed request body and then either replays the static response or calls the list
 * API. Its observer saves channel settings into ConfigManager and compares the channel JSON with
 * the persisted CacheChannels to choose the equal-cache or the success callback. The static
 * reportStatistics runs the same request-or-replay path without a view, retrying on failure, and
 * fills the same static cache so a later refresh can skip the network.
 */
package com.jaltalor.platform.channel;

import android.app.Application;
import android.content.Context;

import com.jaltalor.platform.common.cache.CacheChannels;
import com.jaltalor.platform.http.api.ApiProvider;
import com.jaltalor.platform.http.bean.channel.Channel;
import com.jaltalor.platform.http.bean.channel.ChannelListResponse;
import com.jaltalor.platform.sdk.exception.JaltalorException;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.utils.AppConfig;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.DeviceUtils;
import com.jaltalor.platform.utils.JsonUtils;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ParamEncoder;
import com.jaltalor.platform.utils.cache.ObjectCache;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取频道分类列表并缓存
 */
public class ChannelListPresenter {
    /**
     * Last successful list response, static so it outlives presenter instances and is shared with
     * reportStatistics; both writers store it only after isSuccess is true.
     */
    private static ChannelListResponse cachedChannelList;
    /**
     * The sn that produced cachedChannelList; the cached response is replayed only when the
     * current sn equals this value, so a changed sn forces a network call.
     */
    private static String lastDeviceId;

    private final SubscriptionEnable subscriptions;
    private final Context context;
    private final ChannelListView listener;
    /**
     * Persisted copy of the last shown channel list, filled by loadCachedChannels or after a
     * successful load that differs from it; while null, isCacheEqual returns false.
     */
    private CacheChannels cacheChannels;

    public ChannelListPresenter(SubscriptionEnable subscriptions, Context context, ChannelListView listener) {
        this.subscriptions = subscriptions;
        this.context = context;
        this.listener = listener;
    }

    public void refresh() {
        refresh(false);
    }

    /**
     * 处理流程：首次或者强制重新获取时访问http，后续访问直接返回缓存
     *
     * @param forceRefresh 强制重新获取
     */
    public void refresh(final boolean forceRefresh) {
        loadChannelList2(forceRefresh);
    }

    /**
     * 获取专辑分类并填充分类内容
     */
    private void loadChannelList2(final boolean forceRefresh) {
        // The sn from AppConfig is both the sn field of the request and the key for the static
        // cache check, while DeviceUtils supplies the deviceId field.
        final String deviceId = AppConfig.get(context).getSn();
        CommonObserver<ChannelListResponse> observer = new CommonObserver<ChannelListResponse>() {
            @Override
            public void onNext(ChannelListResponse response) {
                if (!response.isSuccess()) {
                    Logger.debug("FragmentMusic", "getChannelList() onNext getChannelList errorCode = ", response.getCode(), "   msg = " + response.getMsg());
                    listener.showErrorView(response.getMsg(), true);
                    return;
                }
                // The static cache and its sn are stored first, so even the equal-cache outcome
                // below leaves them current for the next non-forced refresh.
                setCachedChannels(response);
                setLastDeviceId(deviceId);
                ChannelListResponse.ChannelListData data = response.getData();
                boolean showXmlyCategory = data.getShowXmlyCategory() == 1;
                int industryId = data.getIndustryId();
                int hotWordCategoryId = DensityUtil.normalize(data.getHotWordCategoryId());
                String showModelList = data.getShowModelList();

                int orderType = data.getOrderType();
                String searchWord = data.getSearchWord();
                int rankType = data.getRankType();
                int pageType = data.getPageType();
                // Channel settings are saved on every successful response, including the
                // equal-cache case that returns early below.
                ConfigManager
                        .getInstance(getApplicationContext())
                        .saveChannelConfig(showXmlyCategory, industryId, hotWordCategoryId, showModelList,
                                orderType, searchWord, rankType, pageType,
                                data.getExtra().getValue(),
                                pickMainShowMode(data.getChannels()));

                // Lists are compared as serialized JSON text, so any field change or reordering
                // counts as a different list.
                String newList = JsonUtils.toJson(data.getChannels());
                if (isCacheEqual(cacheChannels, newList)) {
                    Logger.debug("JaltalorMusicFragment", "loadChannelList() isCacheAllEqual.");
                    listener.showEqualCacheView(new ArrayList<>(data.getChannels()));
                    return;
                }
                // The view gets its own ArrayList, so adding or removing items there does not
                // change the list inside the cached response.
                listener.showSuccessView(new ArrayList<>(data.getChannels()));
                // A new CacheChannels replaces the field and is written to ObjectCache under the
                // key that loadCachedChannels reads, so a later load can compare against it.
                cacheChannels = new CacheChannels();
                cacheChannels.channelList = newList;
                cacheChannels.showXmlyCategory = showXmlyCategory;
                cacheChannels.industryId = industryId;
                cacheChannels.hotWordCategoryId = hotWordCategoryId;
                cacheChannels.showModelList = showModelList;
                ObjectCache.getInstance(AppContextHolder.getContext()).put("JaltalorMusicFragmentChannelList", cacheChannels);
            }

            @Override
            public void onError(String msg) {
                Logger.warn("FragmentMusic", "getChannelList() onError", msg);
                // A stream error passes a null message and hides the retry button, unlike an
                // unsuccessful response, which shows the server message with retry.
                listener.showErrorView(null, false);
            }
        };
        // The request body is built only on subscription, and the choice between the cache and the
        // API is made inside flatMap for each emitted body.
        Subscription subscription = buildSignedParams(getApplicationContext(), DeviceUtils.getDeviceId(context), deviceId)
                .flatMap(new Func1<String, Observable<ChannelListResponse>>() {
                    public Observable<ChannelListResponse> call(String str) {
                        // Replays the static response without HTTP when one exists, the call is
                        // not forced and the sn matches the one that fetched it; after an sn
                        // change the API is called even when forceRefresh is false.
                        if (getCachedChannels() != null && !forceRefresh && deviceId.equals(getLastDeviceId())) {
                            Logger.debug("FragmentMusic", "getChannelList() sChannelList");
                            return Observable.create(new Func1<Void, ChannelListResponse>() {
                                @Override
                                public ChannelListResponse call(Void aVoid) {
                                    return getCachedChannels();
                                }
                            });
                        }
                        return ApiProvider.getService().getChannelList(str);
                    }
                })
                .subscribeOnMainUI(observer);
        subscriptions.addSubscription(subscription);
    }

    /**
     * @param cacheList 列表缓存
     * @param appJson   新获取的列表json
     * @return 新旧缓存是否相同
     */
    public boolean isCacheEqual(CacheChannels cacheList, String appJson) {
        // Null on either side means no comparison, so the caller treats the list as changed and
        // shows the success view.
        if (cacheList == null || appJson == null) {
            return false;
        }
        return appJson.equals(cacheList.channelList);
    }

    /**
     * 返回标记为主项的分类的模块列表，没有标记时取第一项
     *
     * @param channelList 分类筛选专辑接口list
     */

    private String pickMainShowMode(List<Channel> channelList) {
        // With no channels, an empty string is saved as the main show mode.
        if (channelList == null || channelList.isEmpty()) {
            Logger.error("getMainShowModeList error");
            return "";
        }
        // The first channel flagged main wins; any later main channel is ignored.
        for (Channel channel : channelList) {
            if (channel != null && channel.isMain()) {
                Logger.debug(new Object[]{channel.getModelList()});
                return channel.getModelList();
            }
        }
        // Without any main flag, the first channel's model list is used.
        return channelList.get(0).getModelList();
    }

    private Context getApplicationContext() {
        return context.getApplicationContext();
    }

    /**
     * Reads the persisted list from ObjectCache and keeps it in cacheChannels for the next
     * comparison; any other stored object yields null and leaves the field unchanged.
     */
    public CacheChannels loadCachedChannels() {
        ObjectCache cache = ObjectCache.getInstance(AppContextHolder.getContext());
        Object object = cache.get("JaltalorMusicFragmentChannelList");
        if (object instanceof CacheChannels) {
            cacheChannels = (CacheChannels) object;
            return cacheChannels;
        }
        return null;
    }

    public interface ChannelListView {
        void showSuccessView(ArrayList<Channel> channels);

        void showEqualCacheView(ArrayList<Channel> channels);

        void showErrorView(String message, boolean isShowRetryBtn);
    }

    /**
     * Runs the list request without a view after a delay of duration seconds to fill the static
     * cache. The deviceId argument fills the request's deviceId field, while AppConfig's sn is the
     * cache key.
     */
    public static void reportStatistics(final Application application, final String deviceId, final int retryCount, final int duration) {
        final String deviceId2 = AppConfig.get(application).getSn();
        Observable<String> signedParamsObservable = buildSignedParams(application, deviceId, deviceId2);
        signedParamsObservable.delay(duration * 1000L)
                .flatMap(new Func1<String, Observable<ChannelListResponse>>() {
                    public Observable<ChannelListResponse> call(String str) {
                        // There is no force flag here, so a successful cached response with a
                        // matching sn is replayed.
                        if (getCachedChannels() != null && getCachedChannels().isSuccess() && deviceId2.equals(getLastDeviceId())) {

                            Logger.warn("StatisticTAG", "callStatistics() call() from cache...", retryCount);
                            return Observable.create(new Func1<Void, ChannelListResponse>() {
                                @Override
                                public ChannelListResponse call(Void aVoid) {
                                    return getCachedChannels();
                                }
                            });
                        }

                        return ApiProvider.getService().getChannelList(str);
                    }
                })
                .subscribeOnMainUI(new CommonObserver<ChannelListResponse>() {

                    @Override
                    public void onError(String err) {
                        Logger.warn("StatisticTAG", "callStatistics() showSuccessView()", err, retryCount);
                        // Each failure retries with retryCount + 1 and five more seconds of delay
                        // while retryCount is below 3; starting at 0 with duration 0, the attempts
                        // run after 0, 5, 10 and 15 seconds, four in all.
                        if (retryCount < 3) {
                            reportStatistics(application, deviceId, retryCount + 1, duration + 5);
                        }
                    }

                    @Override
                    public void onNext(ChannelListResponse response) {
                        if (response.isSuccess()) {
                            ChannelListPresenter.setCachedChannels(response);
                            ChannelListPresenter.setLastDeviceId(deviceId2);
                        } else {
                            // An unsuccessful response takes the same retry path as a stream
                            // error.
                            onError(response.getMsg());
                        }
                        Logger.info("StatisticTAG", "callStatistics() showSuccessView()", response.isSuccess(), retryCount);
                    }
                });
    }

    /**
     * Builds the signed request body lazily, when subscribed. clientOsType and version are fixed.
     * A JSONException is rethrown as JaltalorException.
     */
    private static Observable<String> buildSignedParams(final Context context, final String deviceId, final String statisticDeviceId) {
        // Nothing is built until subscription, so the app key, pack id and uid are read at request
        // time.
        return Observable.create(new Func1<Void, String>() {
            @Override
            public String call(Void aVoid) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    AppConfig appConfig = AppConfig.get(context);
                    jsonObject.put("appKey", appConfig.getAppKey());
                    jsonObject.put("deviceId", deviceId);
                    jsonObject.put("uid", UserSession.getUid());
                    jsonObject.put("packId", appConfig.getPackId());
                    jsonObject.put("clientOsType", 2);
                    jsonObject.put("version", "1.5.5");
                    jsonObject.put("sn", statisticDeviceId);
                    // The JSON text is passed through ParamEncoder, and the result is the string
                    // handed to getChannelList.
                    return ParamEncoder.encode(jsonObject.toString());
                } catch (JSONException e) {
                    throw new JaltalorException(e.getMessage());
                }
            }
        });
    }

    private static void setCachedChannels(ChannelListResponse response) {
        cachedChannelList = response;
    }

    private static String getLastDeviceId() {
        return lastDeviceId;
    }

    private static void setLastDeviceId(String deviceId) {
        lastDeviceId = deviceId;
    }

    private static ChannelListResponse getCachedChannels() {
        return cachedChannelList;
    }
}
