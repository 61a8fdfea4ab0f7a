package com.jaltalor.platform.presenter.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.bean.res.search.hotword.HotWord;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands for the audio-content platform's search home: the hot words of the catalogue, a few at a
 * time, and the search history kept on the device.
 */
public class SearchPresenter {
    private static final int HOT_WORD_COUNT = 4;
    private final SubscriptionEnable subscriptions;
    private final HotWordCallback callback;
    private final History history;
    private int hotWordCategoryId;
    private int round;

    public SearchPresenter(SubscriptionEnable subscriptions, Context context, HotWordCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
        this.history = new History(context.getSharedPreferences("jaltalor_search_history", Context.MODE_PRIVATE));
    }

    public void setHotWordCategoryId(int hotWordCategoryId) {
        this.hotWordCategoryId = hotWordCategoryId;
    }

    public History getHistory() {
        return history;
    }

    public void loadHotWords() {
        round = 0;
        load();
    }

    /**
     * The next few hot words.
     */
    public void refreshHotWords() {
        round++;
        load();
    }

    private void load() {
        final int from = round;
        Catalogue.request(subscriptions, aVoid -> {
            List<HotWord> all = Catalogue.asList(Catalogue.list("hotWords"), HotWord.class);
            int pages = Math.max(1, Catalogue.totalPage(all.size(), HOT_WORD_COUNT));
            return Catalogue.page(all, from % pages + 1, HOT_WORD_COUNT);
        }, hotWords -> callback.showHotWords(hotWords), msg -> callback.onRetry());
    }

    /**
     * The last searches, newest first, at most ten.
     */
    public static class History {
        private final SharedPreferences preferences;

        History(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public List<String> getAll() {
            String saved = preferences.getString("words", "");
            return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
        }

        public void add(String word) {
            List<String> words = getAll();
            words.remove(word);
            words.add(0, word);
            save(words.subList(0, Math.min(10, words.size())));
        }

        public void remove(String word) {
            List<String> words = getAll();
            words.remove(word);
            save(words);
        }

        public void clear() {
            save(Collections.<String>emptyList());
        }

        private void save(List<String> words) {
            StringBuilder sb = new StringBuilder();
            for (String word : words) {
                sb.append(sb.length() == 0 ? "" : "\n").append(word);
            }
            preferences.edit().putString("words", sb.toString()).apply();
        }
    }
}
