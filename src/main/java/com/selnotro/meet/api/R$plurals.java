/*
 * Holds the single plurals resource id, read statically as a compile-time constant.
 */
package com.selnotro.meet.api;

public final class R$plurals {

  public static final int mtrl_badge_content_description = 0x7f120005;

  private R$plurals() {}
}
