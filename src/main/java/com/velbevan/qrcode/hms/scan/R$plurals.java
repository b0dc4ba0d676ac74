/*
 * Holds one plurals resource ID for Android's quantity-string lookup.
 */
package com.velbevan.qrcode.hms.scan;

public final class R$plurals {
  private R$plurals() {}

  /**
   * As a plurals ID it suits Resources.getQuantityString, which picks a form by count.
   */
  public static final int mtrl_badge_content_description = 2131886085;
}
