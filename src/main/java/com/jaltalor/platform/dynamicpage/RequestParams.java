package com.jaltalor.platform.dynamicpage;

import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;

public class RequestParams {

    /**
     * The id is always the given id. Types 7 and 8 become category 2817. Types 23 and 26 take their name
     * from name instead of title. Type 2 depends on code, and every other type passes through
     * unchanged.
     */
    public static ParamsBuilder buildParams(ParamsBuilder paramsBuilder, String id, int type, String title, String code, String name, int unused) {
        if (type != 2) {
            if (type == 4) {
                applyBasic(paramsBuilder, id, 4, title);
            } else if (type != 23) {
                if (type != 26) {
                    if (type != 7 && type != 8) {
                        applyBasic(paramsBuilder, id, type, title);
                    } else {
                        applyBasic(paramsBuilder, id, 2817, title);
                    }
                } else {
                    applyBasic(paramsBuilder, id, 26, name);
                }
            } else {
                applyBasic(paramsBuilder, id, 23, name);
            }
        } else {
            applyWithCode(paramsBuilder, id, type, title, code, name);
        }
        return paramsBuilder;
    }

    /**
     * code must be non-null, since its methods are called on it directly. The code "100008"
     * selects category 257 named by name. Any other code keeps type 2 named by title.
     */
    private static void applyWithCode(ParamsBuilder paramsBuilder, String id, int type, String title, String code, String name) {
        code.hashCode();
        if (!code.equals("100008")) {
            applyBasic(paramsBuilder, id, type, title);
            return;
        }
        paramsBuilder.setCategory(257);
        paramsBuilder.setName(name);
        paramsBuilder.setId(id);
    }

    private static void applyBasic(ParamsBuilder paramsBuilder, String id, int category, String name) {
        paramsBuilder.setCategory(category);
        paramsBuilder.setName(name);
        paramsBuilder.setId(id);
    }
}
