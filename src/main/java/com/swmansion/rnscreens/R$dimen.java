/*
 * Holds a fixed table of int keys, one per named dimension entry, which other code reads as public
 * static final fields. There are no methods and no mutable state: a caller reads a constant and
 * hands it to whatever resolves it, such as Android's Resources lookups, to get the stored value.
 * Every key has the same upper half, 0x7f07, and differs only in its lower 16 bits. The class
 * cannot be instantiated, so it serves only as a namespace.
 */
package com.swmansion.rnscreens;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and all access goes through the static fields. The dollar sign is a legal
 * identifier character, and this is a top-level class rather than a nested one, so source code
 * refers to it as R$dimen, for example R$dimen.abc_star_big. Each field is a Java constant
 * variable, so a class that reads one copies the literal when that class is compiled. A class
 * built against an old value keeps that value until it is rebuilt.
 */
public final class R$dimen {
    /**
     * The int is a key, not a measurement, and it carries no unit. 0x7f070001 is 2131165185 in
     * decimal, which is the form it takes when printed or logged. Its top byte, 0x7f, is below
     * 0x80, so this and every other value in the table is a positive int, and a negative number
     * can never match one of these keys.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070001;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070002;
    public static final int abc_action_bar_default_height_material = 0x7f070003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070005;
    public static final int abc_action_bar_elevation_material = 0x7f070006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070007;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070008;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070009;
    /**
     * Hex digits a to f appear in the low half. Here 0x7f07000a follows 0x7f070009 on the line
     * above, so the step is one, even though the last printed digit changes from a digit to a
     * letter.
     */
    public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
    /**
     * Nothing about the size can be learned by comparing or doing arithmetic on the key itself.
     * For example, 0x7f07000e is smaller than 0x7f07000f, but that says nothing about which entry
     * holds the larger value. The size has to be resolved at runtime, for instance through
     * getDimensionPixelSize on Android's Resources.
     */
    public static final int abc_action_button_min_height_material = 0x7f07000e;
    public static final int abc_action_button_min_width_material = 0x7f07000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
    public static final int abc_alert_dialog_button_dimen = 0x7f070012;
    /**
     * This key, 0x7f070013, is not the same entry as compat_button_inset_horizontal_material
     * further down, which is 0x7f070080, even though the rest of the two names match. Code must
     * name the exact constant it means.
     */
    public static final int abc_button_inset_horizontal_material = 0x7f070013;
    public static final int abc_button_inset_vertical_material = 0x7f070014;
    public static final int abc_button_padding_horizontal_material = 0x7f070015;
    public static final int abc_button_padding_vertical_material = 0x7f070016;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070017;
    public static final int abc_config_prefDialogWidth = 0x7f070018;
    public static final int abc_control_corner_material = 0x7f070019;
    public static final int abc_control_inset_material = 0x7f07001a;
    public static final int abc_control_padding_material = 0x7f07001b;
    public static final int abc_dialog_corner_radius_material = 0x7f07001c;
    public static final int abc_dialog_fixed_height_major = 0x7f07001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f07001e;
    public static final int abc_dialog_fixed_width_major = 0x7f07001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f070020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070022;
    public static final int abc_dialog_min_width_major = 0x7f070023;
    public static final int abc_dialog_min_width_minor = 0x7f070024;
    public static final int abc_dialog_padding_material = 0x7f070025;
    public static final int abc_dialog_padding_top_material = 0x7f070026;
    public static final int abc_dialog_title_divider_material = 0x7f070027;
    /**
     * The dark and light variants are separate keys, 0x7f070028 and 0x7f070029. Choosing between
     * them is up to the caller; nothing in this table links one to the other.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f070028;
    public static final int abc_disabled_alpha_material_light = 0x7f070029;
    public static final int abc_dropdownitem_icon_width = 0x7f07002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07002e;
    public static final int abc_edit_text_inset_top_material = 0x7f07002f;
    public static final int abc_floating_window_z = 0x7f070030;
    public static final int abc_list_item_height_large_material = 0x7f070031;
    public static final int abc_list_item_height_material = 0x7f070032;
    public static final int abc_list_item_height_small_material = 0x7f070033;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070034;
    public static final int abc_panel_menu_list_width = 0x7f070035;
    public static final int abc_progress_bar_height_material = 0x7f070036;
    public static final int abc_search_view_preferred_height = 0x7f070037;
    public static final int abc_search_view_preferred_width = 0x7f070038;
    public static final int abc_seekbar_track_background_height_material = 0x7f070039;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
    public static final int abc_star_big = 0x7f07003c;
    public static final int abc_star_medium = 0x7f07003d;
    public static final int abc_star_small = 0x7f07003e;
    public static final int abc_switch_padding = 0x7f07003f;
    public static final int abc_text_size_body_1_material = 0x7f070040;
    public static final int abc_text_size_body_2_material = 0x7f070041;
    public static final int abc_text_size_button_material = 0x7f070042;
    public static final int abc_text_size_caption_material = 0x7f070043;
    public static final int abc_text_size_display_1_material = 0x7f070044;
    public static final int abc_text_size_display_2_material = 0x7f070045;
    public static final int abc_text_size_display_3_material = 0x7f070046;
    public static final int abc_text_size_display_4_material = 0x7f070047;
    public static final int abc_text_size_headline_material = 0x7f070048;
    public static final int abc_text_size_large_material = 0x7f070049;
    public static final int abc_text_size_medium_material = 0x7f07004a;
    public static final int abc_text_size_menu_header_material = 0x7f07004b;
    public static final int abc_text_size_menu_material = 0x7f07004c;
    public static final int abc_text_size_small_material = 0x7f07004d;
    public static final int abc_text_size_subhead_material = 0x7f07004e;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004f;
    public static final int abc_text_size_title_material = 0x7f070050;
    public static final int abc_text_size_title_material_toolbar = 0x7f070051;
    /**
     * The sequence jumps here, from 0x7f070051 on the line above to 0x7f070058, so the keys in
     * this table are not consecutive. Code must name each constant rather than derive one key by
     * adding an offset to another.
     */
    public static final int appcompat_dialog_background_inset = 0x7f070058;
    public static final int autofill_inline_suggestion_icon_size = 0x7f070059;
    public static final int cardview_compat_inset_shadow = 0x7f07005f;
    public static final int cardview_default_elevation = 0x7f070060;
    public static final int cardview_default_radius = 0x7f070061;
    /**
     * Four compat_button keys follow in consecutive order, 0x7f070080 to 0x7f070083. Their
     * abc_button counterparts near the top of the table are 0x7f070013 to 0x7f070016, so any
     * mapping between the two sets has to pair names, not offsets.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070080;
    public static final int compat_button_inset_vertical_material = 0x7f070081;
    public static final int compat_button_padding_horizontal_material = 0x7f070082;
    public static final int compat_button_padding_vertical_material = 0x7f070083;
    public static final int compat_control_corner_material = 0x7f070084;
    public static final int compat_notification_large_icon_max_height = 0x7f070085;
    public static final int compat_notification_large_icon_max_width = 0x7f070086;
    /**
     * Another jump, from 0x7f070086 above to 0x7f0700a4 here. The gap is 30 values wide with no
     * field between.
     */
    public static final int design_appbar_elevation = 0x7f0700a4;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0700a5;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f0700a6;
    public static final int design_bottom_navigation_active_text_size = 0x7f0700a7;
    public static final int design_bottom_navigation_elevation = 0x7f0700a8;
    public static final int design_bottom_navigation_height = 0x7f0700a9;
    public static final int design_bottom_navigation_icon_size = 0x7f0700aa;
    public static final int design_bottom_navigation_item_max_width = 0x7f0700ab;
    public static final int design_bottom_navigation_item_min_width = 0x7f0700ac;
    /**
     * A single value is skipped: 0x7f0700ac is on the line above and 0x7f0700ae is here, so no
     * field in this table holds 0x7f0700ad.
     */
    public static final int design_bottom_navigation_margin = 0x7f0700ae;
    public static final int design_bottom_navigation_shadow_height = 0x7f0700af;
    public static final int design_bottom_navigation_text_size = 0x7f0700b0;
    public static final int design_bottom_sheet_elevation = 0x7f0700b1;
    public static final int design_bottom_sheet_modal_elevation = 0x7f0700b2;
    public static final int design_bottom_sheet_peek_height_min = 0x7f0700b3;
    public static final int design_fab_border_width = 0x7f0700b4;
    /**
     * This key, 0x7f0700b5, is a different entry from mtrl_fab_elevation, which is 0x7f070327, and
     * from design_navigation_elevation below it.
     */
    public static final int design_fab_elevation = 0x7f0700b5;
    public static final int design_fab_image_size = 0x7f0700b6;
    public static final int design_fab_size_mini = 0x7f0700b7;
    public static final int design_fab_size_normal = 0x7f0700b8;
    public static final int design_fab_translation_z_hovered_focused = 0x7f0700b9;
    public static final int design_fab_translation_z_pressed = 0x7f0700ba;
    public static final int design_navigation_elevation = 0x7f0700bb;
    public static final int design_navigation_icon_padding = 0x7f0700bc;
    public static final int design_navigation_icon_size = 0x7f0700bd;
    public static final int design_navigation_item_horizontal_padding = 0x7f0700be;
    public static final int design_navigation_item_icon_padding = 0x7f0700bf;
    /**
     * One more single-value skip, from 0x7f0700bf to 0x7f0700c1.
     */
    public static final int design_navigation_max_width = 0x7f0700c1;
    public static final int design_navigation_padding_bottom = 0x7f0700c2;
    public static final int design_navigation_separator_vertical_padding = 0x7f0700c3;
    public static final int design_snackbar_action_inline_max_width = 0x7f0700c4;
    /**
     * This alpha key, 0x7f0700c5, and mtrl_snackbar_action_text_color_alpha, 0x7f07035f, are two
     * independent entries. Swapping the prefix selects a different key.
     */
    public static final int design_snackbar_action_text_color_alpha = 0x7f0700c5;
    public static final int design_snackbar_background_corner_radius = 0x7f0700c6;
    public static final int design_snackbar_elevation = 0x7f0700c7;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700c8;
    public static final int design_snackbar_max_width = 0x7f0700c9;
    public static final int design_snackbar_min_width = 0x7f0700ca;
    public static final int design_snackbar_padding_horizontal = 0x7f0700cb;
    public static final int design_snackbar_padding_vertical = 0x7f0700cc;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0700cd;
    public static final int design_snackbar_text_size = 0x7f0700ce;
    public static final int design_tab_max_width = 0x7f0700cf;
    public static final int design_tab_scrollable_min_width = 0x7f0700d0;
    public static final int design_tab_text_size = 0x7f0700d1;
    public static final int design_tab_text_size_2line = 0x7f0700d2;
    public static final int design_textinput_caption_translate_y = 0x7f0700d3;
    /**
     * These unprefixed names differ from abc_disabled_alpha_material_dark and its light twin only
     * by the abc_ prefix, yet their keys are 0x7f0700db and 0x7f0700dc rather than 0x7f070028 and
     * 0x7f070029. Dropping or adding the prefix silently picks another entry.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700db;
    public static final int disabled_alpha_material_light = 0x7f0700dc;
    public static final int fastscroll_default_thickness = 0x7f070153;
    public static final int fastscroll_margin = 0x7f070154;
    public static final int fastscroll_minimum_range = 0x7f070155;
    public static final int highlight_alpha_material_colored = 0x7f070166;
    public static final int highlight_alpha_material_dark = 0x7f070167;
    public static final int highlight_alpha_material_light = 0x7f070168;
    public static final int hint_alpha_material_dark = 0x7f07016a;
    public static final int hint_alpha_material_light = 0x7f07016b;
    public static final int hint_pressed_alpha_material_dark = 0x7f07016c;
    public static final int hint_pressed_alpha_material_light = 0x7f07016d;
    /**
     * Three item_touch_helper keys follow in a row, 0x7f070174 to 0x7f070176. The values are
     * integer keys regardless of whether the stored entry is a speed or a distance.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070174;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070175;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070176;
    /**
     * The step from 0x7f070295 to 0x7f070297 skips one value, so the material_emphasis keys are
     * not consecutive either.
     */
    public static final int material_emphasis_disabled = 0x7f070295;
    public static final int material_emphasis_high_type = 0x7f070297;
    public static final int material_emphasis_medium = 0x7f070298;
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0702b7;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0702b8;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0702b9;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0702ba;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0702bb;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f0702bc;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0702bd;
    public static final int mtrl_badge_radius = 0x7f0702be;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0702bf;
    public static final int mtrl_badge_text_size = 0x7f0702c0;
    /**
     * From 0x7f0702c0 on the line above to 0x7f0702c3 here, two values are skipped.
     */
    public static final int mtrl_badge_with_text_radius = 0x7f0702c3;
    /**
     * Names run in ascending character-code order. This camel-case name sorts ahead of
     * mtrl_bottomappbar_fab_bottom_margin because uppercase O (0x4F) comes before underscore
     * (0x5F), and the values follow the same order: 0x7f0702c4 here, 0x7f0702c5 next. The name
     * stays exactly as written, and references must match its case.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0702c4;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0702c5;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0702c6;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0702c7;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0702c8;
    public static final int mtrl_bottomappbar_height = 0x7f0702c9;
    /**
     * Each value is distinct and a compile-time constant, so these keys can serve as case labels
     * in one switch. If two of them shared a value, such a switch would fail to compile.
     */
    public static final int mtrl_btn_corner_radius = 0x7f0702ca;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0702cb;
    public static final int mtrl_btn_disabled_elevation = 0x7f0702cc;
    public static final int mtrl_btn_disabled_z = 0x7f0702cd;
    public static final int mtrl_btn_elevation = 0x7f0702ce;
    public static final int mtrl_btn_focused_z = 0x7f0702cf;
    public static final int mtrl_btn_hovered_z = 0x7f0702d0;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0702d1;
    public static final int mtrl_btn_icon_padding = 0x7f0702d2;
    public static final int mtrl_btn_inset = 0x7f0702d3;
    public static final int mtrl_btn_letter_spacing = 0x7f0702d4;
    /**
     * The jump from 0x7f0702d4 above to 0x7f0702d6 skips a value, and another skip follows later,
     * from 0x7f0702da to 0x7f0702dc.
     */
    public static final int mtrl_btn_padding_bottom = 0x7f0702d6;
    public static final int mtrl_btn_padding_left = 0x7f0702d7;
    public static final int mtrl_btn_padding_right = 0x7f0702d8;
    public static final int mtrl_btn_padding_top = 0x7f0702d9;
    public static final int mtrl_btn_pressed_z = 0x7f0702da;
    public static final int mtrl_btn_stroke_size = 0x7f0702dc;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0702dd;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0702de;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0702df;
    public static final int mtrl_btn_text_size = 0x7f0702e0;
    public static final int mtrl_btn_z = 0x7f0702e1;
    /**
     * In this listing each value is larger than the one above it, so no two fields share a value.
     * Mapping a key back to its name is therefore unambiguous within this table; for example,
     * 0x7f0702e3 matches only this field.
     */
    public static final int mtrl_calendar_action_height = 0x7f0702e3;
    public static final int mtrl_calendar_action_padding = 0x7f0702e4;
    public static final int mtrl_calendar_bottom_padding = 0x7f0702e5;
    public static final int mtrl_calendar_content_padding = 0x7f0702e6;
    public static final int mtrl_calendar_day_corner = 0x7f0702e7;
    public static final int mtrl_calendar_day_height = 0x7f0702e8;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f0702e9;
    public static final int mtrl_calendar_day_today_stroke = 0x7f0702ea;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f0702eb;
    public static final int mtrl_calendar_day_width = 0x7f0702ec;
    public static final int mtrl_calendar_days_of_week_height = 0x7f0702ed;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f0702ee;
    public static final int mtrl_calendar_header_content_padding = 0x7f0702ef;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0702f0;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f0702f1;
    public static final int mtrl_calendar_header_height = 0x7f0702f2;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f0702f3;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f0702f4;
    public static final int mtrl_calendar_header_text_padding = 0x7f0702f5;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0702f6;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0702f7;
    public static final int mtrl_calendar_landscape_header_width = 0x7f0702f8;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0702f9;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f0702fa;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f0702fb;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0702fc;
    public static final int mtrl_calendar_navigation_height = 0x7f0702fd;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f0702fe;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0702ff;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070300;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070301;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070302;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f070303;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f070304;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f070305;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070306;
    public static final int mtrl_calendar_year_corner = 0x7f070307;
    public static final int mtrl_calendar_year_height = 0x7f070308;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f070309;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f07030a;
    public static final int mtrl_calendar_year_width = 0x7f07030b;
    public static final int mtrl_card_checked_icon_margin = 0x7f07030c;
    public static final int mtrl_card_checked_icon_size = 0x7f07030d;
    public static final int mtrl_card_corner_radius = 0x7f07030e;
    public static final int mtrl_card_dragged_z = 0x7f07030f;
    public static final int mtrl_card_elevation = 0x7f070310;
    public static final int mtrl_card_spacing = 0x7f070311;
    public static final int mtrl_chip_pressed_translation_z = 0x7f070312;
    public static final int mtrl_chip_text_size = 0x7f070313;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070314;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070315;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070316;
    /**
     * Sixteen extended-fab keys run without a gap, 0x7f070317 through 0x7f070326. That is 0x326
     * minus 0x317, which is 15, plus one for the first key.
     */
    public static final int mtrl_extended_fab_bottom_padding = 0x7f070317;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f070318;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070319;
    public static final int mtrl_extended_fab_elevation = 0x7f07031a;
    public static final int mtrl_extended_fab_end_padding = 0x7f07031b;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f07031c;
    public static final int mtrl_extended_fab_icon_size = 0x7f07031d;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f07031e;
    public static final int mtrl_extended_fab_min_height = 0x7f07031f;
    public static final int mtrl_extended_fab_min_width = 0x7f070320;
    public static final int mtrl_extended_fab_start_padding = 0x7f070321;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f070322;
    public static final int mtrl_extended_fab_top_padding = 0x7f070323;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f070324;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070325;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070326;
    public static final int mtrl_fab_elevation = 0x7f070327;
    public static final int mtrl_fab_min_touch_target = 0x7f070328;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070329;
    public static final int mtrl_fab_translation_z_pressed = 0x7f07032a;
    /**
     * The eight ripple alpha keys, 0x7f07032b through 0x7f070332, are consecutive. The high group
     * comes before the low group because h sorts before l, and within each group the order is
     * default, focused, hovered, pressed.
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7f07032b;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f07032c;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f07032d;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f07032e;
    public static final int mtrl_low_ripple_default_alpha = 0x7f07032f;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f070330;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f070331;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f070332;
    public static final int mtrl_min_touch_target_size = 0x7f070333;
    /**
     * Here 0x7f070336 follows 0x7f070333 on the line above, skipping two values.
     */
    public static final int mtrl_navigation_elevation = 0x7f070336;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070337;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070338;
    public static final int mtrl_navigation_item_icon_size = 0x7f070339;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f07033a;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f07033b;
    /**
     * A wide jump, from 0x7f07033b to 0x7f070353, before the three corner-size keys, which
     * themselves run consecutively from 0x7f070353 to 0x7f070355.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f070353;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f070354;
    public static final int mtrl_shape_corner_size_small_component = 0x7f070355;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07035f;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f070360;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070361;
    public static final int mtrl_snackbar_margin = 0x7f070362;
    public static final int mtrl_switch_thumb_elevation = 0x7f070366;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f07036a;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f07036b;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f07036c;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f07036d;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07036e;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070370;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070371;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f070372;
    public static final int mtrl_toolbar_default_height = 0x7f070373;
    /**
     * The notification group starts after a gap from 0x7f070373 to 0x7f07037b and then runs
     * without a gap to 0x7f070389, fifteen keys in all.
     */
    public static final int notification_action_icon_size = 0x7f07037b;
    public static final int notification_action_text_size = 0x7f07037c;
    public static final int notification_big_circle_margin = 0x7f07037d;
    public static final int notification_content_margin_start = 0x7f07037e;
    public static final int notification_large_icon_height = 0x7f07037f;
    public static final int notification_large_icon_width = 0x7f070380;
    public static final int notification_main_column_padding_top = 0x7f070381;
    public static final int notification_media_narrow_margin = 0x7f070382;
    public static final int notification_right_icon_size = 0x7f070383;
    public static final int notification_right_side_padding_top = 0x7f070384;
    public static final int notification_small_icon_background_padding = 0x7f070385;
    public static final int notification_small_icon_size_as_large = 0x7f070386;
    public static final int notification_subtext_size = 0x7f070387;
    public static final int notification_top_pad = 0x7f070388;
    public static final int notification_top_pad_large_text = 0x7f070389;
    /**
     * The widest jump in the table, from 0x7f070389 to 0x7f0703e6, comes before the tooltip keys.
     */
    public static final int tooltip_corner_radius = 0x7f0703e6;
    public static final int tooltip_horizontal_padding = 0x7f0703e7;
    public static final int tooltip_margin = 0x7f0703e8;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0703e9;
    public static final int tooltip_precise_anchor_threshold = 0x7f0703ea;
    public static final int tooltip_vertical_padding = 0x7f0703eb;
    public static final int tooltip_y_offset_non_touch = 0x7f0703ec;
    /**
     * This is the largest key in the table: 0x7f0703ed, or 2131166189 in decimal. It is 1004 above
     * the smallest key, 0x7f070001, though the table holds far fewer than 1005 fields.
     */
    public static final int tooltip_y_offset_touch = 0x7f0703ed;

    /**
     * The constructor only exists to block construction. Because it is the only constructor and is
     * private, new R$dimen() fails to compile anywhere outside this class, and nothing inside the
     * class calls it.
     */
    private R$dimen() {}
}
