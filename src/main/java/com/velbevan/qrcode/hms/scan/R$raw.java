/*
 * Holds one raw resource ID, usable with Resources.openRawResource.
 */
package com.velbevan.qrcode.hms.scan;

public final class R$raw {
  private R$raw() {}

  public static final int ml_beep = 2131951630;
}
