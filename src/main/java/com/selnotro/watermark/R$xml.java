/*
 * Holds one compile-time int id for an xml resource; not instantiable.
 */
package com.selnotro.watermark;

public final class R$xml {
  public static final int permission_file_paths = 0x7f18000e;

  private R$xml() {}
}
