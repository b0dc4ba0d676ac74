/*
 * Holds one XML resource ID, readable through Resources.getXml as a parser.
 */
package com.velbevan.qrcode.hms.scan;

public final class R$xml {
  private R$xml() {}

  public static final int permission_file_paths = 2132279310;
}
