/*
 * Holds two xml-type resource IDs that share package byte 0x7f and type byte 0x18.
 */
package com.velbevan.webview;

public final class R$xml {
  public static final int config = 0x7f180002;

  public static final int permission_file_paths = 0x7f18000e;

  private R$xml() {
  }
}
