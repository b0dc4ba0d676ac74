/*
 * Holds the ID of the single plural-string resource this module references.
 */
package com.velbevan.workplus.vpn;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f120005;

  private R$plurals() {}
}
