/*
 * Loads the VIP product list once per process and keeps it in a static cache. The first
 * successful, non-empty response is stored and returned, and after that every call answers from
 * the cache without a request. Server failures, transport errors and an empty or missing list all
 * go to onError2 and leave the cache unset, so the next call tries again.
 */
package com.jaltalor.platform.pay.web;

import android.app.Application;

import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.http.bean.content.vip.VipInfoResult;
import com.jaltalor.platform.http.bean.net.vip.product.VipProduct;
import com.jaltalor.platform.utils.AppConfig;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.DeviceUtils;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

public class VipInfoLoader {
    private static List<VipProduct> vipInfoCache;

    public static void loadVipInfo(SubscriptionEnable subscriptions,final VipInfoCallback callback) {
        // A cached list is returned immediately, before any request and within the same call.
        if(vipInfoCache != null){
            callback.onLoaded(vipInfoCache);
            return;
        }
        Application app = AppContextHolder.getApplication();
        AppConfig config = AppConfig.getInstance(app);
        Subscription subscription = JaltalorApi.INSTANCE.vipApi()
                .getVipInfoList(config.getAppKey(), DeviceUtils.getDeviceId(app), config.getSn())
                .subscribeOnMainUI(new CommonObserver<VipInfoResult>() {
                    @Override
                    public void onNext(VipInfoResult arg) {
                        handleResponse(arg);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onError2(msg);
                    }

                    void handleResponse(VipInfoResult response) {
                        if (!response.isSuccess()) {
                            String errorReason = response.getMsg();
                            callback.onError2(errorReason);
                            return;
                        }

                        VipInfoResult.Data data = response.getData();
                        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                            setVipInfoCache(data.getList());
                            callback.onLoaded(data.getList());
                        } else {
                            // An empty or missing list is reported with an empty message and is
                            // not cached.
                            callback.onError2("");
                        }
                    }
                });
        // A null subscriptions is accepted; the request then runs without being tied to an owner.
        if (subscriptions != null) {
            subscriptions.addSubscription(subscription);
        }
    }
    public interface VipInfoCallback{
        void onLoaded(List<VipProduct> beans);
        void onError2(String msg);
    }
    /**
     * Replaces the cache and returns the new value; passing null makes the next loadVipInfo call
     * request again.
     */
    public static List setVipInfoCache(List vipInfoCache) {
        return VipInfoLoader.vipInfoCache = vipInfoCache;
    }
}
