/*
 * Holds navigation graph resource IDs as compile-time constants, four consecutive values from
 * 0x7f110000 to 0x7f110003.
 */
package com.melletix.k9.api;

public final class R$navigation
{

	private R$navigation()
	{
	}

	public static final int navigation_add_account = 0x7f110000;

	public static final int navigation_manage_folders = 0x7f110001;

	public static final int navigation_onboarding = 0x7f110002;

	public static final int navigation_settings = 0x7f110003;

}
