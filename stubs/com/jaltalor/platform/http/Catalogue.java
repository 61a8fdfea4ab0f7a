package com.jaltalor.platform.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.functions.Func1;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's server data: the catalogue of channels, cards, albums
 * and tracks is the one file catalogue.json next to this class. Requests are answered from it by
 * filtering and paging with their own parameters.
 */
public final class Catalogue {
    public static final Gson GSON = new Gson();
    private static JsonObject data;

    private Catalogue() {
    }

    public static synchronized JsonObject data() {
        if (data == null) {
            try (Reader reader = new InputStreamReader(Catalogue.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("catalogue.json", e);
            }
        }
        return data;
    }

    public static <T> T as(JsonElement element, Class<T> type) {
        return element == null || element.isJsonNull() ? null : GSON.fromJson(element, type);
    }

    public static <T> List<T> asList(List<JsonObject> elements, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (JsonObject element : elements) {
            list.add(GSON.fromJson(element, type));
        }
        return list;
    }

    public static List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement array = data().get(key);
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : (JsonArray) array) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * The entry of a list whose "id" is the given id, or null.
     */
    public static JsonObject find(String key, String id) {
        for (JsonObject element : list(key)) {
            if (element.get("id").getAsString().equals(id)) {
                return element;
            }
        }
        return null;
    }

    /**
     * The entry of a list whose "id" is the given id; without one the request fails with the
     * message missing.
     */
    public static JsonObject existing(String key, String id, String missing) {
        JsonObject element = find(key, id);
        if (element == null) {
            throw new IllegalArgumentException(missing);
        }
        return element;
    }

    public static JsonObject album(String id) {
        return find("albums", id);
    }

    /**
     * Whether the signed-in user bought the album; the request fails when there is no such album.
     */
    public static boolean albumPaid(String albumId) {
        existing("albums", albumId, "专辑不存在");
        return com.jaltalor.platform.pay.web.PayHelper.isPaid(albumId);
    }

    public static JsonObject track(String id) {
        return find("tracks", id);
    }

    /**
     * The tracks of an album in their order.
     */
    public static List<JsonObject> tracksOf(String albumId) {
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonObject track : list("tracks")) {
            if (track.get("albumId").getAsString().equals(albumId)) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    /**
     * Tracks by id, in the order of the ids; unknown ids are left out.
     */
    public static List<JsonObject> tracks(JsonArray ids) {
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject track = track(id.getAsString());
            if (track != null) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    /**
     * Page number page (from 1) of the list in pages of size; beyond the end it is empty.
     */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return from >= to ? new ArrayList<T>() : new ArrayList<>(all.subList(from, to));
    }

    /**
     * A track as the album API returns it: with its album's id, title and announcer.
     */
    public static JsonObject albumTrack(JsonObject track) {
        JsonObject copy = track.deepCopy();
        JsonObject album = album(track.get("albumId").getAsString());
        JsonObject ref = new JsonObject();
        ref.addProperty("albumId", album.get("id").getAsLong());
        ref.addProperty("albumTitle", album.get("title").getAsString());
        copy.add("album", ref);
        copy.add("announcer", album.get("announcer"));
        if (com.jaltalor.platform.pay.web.PayHelper.isPaid(track.get("id").getAsString())
                || com.jaltalor.platform.pay.web.PayHelper.isPaid(track.get("albumId").getAsString())) {
            // bought by the signed-in user: free to them
            copy.addProperty("free", true);
        } else if (!track.get("free").getAsBoolean()) {
            // the user has not bought it, so the server gives no address
            copy.remove("playUrl");
            copy.remove("downloadUrl");
        }
        return copy;
    }

    public static List<JsonObject> albumTracks(List<JsonObject> tracks) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject track : tracks) {
            list.add(albumTrack(track));
        }
        return list;
    }

    public static int totalPage(int count, int size) {
        return count == 0 ? 0 : (count + size - 1) / size;
    }

    /**
     * The address of a media file of the catalogue, on the media host the setting
     * jaltalor.media.base names (this machine by default).
     */
    public static String mediaUrl(String path) {
        return path == null || path.isEmpty() ? null : mediaBase() + path;
    }

    public static String mediaBase() {
        return System.getProperty("jaltalor.media.base", "http://127.0.0.1:8080/jaltalor/");
    }

    /**
     * Runs the query off the main thread, then hands its answer, or the message of its error, to
     * the main thread; the subscription goes to the caller's subscriptions.
     */
    public static <T> Subscription request(SubscriptionEnable subscriptions, Func1<Void, T> query,
                                           final Action1<? super T> answer, final Action1<String> failure) {
        Subscription subscription = Observable.create(query).subscribeOnMainUI(new CommonObserver<T>() {
            @Override
            public void onNext(T result) {
                answer.call(result);
            }

            @Override
            public void onError(String msg) {
                failure.call(msg);
            }
        });
        subscriptions.addSubscription(subscription);
        return subscription;
    }

    /**
     * Page pageNo (from 1) of what the query finds, in pages of size, as the type. The listener
     * hears that the load finished, then the page, then onNoMore after the last page (when
     * noMoreAfterLast) or in place of a page past the last one; after an error nothing else.
     */
    @SuppressWarnings("unchecked")
    public static <T> Subscription loadPage(SubscriptionEnable subscriptions, final Func1<Void, List<JsonObject>> query,
                                    final int pageNo, final int size, final Class<T> type,
                                    final boolean noMoreAfterLast, final PageListener<T> listener) {
        return request(subscriptions, aVoid -> {
            List<JsonObject> all = query.call(null);
            return new Object[]{asList(page(all, pageNo, size), type), totalPage(all.size(), size)};
        }, result -> {
            int totalPage = (Integer) result[1];
            boolean pastEnd = pageNo > 1 && pageNo > totalPage;
            listener.onFinished(pastEnd);
            if (pastEnd) {
                listener.onNoMore();
                return;
            }
            listener.onPage((List<T>) result[0]);
            if (noMoreAfterLast && pageNo >= totalPage) {
                listener.onNoMore();
            }
        }, listener::onError);
    }

    public interface PageListener<T> {
        /**
         * The load finished; pastEnd when the page asked for lies past the last one.
         */
        void onFinished(boolean pastEnd);

        void onPage(List<T> items);

        void onNoMore();

        void onError(String msg);
    }

    /**
     * A loader of a list a page at a time: load() asks for the first page, loadNextPage() for the
     * next one, and after the last page it does nothing.
     */
    public abstract static class PageLoader {
        protected static final int PAGE_SIZE = 20;
        protected final SubscriptionEnable subscriptions;
        private int page;
        private int totalPage = 1;

        protected PageLoader(SubscriptionEnable subscriptions) {
            this.subscriptions = subscriptions;
        }

        public void load() {
            loadPage(1);
        }

        public void loadNextPage() {
            if (page < totalPage) {
                loadPage(page + 1);
            }
        }

        protected abstract void loadPage(int pageNo);

        /**
         * Records the page that came and the number of pages.
         */
        protected void loaded(int page, int totalPage) {
            this.page = page;
            this.totalPage = totalPage;
        }
    }

    /**
     * One page of tracks with the totals of the list.
     */
    public static class TrackPage<T> {
        private final List<T> tracks;
        private final int totalCount;
        private final int totalPage;
        private final int currentPage;

        public TrackPage(List<T> tracks, int totalCount, int totalPage, int currentPage) {
            this.tracks = tracks;
            this.totalCount = totalCount;
            this.totalPage = totalPage;
            this.currentPage = currentPage;
        }

        public List<T> getTracks() {
            return tracks;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }
    }
}
