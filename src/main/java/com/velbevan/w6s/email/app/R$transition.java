/*
 * Holds one int identifier for a transition entry as a static constant.
 */
package com.velbevan.w6s.email.app;

public final class R$transition {
  public static final int transfer_transitions = 0x7f170000;

  private R$transition() {}
}
