/*
 * Holds one Android plurals resource ID, resolved through Resources.getQuantityString.
 */
package com.selnotro.zoom.api;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 0x7f120005;

    private R$plurals() {
    }
}
