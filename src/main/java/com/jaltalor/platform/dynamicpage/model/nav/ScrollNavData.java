/*
 * A navigation row that copies the given buttons into its own list. A null list gives an empty
 * row, and later changes to the caller's list are not seen.
 */
package com.jaltalor.platform.dynamicpage.model.nav;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of a paged navigation grid.
 */
public class ScrollNavData extends PageEntity {
    public final List<NavItem> items = new ArrayList<>();

    public ScrollNavData(List<NavItem> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getType() {
        return 772;
    }
}
