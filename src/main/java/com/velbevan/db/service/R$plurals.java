/*
 * Holds a plurals id, read through Resources.getQuantityString with a count.
 */
package com.velbevan.db.service;

public final class R$plurals {

    public static final int mtrl_badge_content_description = 0x7f120005;

    private R$plurals() {}
}
