package com.jaltalor.platform.channel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CardPresenterTest {

    @Test
    public void cardItemsGoInRowsWithTheLastRowFilledWithNulls() {
        final List<String> rows = new ArrayList<>();
        CardPresenter.chunkList(Arrays.asList("a", "b", "c", "d", "e", "f", "g"), String.class, 3,
                new CardPresenter.ChunkCallback<String>() {
                    @Override
                    public void onChunk(String[] row, int index) {
                        rows.add(index + ":" + Arrays.toString(row));
                    }
                });
        assertEquals(Arrays.asList("0:[a, b, c]", "1:[d, e, f]", "2:[g, null, null]"), rows);

        rows.clear();
        CardPresenter.chunkList(new ArrayList<String>(), String.class, 2, new CardPresenter.ChunkCallback<String>() {
            @Override
            public void onChunk(String[] row, int index) {
                rows.add(Arrays.toString(row));
            }
        });
        assertTrue(rows.isEmpty());
    }
}
