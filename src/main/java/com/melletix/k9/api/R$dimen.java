/*
 * Declares compile-time int constants naming dimension entries such as margins, paddings, spacings
 * and a swipe threshold. javac inlines them into callers. Every value begins with 0x7f07 and
 * ascends in the order the names sort.
 */
package com.melletix.k9.api;

public final class R$dimen {
	public static final int account_setup_margin_between_items_incoming_and_outgoing = 0x7f070052;
	public static final int button_minWidth = 0x7f07005d;
	public static final int floatingActionButtonMargin = 0x7f070156;
	public static final int floatingActionButtonSpacing = 0x7f070157;
	public static final int highlight_radius = 0x7f070169;
	public static final int input_label_horizontal_spacing = 0x7f070170;
	public static final int input_label_vertical_spacing = 0x7f070171;
	public static final int messageListSwipeIconPadding = 0x7f0702b2;
	public static final int messageListSwipeTextPadding = 0x7f0702b3;
	public static final int messageListSwipeThreshold = 0x7f0702b4;
	public static final int message_view_pager_page_margin = 0x7f0702b5;
	public static final int preference_category_padding_start = 0x7f07039f;
	public static final int widget_padding = 0x7f070405;
	/**
	 * The private constructor keeps this holder from being instantiated.
	 */
	private R$dimen() {}
}
