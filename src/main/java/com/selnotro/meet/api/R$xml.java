/*
 * Holds the single XML resource id, read statically as a compile-time constant.
 */
package com.selnotro.meet.api;

public final class R$xml {

  public static final int permission_file_paths = 0x7f18000e;

  private R$xml() {}
}
