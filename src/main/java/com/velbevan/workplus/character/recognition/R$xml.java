/*
 * Holds the constant integer id of one XML resource.
 */
package com.velbevan.workplus.character.recognition;

public final class R$xml {
  public static final int permission_file_paths = 0x7f18000e;

  private R$xml() {}
}
