/*
 * Holds one int identifier constant for the plurals group, nothing else.
 */
package com.velbevan.workplus.skin.theme;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131886085;

    private R$plurals() {

    }
}
