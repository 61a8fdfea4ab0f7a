/*
 * A navigation button with public, mutable fields; getClickData builds a fresh request from their
 * current values on each call.
 */
package com.jaltalor.platform.dynamicpage.model.nav;

import com.jaltalor.platform.dynamicpage.RequestParams;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;

/**
 * One button of the navigation grid and what it opens.
 */
public class NavItem {
    public String title;
    public String imageUrl;
    public int type;
    public String target;
    public String code;
    public String name;

    public ParamsBuilder getClickData() {
        // The title serves as the request's extra. The builder, the fields and a trailing 0 all go
        // to RequestParams.buildParams, whose result is returned.
        return RequestParams.buildParams(new ParamsBuilder(type, target, title), target, type, title, code, name, 0);
    }
}
