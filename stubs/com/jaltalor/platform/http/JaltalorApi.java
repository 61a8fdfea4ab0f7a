package com.jaltalor.platform.http;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.bean.channel.Card;
import com.jaltalor.platform.http.bean.channel.CardPageResult;
import com.jaltalor.platform.http.bean.channel.ChannelInfo;
import com.jaltalor.platform.http.bean.channel.ChannelTopResult;
import com.jaltalor.platform.http.bean.channel.SubjectCategoryResult;
import com.jaltalor.platform.http.bean.content.category.CategoryResult;
import com.jaltalor.platform.http.bean.content.vip.VipInfoResult;
import com.jaltalor.platform.http.bean.net.vip.product.VipProduct;
import com.jaltalor.platform.network.bean.base.result.ApiResponse;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's server API client: each service answers from the
 * catalogue (catalogue.json) when the returned stream is subscribed.
 */
public class JaltalorApi {
    public static final JaltalorApi INSTANCE = new JaltalorApi();

    private final ChannelApi channelApi = new ChannelApi();
    private final SubjectApi subjectApi = new SubjectApi();
    private final VipApi vipApi = new VipApi();
    private final AccountApi accountApi = new AccountApi();
    private final BabyApi babyApi = new BabyApi();
    private final RecordService recordService = new RecordService();
    private final RecordService historyService = new RecordService();

    public ChannelApi channelApi() {
        return channelApi;
    }

    public SubjectApi subjectApi() {
        return subjectApi;
    }

    public VipApi vipApi() {
        return vipApi;
    }

    public AccountApi accountApi() {
        return accountApi;
    }

    public BabyApi babyApi() {
        return babyApi;
    }

    public RecordService getRecordService() {
        return recordService;
    }

    public RecordService getHistoryService() {
        return historyService;
    }

    public static class ChannelApi {

        /**
         * The header of a channel; an unknown channel fails with code 404.
         */
        public Observable<ChannelTopResult> getChannelTop(final String channelId, int offset, int clientOsType, int size) {
            return Observable.create(new Func1<Void, ChannelTopResult>() {
                @Override
                public ChannelTopResult call(Void aVoid) {
                    JsonObject tops = Catalogue.data().getAsJsonObject("channelTops");
                    if (channelId == null || !tops.has(channelId)) {
                        return new ChannelTopResult(404, "频道不存在", null);
                    }
                    return new ChannelTopResult(0, "ok", Catalogue.as(tops.get(channelId), ChannelInfo.class));
                }
            });
        }

        /**
         * Page page (from 1) of the channel's cards, size cards a page.
         */
        public Observable<CardPageResult> getChannelCardPage(final String channelId, final int page, final int size, int clientOsType, int itemSize) {
            return Observable.create(new Func1<Void, CardPageResult>() {
                @Override
                public CardPageResult call(Void aVoid) {
                    JsonObject cards = Catalogue.data().getAsJsonObject("cards");
                    if (channelId == null || !cards.has(channelId)) {
                        return new CardPageResult(404, "频道不存在", null);
                    }
                    List<JsonObject> all = new ArrayList<>();
                    for (com.google.gson.JsonElement card : cards.getAsJsonArray(channelId)) {
                        all.add(card.getAsJsonObject());
                    }
                    return new CardPageResult(0, "ok", Catalogue.asList(Catalogue.page(all, page, size), Card.class));
                }
            });
        }
    }

    public static class SubjectApi {

        public Observable<SubjectCategoryResult> getAllSubjectCategory(final int categoryId) {
            return Observable.create(new Func1<Void, SubjectCategoryResult>() {
                @Override
                public SubjectCategoryResult call(Void aVoid) {
                    // 0 asks for every category, another id for the categories under it
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject category : Catalogue.list("categories")) {
                        if (categoryId == 0 || (category.has("parentId") && category.get("parentId").getAsInt() == categoryId)) {
                            found.add(category);
                        }
                    }
                    return new SubjectCategoryResult(0, "ok", Catalogue.asList(found, CategoryResult.Category.class));
                }
            });
        }
    }

    public static class VipApi {

        /**
         * The VIP products on sale; a request without an app key fails with code 401.
         */
        public Observable<VipInfoResult> getVipInfoList(final String appKey, String deviceId, String sn) {
            return Observable.create(new Func1<Void, VipInfoResult>() {
                @Override
                public VipInfoResult call(Void aVoid) {
                    if (appKey == null || appKey.isEmpty()) {
                        return new VipInfoResult(401, "appKey 无效", null);
                    }
                    return new VipInfoResult(0, "ok", Catalogue.asList(Catalogue.list("vipProducts"), VipProduct.class));
                }
            });
        }
    }

    /**
     * Keeps the play records that the app uploads (track records, or play history), each with the
     * user and device it came from. A batch that is not a JSON list, or that holds a record without
     * a track id, is refused with code 400 and nothing of it is kept.
     */
    public static class RecordService {
        private final List<JsonObject> received = java.util.Collections.synchronizedList(new ArrayList<JsonObject>());
        private int calls;

        public Observable<ApiResponse> trackBatchRecords(String json, String userId, String deviceId) {
            return upload(json, userId, deviceId);
        }

        public Observable<ApiResponse> playHistoryBatchUpload(String json, String userId, String deviceId) {
            return upload(json, userId, deviceId);
        }

        private Observable<ApiResponse> upload(final String json, final String userId, final String deviceId) {
            return Observable.create(new Func1<Void, ApiResponse>() {
                @Override
                public ApiResponse call(Void aVoid) {
                    synchronized (RecordService.this) {
                        calls++;
                    }
                    List<JsonObject> batch = new ArrayList<>();
                    try {
                        for (com.google.gson.JsonElement element : com.google.gson.JsonParser.parseString(json).getAsJsonArray()) {
                            JsonObject record = element.getAsJsonObject().deepCopy();
                            if (!record.has("track_id") || record.get("track_id").isJsonNull()) {
                                return new ApiResponse(400, "记录缺少声音");
                            }
                            record.addProperty("userId", userId);
                            record.addProperty("deviceId", deviceId);
                            batch.add(record);
                        }
                    } catch (RuntimeException e) {
                        return new ApiResponse(400, "记录格式错误");
                    }
                    received.addAll(batch);
                    return new ApiResponse(0, "ok");
                }
            });
        }

        /**
         * The records kept so far, in the order they came.
         */
        public List<JsonObject> getReceived() {
            return new ArrayList<>(received);
        }

        /**
         * The number of uploads asked for, refused ones included.
         */
        public synchronized int getCalls() {
            return calls;
        }
    }
}
