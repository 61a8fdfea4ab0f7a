/*
 * Passes its buttons to ScrollNavData, which copies them and treats null as empty, and keeps that
 * class's row type.
 */
package com.jaltalor.platform.dynamicpage.entity.list;

import com.jaltalor.platform.dynamicpage.model.nav.NavItem;
import com.jaltalor.platform.dynamicpage.model.nav.ScrollNavData;

import java.util.List;

/**
 * A channel's navigation buttons.
 */
public class NavigationEntity extends ScrollNavData {

    public NavigationEntity(List<NavItem> items) {
        super(items);
    }
}
