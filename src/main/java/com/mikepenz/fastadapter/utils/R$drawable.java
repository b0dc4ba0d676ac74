/*
 * Holds named int constants for drawables, meant to be passed wherever an Android drawable
 * resource id is expected. The class has no state and no methods to call in any order; reading a
 * field is all it offers. Every field is a static final int with a literal value, so it is a
 * compile-time constant. The Java compiler copies such values into each class that reads them, and
 * reading one does not trigger initialization of this class.
 */
package com.mikepenz.fastadapter.utils;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so it serves purely as a namespace of static fields. Because callers compiled
 * against it hold copies of the values, changing a number here has no effect on already-built code
 * that uses the field until that code is recompiled.
 */
public final class R$drawable {

	/**
	 * Values rise strictly in the same order as the field names sort, from this lowest entry down
	 * to the last field. No two fields share a value, so an id compared against these constants
	 * matches at most one name. Adding a field anywhere but the end of that order means its value
	 * must fall between its neighbours to keep both properties.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080025;
	public static final int abc_action_bar_item_background_material = 0x7f080026;
	public static final int abc_btn_borderless_material = 0x7f080027;
	public static final int abc_btn_check_material = 0x7f080028;
	public static final int abc_btn_check_material_anim = 0x7f080029;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002a;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002b;
	public static final int abc_btn_colored_material = 0x7f08002c;
	public static final int abc_btn_default_mtrl_shape = 0x7f08002d;
	public static final int abc_btn_radio_material = 0x7f08002e;
	public static final int abc_btn_radio_material_anim = 0x7f08002f;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080030;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080031;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080032;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080033;
	public static final int abc_cab_background_internal_bg = 0x7f080034;
	public static final int abc_cab_background_top_material = 0x7f080035;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080036;
	public static final int abc_control_background_material = 0x7f080037;
	public static final int abc_dialog_material_background = 0x7f080038;
	public static final int abc_edit_text_material = 0x7f080039;
	public static final int abc_ic_ab_back_material = 0x7f08003a;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003b;
	public static final int abc_ic_clear_material = 0x7f08003c;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08003d;
	public static final int abc_ic_go_search_api_material = 0x7f08003e;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08003f;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080040;
	public static final int abc_ic_menu_overflow_material = 0x7f080041;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080042;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080043;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080044;
	public static final int abc_ic_search_api_material = 0x7f080045;
	public static final int abc_ic_voice_search_api_material = 0x7f080046;
	public static final int abc_item_background_holo_dark = 0x7f080047;
	public static final int abc_item_background_holo_light = 0x7f080048;
	public static final int abc_list_divider_material = 0x7f080049;
	public static final int abc_list_divider_mtrl_alpha = 0x7f08004a;
	public static final int abc_list_focused_holo = 0x7f08004b;
	public static final int abc_list_longpressed_holo = 0x7f08004c;
	public static final int abc_list_pressed_holo_dark = 0x7f08004d;
	public static final int abc_list_pressed_holo_light = 0x7f08004e;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f08004f;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080050;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080051;
	public static final int abc_list_selector_disabled_holo_light = 0x7f080052;
	public static final int abc_list_selector_holo_dark = 0x7f080053;
	public static final int abc_list_selector_holo_light = 0x7f080054;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080055;
	public static final int abc_popup_background_mtrl_mult = 0x7f080056;
	public static final int abc_ratingbar_indicator_material = 0x7f080057;
	public static final int abc_ratingbar_material = 0x7f080058;
	public static final int abc_ratingbar_small_material = 0x7f080059;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005a;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005b;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005c;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08005d;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f08005e;
	public static final int abc_seekbar_thumb_material = 0x7f08005f;
	public static final int abc_seekbar_tick_mark_material = 0x7f080060;
	public static final int abc_seekbar_track_material = 0x7f080061;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f080062;
	public static final int abc_spinner_textfield_background_material = 0x7f080063;
	public static final int abc_star_black_48dp = 0x7f080064;
	public static final int abc_star_half_black_48dp = 0x7f080065;
	public static final int abc_switch_thumb_material = 0x7f080066;
	public static final int abc_switch_track_mtrl_alpha = 0x7f080067;
	public static final int abc_tab_indicator_material = 0x7f080068;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f080069;
	public static final int abc_text_cursor_material = 0x7f08006a;
	public static final int abc_text_select_handle_left_mtrl = 0x7f08006b;
	public static final int abc_text_select_handle_middle_mtrl = 0x7f08006c;
	public static final int abc_text_select_handle_right_mtrl = 0x7f08006d;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f08006e;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f08006f;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080070;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080071;
	public static final int abc_textfield_search_material = 0x7f080072;
	public static final int abc_vector_test = 0x7f080073;
	/**
	 * The value jumps here from the previous field's 0x7f080073 to 0x7f080079, and similar jumps
	 * recur further down. An id therefore cannot be worked out by adding an offset to a
	 * neighbouring field; always refer to the field by name.
	 */
	public static final int avd_hide_password = 0x7f080079;
	public static final int avd_show_password = 0x7f08007a;
	/**
	 * These four values are consecutive, 0x7f0800b8 through 0x7f0800bb. The four btn_radio fields
	 * below run 0x7f0800d0 to 0x7f0800d3, and no field in this class takes a value between the two
	 * groups.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f0800b8;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b9;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ba;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bb;
	public static final int btn_radio_off_mtrl = 0x7f0800d0;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800d1;
	public static final int btn_radio_on_mtrl = 0x7f0800d2;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800d3;
	/**
	 * The five design_ fields are consecutive, 0x7f080104 through 0x7f080108. The next field
	 * starts at 0x7f080505, the largest single gap in this class.
	 */
	public static final int design_fab_background = 0x7f080104;
	public static final int design_ic_visibility = 0x7f080105;
	public static final int design_ic_visibility_off = 0x7f080106;
	public static final int design_password_eye = 0x7f080107;
	public static final int design_snackbar_background = 0x7f080108;
	/**
	 * These entries are spread out: 0x7f080505, 0x7f080521, then 0x7f080534 to 0x7f080537 in a
	 * consecutive run. Their spacing carries no meaning that calling code can rely on, so treat
	 * each value as opaque.
	 */
	public static final int ic_clock_black_24dp = 0x7f080505;
	public static final int ic_keyboard_black_24dp = 0x7f080521;
	public static final int ic_mtrl_checked_circle = 0x7f080534;
	public static final int ic_mtrl_chip_checked_black = 0x7f080535;
	public static final int ic_mtrl_chip_checked_circle = 0x7f080536;
	public static final int ic_mtrl_chip_close_circle = 0x7f080537;
	/**
	 * The material_ic run below is consecutive from 0x7f08058f to 0x7f080597, but this field,
	 * 0x7f080583, sits apart from it. Sharing a name prefix therefore says nothing about adjacency
	 * of values.
	 */
	public static final int material_cursor_drawable = 0x7f080583;
	public static final int material_ic_calendar_black_24dp = 0x7f08058f;
	public static final int material_ic_clear_black_24dp = 0x7f080590;
	public static final int material_ic_edit_black_24dp = 0x7f080591;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080592;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080593;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080594;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080595;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080596;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080597;
	/**
	 * The values run consecutively to mtrl_ic_cancel at 0x7f0805ae and then skip to 0x7f0805b2 for
	 * mtrl_ic_error. The same kind of skip occurs before mtrl_tabs_default_indicator, at
	 * 0x7f0805c3.
	 */
	public static final int mtrl_dialog_background = 0x7f0805aa;
	public static final int mtrl_dropdown_arrow = 0x7f0805ab;
	public static final int mtrl_ic_arrow_drop_down = 0x7f0805ac;
	public static final int mtrl_ic_arrow_drop_up = 0x7f0805ad;
	public static final int mtrl_ic_cancel = 0x7f0805ae;
	public static final int mtrl_ic_error = 0x7f0805b2;
	public static final int mtrl_navigation_bar_item_background = 0x7f0805b4;
	public static final int mtrl_popupmenu_background = 0x7f0805b5;
	public static final int mtrl_tabs_default_indicator = 0x7f0805c3;
	public static final int navigation_empty_icon = 0x7f0805c4;
	/**
	 * The notification_ fields mostly run consecutively, 0x7f0805cd to 0x7f0805d3. There is a skip
	 * to 0x7f0805dd, and notify_panel_notification_icon_bg follows at 0x7f0805e0.
	 */
	public static final int notification_action_background = 0x7f0805c8;
	public static final int notification_bg = 0x7f0805cd;
	public static final int notification_bg_low = 0x7f0805ce;
	public static final int notification_bg_low_normal = 0x7f0805cf;
	public static final int notification_bg_low_pressed = 0x7f0805d0;
	public static final int notification_bg_normal = 0x7f0805d1;
	public static final int notification_bg_normal_pressed = 0x7f0805d2;
	public static final int notification_icon_background = 0x7f0805d3;
	public static final int notification_template_icon_bg = 0x7f0805dd;
	public static final int notification_template_icon_low_bg = 0x7f0805de;
	public static final int notification_tile_bg = 0x7f0805df;
	public static final int notify_panel_notification_icon_bg = 0x7f0805e0;
	/**
	 * Together with the two tooltip fields below, these are the highest values in the class.
	 * 0x7f080774 is the maximum, and 0x7f080025, the first field, is the minimum, so any value
	 * here lies in that range.
	 */
	public static final int test_level_drawable = 0x7f080769;
	public static final int tooltip_frame_dark = 0x7f080773;
	public static final int tooltip_frame_light = 0x7f080774;

	/**
	 * Private and empty, so no instance of the class can be created from outside it; all access
	 * goes through the static fields.
	 */
	private R$drawable() {
	}
}
