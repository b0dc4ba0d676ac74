/*
 * Holds style and theme resource IDs, all under 0x7f15, as compile-time int constants; javac
 * inlines them into every class that reads them, so the values must match the built resource
 * table. No method reads them here; they exist to be passed where a style or theme resource is
 * expected, such as setting an activity theme.
 */
package com.melletix.k9.api;

public final class R$style
{

	/**
	 * Private constructor blocks instantiation; only the static fields are meant to be read.
	 */
	private R$style()
	{
	}

	public static final int ActionBarCustomViewSubTitleTextAppearance = 0x7f150000;

	public static final int ActionBarCustomViewTitleTextAppearance = 0x7f150001;

	public static final int AttachmentCard = 0x7f150014;

	public static final int AttachmentView = 0x7f150015;

	/**
	 * ComposeEditText, ComposeEditTextLarge and ComposeTextLabel take consecutive values
	 * 0x7f150129 to 0x7f15012b.
	 */
	public static final int ComposeEditText = 0x7f150129;

	public static final int ComposeEditTextLarge = 0x7f15012a;

	public static final int ComposeTextLabel = 0x7f15012b;

	public static final int InputLabel = 0x7f15015b;

	public static final int MessageStarStyle = 0x7f150174;

	public static final int NegativeBulletPoint = 0x7f150175;

	public static final int NeutralBulletPoint = 0x7f150176;

	public static final int PositiveBulletPoint = 0x7f150191;

	public static final int RecipientEditText = 0x7f1501b5;

	public static final int TextAppearance_K9_Large = 0x7f150244;

	public static final int TextAppearance_K9_Medium = 0x7f150245;

	public static final int TextAppearance_K9_MediumLarge = 0x7f150246;

	public static final int TextAppearance_K9_MediumSmall = 0x7f150247;

	public static final int TextAppearance_K9_Small = 0x7f150248;

	/**
	 * ThemeOverlay_K9_Toolbar at 0x7f150318 is declared before the Theme_K9_ group yet has a
	 * higher value than all of it, 0x7f1502b7 to 0x7f1502c4, so declaration order says nothing
	 * about numeric order.
	 */
	public static final int ThemeOverlay_K9_Toolbar = 0x7f150318;

	public static final int Theme_K9_Dark = 0x7f1502b7;

	public static final int Theme_K9_Dark_Base = 0x7f1502b8;

	public static final int Theme_K9_Dark_Common = 0x7f1502b9;

	public static final int Theme_K9_DayNight = 0x7f1502ba;

	public static final int Theme_K9_Dialog_Dark = 0x7f1502bb;

	public static final int Theme_K9_Dialog_DayNight = 0x7f1502bc;

	public static final int Theme_K9_Dialog_Light = 0x7f1502bd;

	public static final int Theme_K9_Dialog_Translucent_Dark = 0x7f1502be;

	public static final int Theme_K9_Dialog_Translucent_DayNight = 0x7f1502bf;

	public static final int Theme_K9_Dialog_Translucent_Light = 0x7f1502c0;

	public static final int Theme_K9_Light = 0x7f1502c1;

	public static final int Theme_K9_Light_Base = 0x7f1502c2;

	public static final int Theme_K9_Light_Common = 0x7f1502c3;

	public static final int Theme_K9_Startup = 0x7f1502c4;

	public static final int UnreadWidgetContainer = 0x7f150380;

	public static final int UnreadWidgetTextView = 0x7f150381;

	public static final int Widget_K9_Toolbar = 0x7f1503e1;

	public static final int Widget_MaterialDrawerHeaderStyle_K9 = 0x7f1504fc;

	public static final int Widget_MaterialDrawerHeaderStyle_K9_Dark = 0x7f1504fd;

	public static final int Widget_MaterialDrawerHeaderStyle_K9_Light = 0x7f1504fe;

	public static final int Widget_MaterialDrawerStyle_K9 = 0x7f150500;

	public static final int Widget_MaterialDrawerStyle_K9_Dark = 0x7f150501;

	public static final int Widget_MaterialDrawerStyle_K9_Light = 0x7f150502;

	/**
	 * Declared last, but 0x7f150173 is one below MessageStarStyle at 0x7f150174, and no other
	 * field in this class shares it.
	 */
	public static final int MessageComposeHighlight = 0x7f150173;

}
