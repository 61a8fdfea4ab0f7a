package com.jaltalor.platform.dynamicpage;

import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;

public class RequestParams {

    /**
     * The id is always str. Types 7 and 8 become category 2817. Types 23 and 26 take their name
     * from str4 instead of str2. Type 2 depends on str3, and every other type passes through
     * unchanged.
     */
    public static ParamsBuilder buildParams(ParamsBuilder paramsBuilder, String str, int i, String str2, String str3, String str4, int i2) {
        if (i != 2) {
            if (i == 4) {
                applyBasic(paramsBuilder, str, 4, str2);
            } else if (i != 23) {
                if (i != 26) {
                    if (i != 7 && i != 8) {
                        applyBasic(paramsBuilder, str, i, str2);
                    } else {
                        applyBasic(paramsBuilder, str, 2817, str2);
                    }
                } else {
                    applyBasic(paramsBuilder, str, 26, str4);
                }
            } else {
                applyBasic(paramsBuilder, str, 23, str4);
            }
        } else {
            applyWithCode(paramsBuilder, str, i, str2, str3, str4);
        }
        return paramsBuilder;
    }

    /**
     * str3 must be non-null, since its methods are called on it directly. The code "100008"
     * selects category 257 named by str4. Any other code keeps type 2 named by str2.
     */
    private static void applyWithCode(ParamsBuilder paramsBuilder, String str, int i, String str2, String str3, String str4) {
        str3.hashCode();
        if (!str3.equals("100008")) {
            applyBasic(paramsBuilder, str, i, str2);
            return;
        }
        paramsBuilder.setCategory(257);
        paramsBuilder.setName(str4);
        paramsBuilder.setId(str);
    }

    private static void applyBasic(ParamsBuilder paramsBuilder, String str, int i, String str2) {
        paramsBuilder.setCategory(i);
        paramsBuilder.setName(str2);
        paramsBuilder.setId(str);
    }
}
