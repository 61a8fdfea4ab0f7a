/*
 * Uploads a list of play records to two remote endpoints through rx-style Observable chains and
 * reports the outcome through UploadCallback. Each public method first obtains a RecordBatch from
 * LocalDataManager. Inside flatMap it converts the given records into request beans, serializes
 * them with JsonUtils and calls the matching service with the batch's user and device ids. The
 * observer on each chain turns a non-success ApiResponse into onUploadFailure with isNetError
 * false, and a stream error into onUploadFailure with isNetError true. The batch supplies only
 * identity; the uploaded content comes from the records argument.
 */
package com.jaltalor.platform.common.player;

import com.jaltalor.platform.data.database.entity.PlayRecord;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.network.bean.base.result.ApiResponse;
import com.jaltalor.platform.local.LocalDataManager;
import com.jaltalor.platform.local.RecordBatch;
import com.jaltalor.platform.utils.Converter;
import com.jaltalor.platform.utils.JsonUtils;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.functions.Func1;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayHistoryUploader {

    public interface UploadCallback {
        void onUploadSuccess();

        //isNetError = true 网络异常
        void onUploadFailure(boolean isNetError, String info);
    }

    /**
     * Sends records as a JSON array of TrackRecord to the record service. The user and device ids
     * come from the batch emitted by getRecords(false), or from getDeviceId when that batch is
     * null or empty.
     */
    public static void uploadTrackRecords(List<PlayRecord> records, final UploadCallback callback) {
        LocalDataManager.instance.get()
                .getRecords(false)
                .flatMap(new Func1<RecordBatch, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> call(RecordBatch batch) {
                        //submit uploaded data to call.
                        final String json = JsonUtils.toJson(
                                ListConverter.convert(new Converter<PlayRecord, TrackRecord>() {
                                    @Override
                                    public TrackRecord convert(PlayRecord record) {
                                        TrackRecord item = new TrackRecord();
                                        // Field-by-field copy; played seconds, duration and start
                                        // time pass through unchanged, with no unit conversion.
                                        item.originAlbumId = record.getAlbumId();
                                        item.albumName = record.getAlbumName();
                                        item.duration = record.getDuration();
                                        item.playType = record.getPlayType();
                                        item.playedSecs = record.getPlayedSecs();
                                        item.startedAt = record.getStartedAt();

                                        item.name = record.getName();
                                        item.trackId = record.getTrackId();
                                        return item;
                                    }
                                }, records));
                        // A null batch is accepted here and treated like an empty one.
                        if (null == batch || batch.isEmpty()) {
                            // no usable batch: fall back to the device id
                            return LocalDataManager.instance.get()
                                    .getDeviceId()
                                    .flatMap(new Func1<String, Observable<ApiResponse>>() {
                                        @Override
                                        public Observable<ApiResponse> call(String deviceId) {
                                            // Here the device id goes in the argument where the
                                            // other branch passes batch.userId, and the last
                                            // argument is null.
                                            return JaltalorApi.INSTANCE.getRecordService().trackBatchRecords(json, deviceId, null);
                                        }
                                    });
                        } else {
                            //LocalService
                            return JaltalorApi.INSTANCE.getRecordService().trackBatchRecords(json, batch.userId, batch.deviceId);
                        }
                    }
                }).subscribeOnMainUI(new CommonObserver<ApiResponse>() {
            @Override
            public void onNext(ApiResponse apiResponse) {
                // A response that arrives but is not successful counts as a server-side failure,
                // so isNetError is false.
                if (!apiResponse.isSuccess()) {
                    callback.onUploadFailure(false, "LocalService Error!");
                } else {
                    callback.onUploadSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                // Any error on the chain, whether from LocalDataManager, the conversion or the
                // request, is reported as a network error with its message appended.
                callback.onUploadFailure(true, "onError()   " + msg);
            }
        });
    }

    /**
     * Sends records as PlayHistoryRequest JSON to the history service, using the ids from the
     * batch emitted by getHistoryRecords. batch.userId and batch.deviceId are read directly, so
     * that batch must be non-null.
     */
    public static void uploadPlayHistory(List<PlayRecord> records, final UploadCallback callback) {
        LocalDataManager.instance.get()
                .getHistoryRecords()
                .flatMap(new Func1<RecordBatch, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> call(RecordBatch batch) {
                        //submit uploaded data to call.
                        final List<PlayHistoryRequest> historyRequests = ListConverter.convert(new Converter<PlayRecord, PlayHistoryRequest>() {
                            @Override
                            public PlayHistoryRequest convert(PlayRecord record) {
                                final PlayHistoryRequest request = new PlayHistoryRequest();
                                request.contentType = 1;
                                request.albumId = record.getAlbumId();
                                request.trackId = record.getTrackId();
                                // The resume point sent to the server is the record's played
                                // seconds.
                                request.breakSecond = record.getPlayedSecs();
                                request.playBeginAt = record.getStartedAt();
                                // End time is start plus duration scaled by 1000. The long literal
                                // makes the product long, so a large int duration cannot overflow.
                                // Example: startedAt 1,000,000 and duration 30 give 1,030,000.
                                request.playEndAt = record.getStartedAt() + record.getDuration() * 1000L;
                                return request;
                            }
                        }, records);
                        return JaltalorApi.INSTANCE.getHistoryService().playHistoryBatchUpload(
                                JsonUtils.toJson(historyRequests), batch.userId, batch.deviceId);
                    }
                }).subscribeOnMainUI(new CommonObserver<ApiResponse>() {
            @Override
            public void onNext(ApiResponse response) {
                if (!response.isSuccess()) {
                    callback.onUploadFailure(false, "uploadPlayHistory LocalService Error!");
                } else {
                    callback.onUploadSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                callback.onUploadFailure(true, "onError()   " + msg);
            }
        });
    }

    /**
     * JSON body item for the history endpoint; Gson writes the fields under the snake_case names
     * in the annotations. The private constructor limits creation to PlayHistoryUploader, which
     * fills every field in uploadPlayHistory.
     */
    public static class PlayHistoryRequest {
        @SerializedName("content_type")
        public int contentType = 1;
        @SerializedName("album_id")
        public String albumId;
        @SerializedName("track_id")
        public String trackId;
        @SerializedName("break_second")
        public int breakSecond;
        @SerializedName("play_begin_at")
        public long playBeginAt;
        @SerializedName("play_end_at")
        public long playEndAt;

        private PlayHistoryRequest() {
        }
    }

    /**
     * JSON body item for the record endpoint. The keys mix snake_case (track_id, started_at,
     * played_secs, play_type) with camelCase (originAlbumId, albumName), so renaming a field must
     * keep its annotation value.
     */
    public static class TrackRecord {
        @SerializedName("track_id")
        public String trackId;
        @SerializedName("originAlbumId")
        public String originAlbumId;
        @SerializedName("albumName")
        public String albumName;
        @SerializedName("name")
        public String name;
        @SerializedName("duration")
        public int duration;
        @SerializedName("started_at")
        public long startedAt;
        @SerializedName("played_secs")
        public int playedSecs;
        @SerializedName("play_type")
        public int playType;

        private TrackRecord() {
        }
    }
}
