/*
 * Holds the constant integer id of one plurals resource.
 */
package com.velbevan.workplus.character.recognition;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f120005;

  private R$plurals() {}
}
