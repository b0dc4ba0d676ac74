/*
 * Holds mipmap drawable IDs, all under 0x7f10, as compile-time constants; referencing classes
 * embed the numbers, so they must match the built resources.
 */
package com.melletix.k9.api;

public final class R$mipmap
{

	private R$mipmap()
	{
	}

	public static final int ic_launcher = 0x7f100083;

	public static final int icon = 0x7f100086;

	public static final int icon_calendar_meeting_accept = 0x7f1000fb;

	public static final int icon_calendar_meeting_later = 0x7f1000fc;

	public static final int icon_calendar_meeting_location = 0x7f1000fd;

	public static final int icon_calendar_meeting_reject = 0x7f1000fe;

	public static final int icon_calendar_meeting_time = 0x7f1000ff;

}
