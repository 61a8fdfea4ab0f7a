/*
 * Adapter for the horizontal list of CardInfo cards inside a GuessLikeView; it hands its context
 * to the GuessLikeViewFactory it creates, which builds each card view.
 */
package com.jaltalor.platform.dynamicpage.view.navigation;

import android.content.Context;

import com.jaltalor.platform.dynamicpage.model.card.CardInfo;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;

/**
 * function：猜你喜欢列表的适配器
 */
public class GuessLikeAdapter extends BaseAdapter2<CardInfo> {

    private final GuessLikeView guessLikeView;

    public GuessLikeAdapter(GuessLikeView guessLikeView, Context context) {
        super(context);
        this.guessLikeView = guessLikeView;
    }

    /**
     * The factory holds only this adapter, so this is how it gets a Context to build each item
     * view.
     */
    public Context getAdapterContext() {
        return context;
    }

    @Override
    public BaseAdapter2.ViewFactory createViewFactory() {
        return new GuessLikeViewFactory(GuessLikeAdapter.this);
    }
}
