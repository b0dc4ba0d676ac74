/*
 * Holds int identifiers for three plural string resources, which Android looks up by a quantity.
 */
package com.velbevan.meet;

public final class R$plurals {
    public static final int exo_controls_fastforward_by_amount_description = 2131886083;
    public static final int exo_controls_rewind_by_amount_description = 2131886084;
    public static final int mtrl_badge_content_description = 2131886085;

    private R$plurals() {
    }
}
