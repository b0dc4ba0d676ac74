/*
 * Holds one named int constant in a holder class that cannot be instantiated.
 */
package com.velbevan.workplus.video;

public final class R$xml {
  public static final int permission_file_paths = 2132279310;

  private R$xml() {}
}
