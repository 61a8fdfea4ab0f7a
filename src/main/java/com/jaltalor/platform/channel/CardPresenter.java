/*
 * Turns a channel's card list into the flat list of page entities the dynamic page shows. Requests
 * go through an owned ChannelPresenter, whose callbacks are adapted to the CardView2 listener. Top
 * info and errors pass straight through. A loaded card list is expanded by buildCards into
 * spacers, titles and style-specific row entities, which chunkList cuts into fixed-size groups and
 * which are then renumbered from the layout config's item id base. The layout config stored by the
 * most recent load call is the one used when cards arrive.
 */
package com.jaltalor.platform.channel;

import android.text.TextUtils;

import com.jaltalor.platform.dynamicpage.adapter.DynamicPageAdapter;
import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.entity.SpaceEntity;
import com.jaltalor.platform.dynamicpage.entity.card.BigCardEntity;
import com.jaltalor.platform.dynamicpage.entity.card.SmallCardEntity;
import com.jaltalor.platform.dynamicpage.entity.card.W12CardEntity;
import com.jaltalor.platform.dynamicpage.entity.card.W1NCardEntity;
import com.jaltalor.platform.dynamicpage.entity.card.W21CardEntity;
import com.jaltalor.platform.dynamicpage.entity.card.W2NCardEntity;
import com.jaltalor.platform.dynamicpage.entity.card.W2NSquareCardEntity;
import com.jaltalor.platform.dynamicpage.entity.card.W2NSquareWhiteCardEntity;
import com.jaltalor.platform.dynamicpage.entity.card.W3NCardEntity;
import com.jaltalor.platform.dynamicpage.entity.layout.LayoutConfig;
import com.jaltalor.platform.dynamicpage.entity.title.TitleEntity;
import com.jaltalor.platform.http.bean.channel.Card;
import com.jaltalor.platform.http.bean.channel.CardItem;
import com.jaltalor.platform.http.bean.channel.ChannelTopResult;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class CardPresenter {
    private CardView2 view;
    private ChannelPresenter channelPresenter;
    private LayoutConfig layoutConfig;

    /**
     * Adapts ChannelPresenter's four callbacks onto the caller's CardView2; a failed card request
     * surfaces as onEmpty rather than onError, so the view can show an empty card state apart from
     * a channel error.
     */
    public CardPresenter(SubscriptionEnable enable, CardView2 callback) {
        this.view = callback;
        channelPresenter = new ChannelPresenter(enable, new ChannelPresenter.ChannelView() {
            @Override
            public void onChannelLoaded(ChannelTopResult channelResponse) {
                callback.onTopLoaded(channelResponse);
            }

            @Override
            public void onChannelError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onCardError() {
                callback.onEmpty();
            }

            @Override
            public void onCardsLoaded(final List<Card> cards) {
                buildCards(cards);
            }
        });
    }

    /**
     * Stores the layout config and starts the login-then-top-info request; this path reports only
     * through onTopLoaded or onError, while cards come from loadCardsByChannel. A delayMs above
     * zero postpones the request.
     */
    public void loadCardsPaged(final String channelId, LayoutConfig layoutConfig, int delayMs) {
        this.layoutConfig = layoutConfig;
        channelPresenter.loadChannel(channelId, delayMs);
    }


    /**
     * Fetches the card page for the channel; the list arrives in buildCards, which reads the
     * config stored here, so another load call that replaces it before the response lands changes
     * the id base used.
     */
    public void loadCardsByChannel(final String channelId, LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
        channelPresenter.loadCardData(channelId);
    }


    /**
     * Same as loadCardsPaged with no delay.
     */
    public void loadCards(final String channelId, LayoutConfig layoutConfig) {
        loadCardsPaged(channelId, layoutConfig, 0);
    }


    /**
     * Builds the entities in card order. Example: a titled card with style w_3_n and 5 items
     * yields spacer 20, title, a row of items 0 to 2, spacer 10, then a row of items 3, 4 and an
     * empty slot.
     */
    private void buildCards(final List<Card> cards) {
        final List<PageEntity> pageEntities = new ArrayList<>();
        // A null list is reported as an empty list without renumbering, so the view still gets a
        // callback.
        if (cards == null) {
            view.onCardsLoaded(pageEntities);
            return;
        }
        for (Card card : cards) {
            // Every card starts with a 20 spacer; the title entity is added only for a non-empty
            // title.
            pageEntities.add(new SpaceEntity(20));
            if (!TextUtils.isEmpty(card.getTitle())) {
                pageEntities.add(new TitleEntity(card));
            }
            String style = card.getStyle();
            // A null or unknown style is logged and adds only the spacer and title.
            switch (style == null ? "" : style) {
                case "w_1_n":
                    splitIntoChunks(card.getItems(), 1, new ChunkCallback<CardItem>() {
                        @Override
                        public void onChunk(CardItem[] trunk, int index) {
                            // Within the w_ styles a 10 spacer separates consecutive rows but
                            // never precedes the first one; the l_ and square styles below add
                            // their rows back to back.
                            if (index > 0) {
                                pageEntities.add(new SpaceEntity(10));
                            }
                            pageEntities.add(new W1NCardEntity(trunk[0]));
                        }
                    });
                    break;
                case "w_1_2":
                    // w_1_2 and w_2_1 take three items per row, like w_3_n; unfilled slots of the
                    // last row are null.
                    splitIntoChunks(card.getItems(), 3, new ChunkCallback<CardItem>() {
                        @Override
                        public void onChunk(CardItem[] trunk, int index) {
                            if (index > 0) {
                                pageEntities.add(new SpaceEntity(10));
                            }
                            pageEntities.add(new W12CardEntity(trunk[0], trunk[1], trunk[2]));
                        }
                    });
                    break;
                case "w_2_n":
                    splitIntoChunks(card.getItems(), 2, new ChunkCallback<CardItem>() {
                        @Override
                        public void onChunk(CardItem[] trunk, int index) {
                            if (index > 0) {
                                pageEntities.add(new SpaceEntity(10));
                            }
                            pageEntities.add(new W2NCardEntity(trunk[0], trunk[1]));
                        }
                    });
                    break;
                case "w_2_1":
                    splitIntoChunks(card.getItems(), 3, new ChunkCallback<CardItem>() {
                        @Override
                        public void onChunk(CardItem[] trunk, int index) {
                            if (index > 0) {
                                pageEntities.add(new SpaceEntity(10));
                            }
                            pageEntities.add(new W21CardEntity(trunk[0], trunk[1], trunk[2]));
                        }
                    });
                    break;
                case "w_3_n":
                    splitIntoChunks(card.getItems(), 3, new ChunkCallback<CardItem>() {
                        @Override
                        public void onChunk(CardItem[] trunk, int index) {
                            if (index > 0) {
                                pageEntities.add(new SpaceEntity(10));
                            }
                            pageEntities.add(new W3NCardEntity(trunk[0], trunk[1], trunk[2]));
                        }
                    });
                    break;
                case "l_big_1":
                    splitIntoChunks(card.getItems(), 1, new ChunkCallback<CardItem>() {
                        @Override
                        public void onChunk(CardItem[] trunk, int index) {
                            pageEntities.add(new BigCardEntity(trunk[0]));
                        }
                    });
                    break;
                case "l_small_1":
                    splitIntoChunks(card.getItems(), 1, new ChunkCallback<CardItem>() {
                        @Override
                        public void onChunk(CardItem[] trunk, int index) {
                            pageEntities.add(new SmallCardEntity(trunk[0]));
                        }
                    });
                    break;
                case "w_2_n*square":
                    splitIntoChunks(card.getItems(), 2, new ChunkCallback<CardItem>() {
                        @Override
                        public void onChunk(CardItem[] trunk, int index) {
                            pageEntities.add(new W2NSquareCardEntity(trunk[0], trunk[1]));
                        }
                    });
                    break;
                case "w_2_n*square_white":
                    splitIntoChunks(card.getItems(), 2, new ChunkCallback<CardItem>() {
                        @Override
                        public void onChunk(CardItem[] trunk, int index) {
                            pageEntities.add(new W2NSquareWhiteCardEntity(trunk[0], trunk[1]));
                        }
                    });
                    break;
                default:
                    Logger.warn("CardTAG", "parseCardList() style unknown~~~", card.getStyle());
                    break;
            }
        }

        // Renumbering after the whole list is built gives each entity an id derived from the
        // config's base, so a load call must have set layoutConfig first.
        DynamicPageAdapter.renumber(pageEntities, layoutConfig.getItemIdBase());
        view.onCardsLoaded(pageEntities);
    }

    /**
     * Fixes the element class so chunkList can create CardItem arrays.
     */
    private void splitIntoChunks(List<CardItem> items, int chunkSize, ChunkCallback<CardItem> callback) {
        chunkList(items, CardItem.class, chunkSize, callback);
    }

    /**
     * Calls back once per group of chunkSize consecutive items, passing the group index from 0. A
     * null or empty list produces no calls, so such a card contributes only its spacer and title.
     */
    public static <T> void chunkList(List<T> list, Class<T> componentType,
                                     int chunkSize, ChunkCallback<T> callback) {
        if (list == null || list.isEmpty()) {
            return;
        }

        int size = list.size();
        // Ceiling division: 7 items with chunkSize 2 gives 3 + 1 = 4 groups, the last holding item
        // 6 and a null.
        int trunkCount = size / chunkSize + (size % chunkSize > 0 ? 1 : 0);
        for (int i = 0; i < trunkCount; i++) {
            // Array.newInstance is needed because a T[] cannot be created from a type parameter;
            // each group gets a new array, so a callback may keep it.
            T[] elements = (T[]) Array.newInstance(componentType, chunkSize);
            for (int j = 0; j < chunkSize; j++) {
                int index = i * chunkSize + j;
                // Positions past the end of the list stay null in the final group.
                if (index < list.size()) {
                    elements[j] = list.get(index);
                }
            }
            callback.onChunk(elements, i);
        }
    }


    public interface CardView2 {
        void onTopLoaded(ChannelTopResult channelResponse);

        void onError(String msg);

        void onEmpty();

        void onCardsLoaded(List<PageEntity> entities);
    }

    /**
     * Receives one group of items and its zero-based position among the groups.
     */
    public interface ChunkCallback<T> {
        void onChunk(T[] trunk, int index);
    }
}
