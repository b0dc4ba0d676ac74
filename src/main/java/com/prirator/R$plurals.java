/*
 * Holds one int id, set in the static initializer below.
 */
package com.prirator;

public final class R$plurals {
    public static final int mtrl_badge_content_description;

    static {
        mtrl_badge_content_description = 2131886085;
    }

    private R$plurals() {
    }
}
