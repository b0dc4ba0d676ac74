/*
 * Holds the IDs of menu resources as compile-time int constants, each with upper half 0x7f0f, for
 * handing to a menu inflation call; the class has no state and cannot be instantiated.
 */
package com.melletix.k9.api;

public final class R$menu
{

	private R$menu()
	{
	}

	public static final int account_settings_option = 0x7f0f0000;

	public static final int choose_folder_option = 0x7f0f0001;

	public static final int debug_settings_option = 0x7f0f0002;

	public static final int edit_identity_menu = 0x7f0f0003;

	public static final int folder_list_option = 0x7f0f0004;

	public static final int folder_settings_option = 0x7f0f0005;

	public static final int general_settings_option = 0x7f0f0006;

	public static final int manage_identities_context = 0x7f0f0007;

	public static final int manage_identities_option = 0x7f0f0008;

	/**
	 * Values skip 0x7f0f0009 here, and later 0x7f0f000e, so IDs cannot be assumed contiguous.
	 */
	public static final int message_compose_option = 0x7f0f000a;

	public static final int message_list_context = 0x7f0f000b;

	public static final int message_list_option = 0x7f0f000c;

	public static final int participant_overflow_menu = 0x7f0f000d;

	public static final int single_message_options = 0x7f0f000f;

	public static final int unread_widget_option = 0x7f0f0010;

}
