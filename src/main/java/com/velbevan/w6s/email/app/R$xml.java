/*
 * Names XML-defined settings screens, file provider paths, widget descriptions and security
 * configuration by fixed int identifiers. Each one is a compile-time constant, so code that refers
 * to it stores the number itself and must be recompiled if the value changes.
 */
package com.velbevan.w6s.email.app;

public final class R$xml {
  public static final int account_settings = 0x7f180000;

  public static final int config = 0x7f180002;

  public static final int decrypted_file_provider_paths = 0x7f180003;

  public static final int device_admin = 0x7f180005;

  public static final int empty_preferences = 0x7f180006;

  public static final int folder_settings_preferences = 0x7f180009;

  public static final int general_settings = 0x7f18000a;

  public static final int image_share_filepaths = 0x7f18000b;

  public static final int message_list_widget_info = 0x7f18000c;

  public static final int network_security_config = 0x7f18000d;

  public static final int permission_file_paths = 0x7f18000e;

  public static final int providers = 0x7f180010;

  public static final int searchable = 0x7f180012;

  public static final int temp_file_provider_paths = 0x7f180014;

  public static final int unread_widget_configuration = 0x7f180015;

  public static final int unread_widget_info = 0x7f180016;

  /**
   * The private constructor keeps this constants-only holder from being instantiated.
   */
  private R$xml() {}
}
