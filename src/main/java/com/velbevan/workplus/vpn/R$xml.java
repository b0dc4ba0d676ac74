/*
 * Holds the ID of the single XML resource this module references.
 */
package com.velbevan.workplus.vpn;

public final class R$xml {
  public static final int permission_file_paths = 0x7f18000e;

  private R$xml() {}
}
