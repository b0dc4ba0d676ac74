/*
 * Holds three named int constants, rising in value, in a holder class that cannot be instantiated.
 */
package com.velbevan.workplus.video;

public final class R$plurals {
  public static final int exo_controls_fastforward_by_amount_description = 2131886083;

  public static final int exo_controls_rewind_by_amount_description = 2131886084;

  public static final int mtrl_badge_content_description = 2131886085;

  private R$plurals() {}
}
