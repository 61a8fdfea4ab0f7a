/*
 * Builds one horizontally scrolling row per tag group, each made of a grey name label followed by
 * chips for 全部 and the group's values. setTagGroups rebuilds everything from scratch. Tapping a
 * chip selects it within its own row only and reports the row index and the value through the
 * callback, with null for 全部. The callback is read at tap time, so it may be set before or after
 * the groups.
 */
package com.jaltalor.platform.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of filter tags: each row is a label group, its first entry the group's name, then "全部"
 * and the group's values. Choosing a value reports the group and the value, "全部" reports null.
 */
public class TagFilterView extends LinearLayout {
    private SelectCallback callback;

    public TagFilterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setSelectCallback(SelectCallback callback) {
        this.callback = callback;
    }

    /**
     * @param selected the position of the value each row starts with; 0 is "全部"
     */
    public void setTagGroups(int selected, List<List<String>> groups) {
        // Every call rebuilds all rows, so old chips and their listeners are dropped. Each group
        // needs at least its name entry, or get(0) and subList throw.
        removeAllViews();
        for (int index = 0; index < groups.size(); index++) {
            List<String> group = groups.get(index);
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            LinearLayout row = new LinearLayout(getContext());
            scroll.addView(row);
            final List<TextView> chips = new ArrayList<>();
            List<String> values = new ArrayList<>();
            // null stands for 全部 at position 0, so chip i matches value i; for a group of Genre,
            // Rock and Jazz, the values are null, Rock and Jazz.
            values.add(null);
            values.addAll(group.subList(1, group.size()));
            TextView name = createText(group.get(0));
            name.setTextColor(Color.GRAY);
            row.addView(name);
            for (int i = 0; i < values.size(); i++) {
                final String value = values.get(i);
                final int groupIndex = index;
                final TextView chip = createText(value == null ? "全部" : value);
                // The same selected position applies to every row, and a position past the end of
                // a row's values leaves none of that row's chips selected.
                chip.setSelected(i == selected);
                chip.setTextColor(i == selected ? 0xFFFF6633 : 0xFF333333);
                chip.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chips list belongs to one row, so a tap changes the selection only
                        // within that row; the name label is not in the list and is never
                        // highlighted.
                        for (TextView other : chips) {
                            other.setSelected(other == chip);
                            other.setTextColor(other == chip ? 0xFFFF6633 : 0xFF333333);
                        }
                        if (callback != null) {
                            callback.onSelect(groupIndex, value);
                        }
                    }
                });
                chips.add(chip);
                row.addView(chip);
            }
            addView(scroll);
        }
    }

    private TextView createText(String text) {
        TextView view = new TextView(getContext());
        // 8 dp of padding on every side, used for name labels and chips alike.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }

    public interface SelectCallback {
        void onSelect(int index, String selectTag);
    }
}
