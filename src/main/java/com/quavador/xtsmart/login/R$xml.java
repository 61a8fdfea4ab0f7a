/*
 * Holds int identifiers for seven XML resources as compile-time constants on a class that cannot
 * be instantiated. All share the upper half 0x7f16 and ascend, skipping 0x7f160001 to 0x7f160004
 * and 0x7f160006.
 */
package com.quavador.xtsmart.login;

public final class R$xml {
    public static final int file_paths = 0x7f160000;
    public static final int provider_paths = 0x7f160005;
    public static final int standalone_badge = 0x7f160007;
    public static final int standalone_badge_gravity_bottom_end = 0x7f160008;
    public static final int standalone_badge_gravity_bottom_start = 0x7f160009;
    public static final int standalone_badge_gravity_top_start = 0x7f16000a;
    public static final int standalone_badge_offset = 0x7f16000b;

    private R$xml() {
    }
}
