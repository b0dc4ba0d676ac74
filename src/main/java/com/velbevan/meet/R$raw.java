/*
 * Holds int identifiers for raw resource files named as fragment and vertex sources. Their values
 * skip numbers, for example 2131951618, so none can be computed from another.
 */
package com.velbevan.meet;

public final class R$raw {
    public static final int base_fragment = 2131951616;
    public static final int base_vertex = 2131951617;
    public static final int camera_fragment = 2131951619;
    public static final int camera_vertex = 2131951620;
    public static final int capture_vertex = 2131951621;
    public static final int effect_blackw_fragment = 2131951626;
    public static final int effect_soul_fragment = 2131951627;
    public static final int effect_zoom_vertex = 2131951628;

    private R$raw() {
    }
}
