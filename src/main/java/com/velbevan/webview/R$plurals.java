/*
 * Holds one plurals-type resource ID, with type byte 0x12 in 0x7f120005.
 */
package com.velbevan.webview;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f120005;

  private R$plurals() {
  }
}
