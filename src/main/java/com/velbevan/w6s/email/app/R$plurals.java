/*
 * Names plural-form texts, such as delete and spam confirmations or download progress, by fixed
 * int identifiers that callers read statically, without creating an instance.
 */
package com.velbevan.w6s.email.app;

public final class R$plurals {
  public static final int copy_address_to_clipboard = 0x7f120000;

  public static final int dialog_confirm_delete_messages = 0x7f120001;

  public static final int dialog_confirm_spam_message = 0x7f120002;

  public static final int mtrl_badge_content_description = 0x7f120005;

  public static final int notification_new_messages_title = 0x7f120006;

  public static final int remote_search_downloading = 0x7f120007;

  public static final int remote_search_downloading_limited = 0x7f120008;

  public static final int settings_import_password_prompt = 0x7f120009;

  /**
   * The private constructor means no instance of this constants-only holder can be created.
   */
  private R$plurals() {}
}
