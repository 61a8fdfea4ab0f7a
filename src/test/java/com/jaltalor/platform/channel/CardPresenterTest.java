/*
 * Checks CardPresenter's row splitting, and checks that a card with no style does not stop the
 * rest of a channel's cards from becoming page entities. The second test adds a channel to the
 * shared catalogue data and always removes it afterwards, so the change cannot leak into other
 * tests.
 */
package com.jaltalor.platform.channel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.entity.layout.LayoutConfig;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.bean.channel.ChannelTopResult;
import com.jaltalor.rxcore.common.SimpleSubscriptionEnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardPresenterTest {

    @Test
    public void cardItemsGoInRowsWithTheLastRowFilledWithNulls() {
        final List<String> rows = new ArrayList<>();
        // Seven items in rows of three give two full rows and a last row with one item padded with
        // nulls; the index counts rows from 0.
        CardPresenter.chunkList(Arrays.asList("a", "b", "c", "d", "e", "f", "g"), String.class, 3,
                new CardPresenter.ChunkCallback<String>() {
                    @Override
                    public void onChunk(String[] row, int index) {
                        rows.add(index + ":" + Arrays.toString(row));
                    }
                });
        // Each row is an array of the exact width, which is why String.class is passed in.
        assertEquals(Arrays.asList("0:[a, b, c]", "1:[d, e, f]", "2:[g, null, null]"), rows);

        rows.clear();
        // An empty list triggers no callback at all, not one empty row.
        CardPresenter.chunkList(new ArrayList<String>(), String.class, 2, new CardPresenter.ChunkCallback<String>() {
            @Override
            public void onChunk(String[] row, int index) {
                rows.add(Arrays.toString(row));
            }
        });
        assertTrue(rows.isEmpty());
    }

    @Test
    public void aCardWithoutAStyleStillLetsThePageShowTheOtherCards() {
        // Catalogue.data() is shared, so the channel added here is removed in the finally block
        // even when the await fails.
        JsonObject channels = Catalogue.data().getAsJsonObject("cards");
        JsonArray cards = new JsonArray();
        JsonObject noStyle = new JsonObject();
        noStyle.addProperty("title", "没有样式");
        cards.add(noStyle);
        // The unstyled card comes before channel 1's own cards, so it is handled first.
        cards.addAll(channels.getAsJsonArray("1"));
        channels.add("noStyle", cards);
        final List<PageEntity> page = new ArrayList<>();
        try {
            new CardPresenter(new SimpleSubscriptionEnable(), new CardPresenter.CardView2() {
                @Override
                public void onTopLoaded(ChannelTopResult channelResponse) {
                }

                @Override
                public void onError(String msg) {
                }

                @Override
                public void onEmpty() {
                }

                @Override
                public void onCardsLoaded(List<PageEntity> entities) {
                    page.addAll(entities);
                }
            }).loadCardsByChannel("noStyle", new LayoutConfig(1));
            // More than two entities means the cards after the unstyled one still reached the
            // page.
            await(() -> page.size() > 2);
        } finally {
            channels.remove("noStyle");
        }
    }
}
