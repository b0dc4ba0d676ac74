/*
 * Holds plurals resource IDs, under 0x7f12, as compile-time constants for quantity-string lookups,
 * where a count picks the grammatical form.
 */
package com.melletix.k9.api;

public final class R$plurals
{

	private R$plurals()
	{
	}

	public static final int dialog_confirm_delete_messages = 0x7f120001;

	public static final int dialog_confirm_spam_message = 0x7f120002;

	public static final int notification_new_messages_title = 0x7f120006;

	public static final int remote_search_downloading = 0x7f120007;

	public static final int remote_search_downloading_limited = 0x7f120008;

	public static final int settings_import_password_prompt = 0x7f120009;

	/**
	 * Declared last, yet it has the lowest value in the class, 0x7f120000.
	 */
	public static final int copy_address_to_clipboard = 0x7f120000;

}
