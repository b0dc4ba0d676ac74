/*
 * Holds a single named int constant and blocks instantiation with a private constructor.
 */
package com.velbevan.workplus.ui.component;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131886085;

    private R$plurals() {}
}
