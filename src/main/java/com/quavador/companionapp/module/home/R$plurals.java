/*
 * Holds one plurals resource id, 2131820544, as a compile-time constant.
 */
package com.quavador.companionapp.module.home;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131820544;

    private R$plurals() {
    }
}
