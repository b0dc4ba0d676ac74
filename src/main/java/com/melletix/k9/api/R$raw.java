/*
 * Holds the single raw resource ID, as a compile-time constant.
 */
package com.melletix.k9.api;

public final class R$raw
{

	private R$raw()
	{
	}

	public static final int changelog_master = 0x7f130007;

}
