/*
 * Holds the single plurals resource ID used for quantity-dependent string lookups.
 */
package com.velbevan.w6s.email.api;

public final class R$plurals {
    public static final int mtrl_badge_content_description=0x7f120005;

    private R$plurals() {
    }
}
