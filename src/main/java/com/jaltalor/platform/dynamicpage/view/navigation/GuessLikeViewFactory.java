/*
 * Builds and sizes the item views of GuessLikeAdapter. createView makes a GuessLikeItemView from
 * the adapter's context for every view type, and bindView gives each holder's view wrap-content
 * width and height, so each card keeps its own size in the horizontal row.
 */
package com.jaltalor.platform.dynamicpage.view.navigation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;

public class GuessLikeViewFactory extends BaseAdapter2.ViewFactory {

    private final GuessLikeAdapter guessLikeAdapter;

    public GuessLikeViewFactory(GuessLikeAdapter guessLikeAdapter) {
        this.guessLikeAdapter = guessLikeAdapter;
    }

    @Override
    public View createView(int viewType) {
        return new GuessLikeView.GuessLikeItemView(guessLikeAdapter.getAdapterContext());
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
    }
}
