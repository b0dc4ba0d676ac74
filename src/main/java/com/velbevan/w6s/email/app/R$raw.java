/*
 * Holds two int identifiers for changelog entries as static constants.
 */
package com.velbevan.w6s.email.app;

public final class R$raw {
  public static final int changelog = 0x7f130006;

  public static final int changelog_master = 0x7f130007;

  private R$raw() {}
}
