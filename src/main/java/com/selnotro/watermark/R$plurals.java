/*
 * Holds one compile-time int id for a plurals resource; not instantiable.
 */
package com.selnotro.watermark;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f120005;

  private R$plurals() {}
}
