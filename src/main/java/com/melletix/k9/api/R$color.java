/*
 * Declares named integer constants that identify colour entries, one per palette shade plus a few
 * interface colours. The class has no state and no behaviour. Every member is a public static
 * final int set from a literal, so javac treats each one as a compile-time constant and copies its
 * value into any class that reads it. A changed value therefore reaches callers only after they
 * are recompiled. The IDs ascend in declaration order, which matches the order the names sort in,
 * but they are not contiguous.
 */
package com.melletix.k9.api;

/**
 * The $ is an ordinary identifier character, so this top-level class has the same binary name as a
 * nested class color inside a class R of this package, and the two could not both be compiled
 * here. Being final, it cannot be extended to add more constants.
 */
public final class R$color {
	public static final int icon_background = 0x7f060339;
	/**
	 * This ID is six above icon_background (0x33f - 0x339), so neighbouring constants cannot be
	 * derived from one another by adding one.
	 */
	public static final int light_black = 0x7f06033f;
	/**
	 * Each material_ palette takes ten IDs, with the shades in the order 100, 200, 300, 400, 50,
	 * 500 through 900, because the names sort as text. Here amber 100 is 0x7f060499 and amber 900
	 * is 0x7f0604a2, nine above it.
	 */
	public static final int material_amber_100 = 0x7f060499;
	public static final int material_amber_200 = 0x7f06049a;
	public static final int material_amber_300 = 0x7f06049b;
	public static final int material_amber_400 = 0x7f06049c;
	/**
	 * Shade 50, the lightest by name, sits at 0x7f06049d, between 400 (0x7f06049c) and 500
	 * (0x7f06049e), so looping over the IDs numerically does not visit the shades from light to
	 * dark.
	 */
	public static final int material_amber_50 = 0x7f06049d;
	public static final int material_amber_500 = 0x7f06049e;
	public static final int material_amber_600 = 0x7f06049f;
	public static final int material_amber_700 = 0x7f0604a0;
	public static final int material_amber_800 = 0x7f0604a1;
	public static final int material_amber_900 = 0x7f0604a2;
	/**
	 * Blue starts at 0x7f0604a3, exactly one past amber 900, so these two palettes happen to
	 * touch; that does not hold everywhere below.
	 */
	public static final int material_blue_100 = 0x7f0604a3;
	public static final int material_blue_200 = 0x7f0604a4;
	public static final int material_blue_300 = 0x7f0604a5;
	public static final int material_blue_400 = 0x7f0604a6;
	public static final int material_blue_50 = 0x7f0604a7;
	public static final int material_blue_500 = 0x7f0604a8;
	public static final int material_blue_600 = 0x7f0604a9;
	public static final int material_blue_700 = 0x7f0604aa;
	public static final int material_blue_800 = 0x7f0604ab;
	public static final int material_blue_900 = 0x7f0604ac;
	public static final int material_blue_gray_100 = 0x7f0604ad;
	public static final int material_blue_gray_200 = 0x7f0604ae;
	public static final int material_blue_gray_300 = 0x7f0604af;
	public static final int material_blue_gray_400 = 0x7f0604b0;
	public static final int material_blue_gray_50 = 0x7f0604b1;
	public static final int material_blue_gray_500 = 0x7f0604b2;
	public static final int material_blue_gray_600 = 0x7f0604b3;
	public static final int material_blue_gray_700 = 0x7f0604b4;
	public static final int material_blue_gray_800 = 0x7f0604b5;
	public static final int material_blue_gray_900 = 0x7f0604b6;
	/**
	 * Brown 100 is 0x7f0604ba while blue gray 900 is 0x7f0604b6, a step of four, so code that
	 * walks from one palette to the next by ID arithmetic would land on values this class does not
	 * declare.
	 */
	public static final int material_brown_100 = 0x7f0604ba;
	public static final int material_brown_200 = 0x7f0604bb;
	public static final int material_brown_300 = 0x7f0604bc;
	public static final int material_brown_400 = 0x7f0604bd;
	public static final int material_brown_50 = 0x7f0604be;
	public static final int material_brown_500 = 0x7f0604bf;
	public static final int material_brown_600 = 0x7f0604c0;
	public static final int material_brown_700 = 0x7f0604c1;
	public static final int material_brown_800 = 0x7f0604c2;
	public static final int material_brown_900 = 0x7f0604c3;
	/**
	 * Cyan begins two above brown 900 (0x7f0604c3 to 0x7f0604c5), another gap in the sequence.
	 */
	public static final int material_cyan_100 = 0x7f0604c5;
	public static final int material_cyan_200 = 0x7f0604c6;
	public static final int material_cyan_300 = 0x7f0604c7;
	public static final int material_cyan_400 = 0x7f0604c8;
	public static final int material_cyan_50 = 0x7f0604c9;
	public static final int material_cyan_500 = 0x7f0604ca;
	public static final int material_cyan_600 = 0x7f0604cb;
	public static final int material_cyan_700 = 0x7f0604cc;
	public static final int material_cyan_800 = 0x7f0604cd;
	public static final int material_cyan_900 = 0x7f0604ce;
	public static final int material_deep_orange_100 = 0x7f0604cf;
	public static final int material_deep_orange_200 = 0x7f0604d0;
	public static final int material_deep_orange_300 = 0x7f0604d1;
	public static final int material_deep_orange_400 = 0x7f0604d2;
	public static final int material_deep_orange_50 = 0x7f0604d3;
	public static final int material_deep_orange_500 = 0x7f0604d4;
	public static final int material_deep_orange_600 = 0x7f0604d5;
	public static final int material_deep_orange_700 = 0x7f0604d6;
	public static final int material_deep_orange_800 = 0x7f0604d7;
	public static final int material_deep_orange_900 = 0x7f0604d8;
	public static final int material_deep_purple_100 = 0x7f0604d9;
	public static final int material_deep_purple_200 = 0x7f0604da;
	public static final int material_deep_purple_300 = 0x7f0604db;
	public static final int material_deep_purple_400 = 0x7f0604dc;
	public static final int material_deep_purple_50 = 0x7f0604dd;
	public static final int material_deep_purple_500 = 0x7f0604de;
	public static final int material_deep_purple_600 = 0x7f0604df;
	public static final int material_deep_purple_700 = 0x7f0604e0;
	public static final int material_deep_purple_800 = 0x7f0604e1;
	public static final int material_deep_purple_900 = 0x7f0604e2;
	/**
	 * This name sorts between the deep_purple and gray palettes, which is why a colour that is not
	 * a palette shade sits inside the material_ block; its ID 0x7f0604e7 is five past deep purple
	 * 900.
	 */
	public static final int material_drawer_profile_icon = 0x7f0604e7;
	/**
	 * Gray jumps to 0x7f06052a, 67 above the drawer icon, which is the largest gap inside the
	 * material_ block.
	 */
	public static final int material_gray_100 = 0x7f06052a;
	public static final int material_gray_200 = 0x7f06052b;
	public static final int material_gray_300 = 0x7f06052c;
	public static final int material_gray_400 = 0x7f06052d;
	public static final int material_gray_50 = 0x7f06052e;
	public static final int material_gray_500 = 0x7f06052f;
	public static final int material_gray_600 = 0x7f060530;
	public static final int material_gray_700 = 0x7f060531;
	public static final int material_gray_800 = 0x7f060532;
	public static final int material_gray_900 = 0x7f060533;
	public static final int material_green_100 = 0x7f060534;
	public static final int material_green_200 = 0x7f060535;
	public static final int material_green_300 = 0x7f060536;
	public static final int material_green_400 = 0x7f060537;
	public static final int material_green_50 = 0x7f060538;
	public static final int material_green_500 = 0x7f060539;
	public static final int material_green_600 = 0x7f06053a;
	public static final int material_green_700 = 0x7f06053b;
	public static final int material_green_800 = 0x7f06053c;
	public static final int material_green_900 = 0x7f06053d;
	/**
	 * Indigo starts twelve above green 900 (0x7f06053d to 0x7f060549).
	 */
	public static final int material_indigo_100 = 0x7f060549;
	public static final int material_indigo_200 = 0x7f06054a;
	public static final int material_indigo_300 = 0x7f06054b;
	public static final int material_indigo_400 = 0x7f06054c;
	public static final int material_indigo_50 = 0x7f06054d;
	public static final int material_indigo_500 = 0x7f06054e;
	public static final int material_indigo_600 = 0x7f06054f;
	public static final int material_indigo_700 = 0x7f060550;
	public static final int material_indigo_800 = 0x7f060551;
	public static final int material_indigo_900 = 0x7f060552;
	public static final int material_light_blue_100 = 0x7f060553;
	public static final int material_light_blue_200 = 0x7f060554;
	public static final int material_light_blue_300 = 0x7f060555;
	public static final int material_light_blue_400 = 0x7f060556;
	public static final int material_light_blue_50 = 0x7f060557;
	public static final int material_light_blue_500 = 0x7f060558;
	public static final int material_light_blue_600 = 0x7f060559;
	public static final int material_light_blue_700 = 0x7f06055a;
	public static final int material_light_blue_800 = 0x7f06055b;
	public static final int material_light_blue_900 = 0x7f06055c;
	public static final int material_light_green_100 = 0x7f06055d;
	public static final int material_light_green_200 = 0x7f06055e;
	public static final int material_light_green_300 = 0x7f06055f;
	public static final int material_light_green_400 = 0x7f060560;
	public static final int material_light_green_50 = 0x7f060561;
	public static final int material_light_green_500 = 0x7f060562;
	public static final int material_light_green_600 = 0x7f060563;
	public static final int material_light_green_700 = 0x7f060564;
	public static final int material_light_green_800 = 0x7f060565;
	public static final int material_light_green_900 = 0x7f060566;
	public static final int material_lime_100 = 0x7f060567;
	public static final int material_lime_200 = 0x7f060568;
	public static final int material_lime_300 = 0x7f060569;
	public static final int material_lime_400 = 0x7f06056a;
	public static final int material_lime_50 = 0x7f06056b;
	public static final int material_lime_500 = 0x7f06056c;
	public static final int material_lime_600 = 0x7f06056d;
	public static final int material_lime_700 = 0x7f06056e;
	public static final int material_lime_800 = 0x7f06056f;
	public static final int material_lime_900 = 0x7f060570;
	/**
	 * Orange begins eleven past lime 900 (0x7f060570 to 0x7f06057b); pink, purple and red then
	 * follow one another with no gaps.
	 */
	public static final int material_orange_100 = 0x7f06057b;
	public static final int material_orange_200 = 0x7f06057c;
	public static final int material_orange_300 = 0x7f06057d;
	public static final int material_orange_400 = 0x7f06057e;
	public static final int material_orange_50 = 0x7f06057f;
	public static final int material_orange_500 = 0x7f060580;
	public static final int material_orange_600 = 0x7f060581;
	public static final int material_orange_700 = 0x7f060582;
	public static final int material_orange_800 = 0x7f060583;
	public static final int material_orange_900 = 0x7f060584;
	public static final int material_pink_100 = 0x7f060585;
	public static final int material_pink_200 = 0x7f060586;
	public static final int material_pink_300 = 0x7f060587;
	public static final int material_pink_400 = 0x7f060588;
	public static final int material_pink_50 = 0x7f060589;
	public static final int material_pink_500 = 0x7f06058a;
	public static final int material_pink_600 = 0x7f06058b;
	public static final int material_pink_700 = 0x7f06058c;
	public static final int material_pink_800 = 0x7f06058d;
	public static final int material_pink_900 = 0x7f06058e;
	public static final int material_purple_100 = 0x7f06058f;
	public static final int material_purple_200 = 0x7f060590;
	public static final int material_purple_300 = 0x7f060591;
	public static final int material_purple_400 = 0x7f060592;
	public static final int material_purple_50 = 0x7f060593;
	public static final int material_purple_500 = 0x7f060594;
	public static final int material_purple_600 = 0x7f060595;
	public static final int material_purple_700 = 0x7f060596;
	public static final int material_purple_800 = 0x7f060597;
	public static final int material_purple_900 = 0x7f060598;
	public static final int material_red_100 = 0x7f060599;
	public static final int material_red_200 = 0x7f06059a;
	public static final int material_red_300 = 0x7f06059b;
	public static final int material_red_400 = 0x7f06059c;
	public static final int material_red_50 = 0x7f06059d;
	public static final int material_red_500 = 0x7f06059e;
	public static final int material_red_600 = 0x7f06059f;
	public static final int material_red_700 = 0x7f0605a0;
	public static final int material_red_800 = 0x7f0605a1;
	public static final int material_red_900 = 0x7f0605a2;
	/**
	 * Teal starts seven past red 900, and yellow starts six past teal 900, at 0x7f0605b8.
	 */
	public static final int material_teal_100 = 0x7f0605a9;
	public static final int material_teal_200 = 0x7f0605aa;
	public static final int material_teal_300 = 0x7f0605ab;
	public static final int material_teal_400 = 0x7f0605ac;
	public static final int material_teal_50 = 0x7f0605ad;
	public static final int material_teal_500 = 0x7f0605ae;
	public static final int material_teal_600 = 0x7f0605af;
	public static final int material_teal_700 = 0x7f0605b0;
	public static final int material_teal_800 = 0x7f0605b1;
	public static final int material_teal_900 = 0x7f0605b2;
	public static final int material_yellow_100 = 0x7f0605b8;
	public static final int material_yellow_200 = 0x7f0605b9;
	public static final int material_yellow_300 = 0x7f0605ba;
	public static final int material_yellow_400 = 0x7f0605bb;
	public static final int material_yellow_50 = 0x7f0605bc;
	public static final int material_yellow_500 = 0x7f0605bd;
	public static final int material_yellow_600 = 0x7f0605be;
	public static final int material_yellow_700 = 0x7f0605bf;
	public static final int material_yellow_800 = 0x7f0605c0;
	public static final int material_yellow_900 = 0x7f0605c1;
	/**
	 * The message_list_widget_ colours follow yellow 900 (0x7f0605c1) directly as five consecutive
	 * IDs from 0x7f0605c2 to 0x7f0605c6, with read and unread text as separate entries.
	 */
	public static final int message_list_widget_divider = 0x7f0605c2;
	public static final int message_list_widget_header_background = 0x7f0605c3;
	public static final int message_list_widget_header_text = 0x7f0605c4;
	public static final int message_list_widget_text_read = 0x7f0605c5;
	public static final int message_list_widget_text_unread = 0x7f0605c6;
	/**
	 * The status_ colours jump to 0x7f060687, well past the widget entries.
	 */
	public static final int status_error_cross = 0x7f060687;
	public static final int status_ok_checkmark = 0x7f060688;
	/**
	 * This ID is two above status_ok_checkmark rather than one, so the three status IDs are not a
	 * run of consecutive values.
	 */
	public static final int status_todo_chevron = 0x7f06068a;
	/**
	 * The constructor is private and empty so the class is never instantiated; all access goes
	 * through the static fields.
	 */
	private R$color() {}
}
