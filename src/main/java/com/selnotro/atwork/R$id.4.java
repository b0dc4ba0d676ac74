/*
 * Gives each named view in the app's layouts a fixed integer id, one public static final int per
 * name, so code can find a view, or key data on one, by the same number that the layout uses. The
 * values are compile-time constants. Any class that reads a field gets the number copied into its
 * own bytecode when it is compiled, and does not read it from here at run time. All values share
 * the upper half 0x7f0a, and the lower half climbs by one from each field to the next. The fields
 * run in character-code order of their names, so a name's place in the list fixes its number. The
 * class holds no state and offers only these constants.
 */
package com.selnotro.atwork;

import androidx.annotation.IdRes;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated. Every member is a static constant read as R$id.name. A value edited here reaches
 * already-compiled callers only after they are recompiled, because javac inlines static final int
 * fields that have constant initializers.
 */
public final class R$id {
    /**
     * 0x7f0a14df is 2131361792 + 5343 = 2131367135 in decimal. Every value here has 0x7f as its
     * top byte, which is below 0x80, so the sign bit is clear. Each id is therefore a positive
     * int, and signed comparison orders them the same way as their hex form.
     */
    @IdRes public static final int vBatchOpsLayout = 0x7f0a14df;
    @IdRes public static final int vBingChatDetailInputView = 0x7f0a14e0;
    @IdRes public static final int vBingChatEmoji = 0x7f0a14e1;
    @IdRes public static final int vBingChatMoreView = 0x7f0a14e2;
    @IdRes public static final int vBingChatVoiceView = 0x7f0a14e3;
    @IdRes public static final int vBingContent = 0x7f0a14e4;
    @IdRes public static final int vBingContentArea = 0x7f0a14e5;
    @IdRes public static final int vBingContentView = 0x7f0a14e6;
    @IdRes public static final int vBingDetailTitle = 0x7f0a14e7;
    @IdRes public static final int vBingDetailVoice = 0x7f0a14e8;
    @IdRes public static final int vBingHeader = 0x7f0a14e9;
    @IdRes public static final int vBingInputArea = 0x7f0a14ea;
    @IdRes public static final int vBingMainTitle = 0x7f0a14eb;
    @IdRes public static final int vBingReadUnreadTitle = 0x7f0a14ec;
    @IdRes public static final int vBingSettingLayout = 0x7f0a14ed;
    @IdRes public static final int vBingSettingTitle = 0x7f0a14ee;
    @IdRes public static final int vBingStatusTitleLayout = 0x7f0a14ef;
    @IdRes public static final int vBingVoice = 0x7f0a14f0;
    /**
     * vBottomLine (0x14f1) sorts before vBottomLineSecureCode (0x14f2) because a name that is a
     * prefix of another comes first. The two remain unrelated ids despite the shared stem.
     */
    @IdRes public static final int vBottomLine = 0x7f0a14f1;
    @IdRes public static final int vBottomLineSecureCode = 0x7f0a14f2;
    @IdRes public static final int vBottomOpsLayout = 0x7f0a14f3;
    @IdRes public static final int vBundleEntrance = 0x7f0a14f4;
    @IdRes public static final int vCameraKit = 0x7f0a14f5;
    @IdRes public static final int vCameraViewKit = 0x7f0a14f6;
    @IdRes public static final int vChatDetailInputInclude = 0x7f0a14f7;
    @IdRes public static final int vChatFile = 0x7f0a14f8;
    @IdRes public static final int vChatSendStatus = 0x7f0a14f9;
    /**
     * The five numbered pickers take the consecutive values 0x14fa through 0x14fe. They come
     * before vColorPickCore0 because, after the shared "vColorPick", the digit '4' (0x34) is below
     * 'C' (0x43). Digits sort below all letters, so every numbered variant comes first.
     */
    @IdRes public static final int vColorPick0 = 0x7f0a14fa;
    @IdRes public static final int vColorPick1 = 0x7f0a14fb;
    @IdRes public static final int vColorPick2 = 0x7f0a14fc;
    @IdRes public static final int vColorPick3 = 0x7f0a14fd;
    @IdRes public static final int vColorPick4 = 0x7f0a14fe;
    @IdRes public static final int vColorPickCore0 = 0x7f0a14ff;
    /**
     * 0x14ff + 1 carries into the next hex digit and gives 0x1500. The sequence has no jump here,
     * only the carry.
     */
    @IdRes public static final int vColorPickCore1 = 0x7f0a1500;
    @IdRes public static final int vColorPickCore2 = 0x7f0a1501;
    @IdRes public static final int vColorPickCore3 = 0x7f0a1502;
    @IdRes public static final int vColorPickCore4 = 0x7f0a1503;
    @IdRes public static final int vCommonApps = 0x7f0a1504;
    @IdRes public static final int vContentLayout = 0x7f0a1505;
    @IdRes public static final int vCover = 0x7f0a1506;
    @IdRes public static final int vCustomHeader = 0x7f0a1507;
    @IdRes public static final int vDiscussionTemplate = 0x7f0a1508;
    /**
     * vDiver (0x1509) and its numbered forms come before vDivider (0x150d) because 'e' sorts below
     * 'i' at the fifth character. view_diver (0x15f3) is a separate constant with its own value.
     */
    @IdRes public static final int vDiver = 0x7f0a1509;
    @IdRes public static final int vDiver1 = 0x7f0a150a;
    @IdRes public static final int vDiver2 = 0x7f0a150b;
    @IdRes public static final int vDiver3 = 0x7f0a150c;
    @IdRes public static final int vDivider = 0x7f0a150d;
    @IdRes public static final int vDivider0 = 0x7f0a150e;
    @IdRes public static final int vDividerMemberMore = 0x7f0a150f;
    @IdRes public static final int vDotAngleRightTop = 0x7f0a1510;
    @IdRes public static final int vEmblem = 0x7f0a1511;
    @IdRes public static final int vEmblemNameLayout = 0x7f0a1512;
    /**
     * vFakeStatusbar (0x1513) and v_fake_statusbar (0x157d) are two different ids. A lookup with
     * one will not find a view declared with the other, even though the names differ only in
     * style.
     */
    @IdRes public static final int vFakeStatusbar = 0x7f0a1513;
    @IdRes public static final int vHeader = 0x7f0a1514;
    @IdRes public static final int vHeaderView = 0x7f0a1515;
    @IdRes public static final int vInputVolume = 0x7f0a1516;
    @IdRes public static final int vLine = 0x7f0a1517;
    @IdRes public static final int vLineDiscussionDisplay = 0x7f0a1518;
    @IdRes public static final int vLineDiscussionInfoArea = 0x7f0a1519;
    @IdRes public static final int vLineIcon = 0x7f0a151a;
    @IdRes public static final int vLineLabelColor = 0x7f0a151b;
    @IdRes public static final int vLineName = 0x7f0a151c;
    @IdRes public static final int vLinePwdInput = 0x7f0a151d;
    @IdRes public static final int vLineSecureCodeInput = 0x7f0a151e;
    @IdRes public static final int vLineSelectApp = 0x7f0a151f;
    @IdRes public static final int vLineSessionQuickEntryBarDisplay = 0x7f0a1520;
    @IdRes public static final int vLineTextContent = 0x7f0a1521;
    @IdRes public static final int vLineUrl = 0x7f0a1522;
    @IdRes public static final int vMappingOrganizationAreaLine = 0x7f0a1523;
    @IdRes public static final int vMemberSelectOrBotTitle = 0x7f0a1524;
    @IdRes public static final int vMessageSourceView = 0x7f0a1525;
    @IdRes public static final int vMoreSolutions = 0x7f0a1526;
    @IdRes public static final int vNewBingInternal = 0x7f0a1527;
    @IdRes public static final int vNewBingSms = 0x7f0a1528;
    @IdRes public static final int vNewBingTel = 0x7f0a1529;
    @IdRes public static final int vNewBingTitle = 0x7f0a152a;
    @IdRes public static final int vNewBingTypeHeader = 0x7f0a152b;
    @IdRes public static final int vNotData = 0x7f0a152c;
    @IdRes public static final int vNotDataLayout = 0x7f0a152d;
    @IdRes public static final int vNotReplyData = 0x7f0a152e;
    @IdRes public static final int vNumAngleRightLine = 0x7f0a152f;
    @IdRes public static final int vPin = 0x7f0a1530;
    @IdRes public static final int vPopupTitle = 0x7f0a1531;
    @IdRes public static final int vRecycleTitleBar = 0x7f0a1532;
    @IdRes public static final int vRemainLayout = 0x7f0a1533;
    @IdRes public static final int vReplyContent = 0x7f0a1534;
    @IdRes public static final int vRoot = 0x7f0a1535;
    @IdRes public static final int vRootView = 0x7f0a1536;
    @IdRes public static final int vSelectTitle = 0x7f0a1537;
    @IdRes public static final int vSelectionNormalModeLine = 0x7f0a1538;
    @IdRes public static final int vSendBy = 0x7f0a1539;
    @IdRes public static final int vSendOnTime = 0x7f0a153a;
    @IdRes public static final int vSendTargetView = 0x7f0a153b;
    @IdRes public static final int vSettingTitle = 0x7f0a153c;
    @IdRes public static final int vSplit = 0x7f0a153d;
    @IdRes public static final int vTagLayout = 0x7f0a153e;
    @IdRes public static final int vTaskAddMemberTitle = 0x7f0a153f;
    @IdRes public static final int vTaskAttachmentTitle = 0x7f0a1540;
    @IdRes public static final int vTaskCreateTitle = 0x7f0a1541;
    @IdRes public static final int vTaskDetailTitle = 0x7f0a1542;
    @IdRes public static final int vTaskMainTitle = 0x7f0a1543;
    @IdRes public static final int vTaskRecycleTitle = 0x7f0a1544;
    @IdRes public static final int vTaskSecretTitle = 0x7f0a1545;
    @IdRes public static final int vTextsizeSettingBar = 0x7f0a1546;
    /**
     * This field and vTitleBarCommon (0x1548) are distinct from v_title_bar (0x15b6),
     * v_title_bar_common (0x15b7) and v_titlebar_common (0x15ba). That gives five unrelated
     * numbers, and code must use the one the target layout declares.
     */
    @IdRes public static final int vTitleBar = 0x7f0a1547;
    @IdRes public static final int vTitleBarCommon = 0x7f0a1548;
    @IdRes public static final int vTitleBarFavoriteDetail = 0x7f0a1549;
    @IdRes public static final int vTopView = 0x7f0a154a;
    @IdRes public static final int vTranslationLine = 0x7f0a154b;
    @IdRes public static final int vUnreadDot = 0x7f0a154c;
    @IdRes public static final int vUnreadTip = 0x7f0a154d;
    @IdRes public static final int vUnreadTitle = 0x7f0a154e;
    @IdRes public static final int vViewfinder = 0x7f0a154f;
    @IdRes public static final int vWatermarkBg = 0x7f0a1550;
    @IdRes public static final int vWorkbenchCardMoreSolutions = 0x7f0a1551;
    @IdRes public static final int vWorkbenchCommonTitleView = 0x7f0a1552;
    /**
     * The suffixes order as 00, 01, Left, Right0, Right1, Right2 because digits (0x30 to 0x39)
     * sort below 'L' (0x4c), which sorts below 'R' (0x52). The six values run from 0x1553 to
     * 0x1558 in that order.
     */
    @IdRes public static final int vWorkbenchCustomTextOrIconView00 = 0x7f0a1553;
    @IdRes public static final int vWorkbenchCustomTextOrIconView01 = 0x7f0a1554;
    @IdRes public static final int vWorkbenchCustomTextOrIconViewLeft = 0x7f0a1555;
    @IdRes public static final int vWorkbenchCustomTextOrIconViewRight0 = 0x7f0a1556;
    @IdRes public static final int vWorkbenchCustomTextOrIconViewRight1 = 0x7f0a1557;
    @IdRes public static final int vWorkbenchCustomTextOrIconViewRight2 = 0x7f0a1558;
    /**
     * The four numbered shortcut items take 0x1559 through 0x155c.
     * vWorkbenchShortcutCardItemViewMore follows at 0x155d and its Divider form at 0x155e, the
     * shorter name first.
     */
    @IdRes public static final int vWorkbenchShortcutCardItemView0 = 0x7f0a1559;
    @IdRes public static final int vWorkbenchShortcutCardItemView1 = 0x7f0a155a;
    @IdRes public static final int vWorkbenchShortcutCardItemView2 = 0x7f0a155b;
    @IdRes public static final int vWorkbenchShortcutCardItemView3 = 0x7f0a155c;
    @IdRes public static final int vWorkbenchShortcutCardItemViewMore = 0x7f0a155d;
    @IdRes public static final int vWorkbenchShortcutCardItemViewMoreDivider = 0x7f0a155e;
    /**
     * The underscore is character 0x5f, above every uppercase letter (0x41 to 0x5a) and below
     * every lowercase one (0x61 to 0x7a). So the v_ names start right after the last vW name and
     * end before the names that begin with "ve".
     */
    @IdRes public static final int v_add_text = 0x7f0a155f;
    @IdRes public static final int v_audio_record = 0x7f0a1560;
    @IdRes public static final int v_avatar_common_divider = 0x7f0a1561;
    @IdRes public static final int v_bg_area_work_status_icon = 0x7f0a1562;
    @IdRes public static final int v_bg_message_notification_do_not_disturb = 0x7f0a1563;
    @IdRes public static final int v_blue = 0x7f0a1564;
    @IdRes public static final int v_bottom_line = 0x7f0a1565;
    @IdRes public static final int v_bottom_line_chat_input = 0x7f0a1566;
    @IdRes public static final int v_chat_detail_pop_function_area = 0x7f0a1567;
    @IdRes public static final int v_chat_info_user_list_divider = 0x7f0a1568;
    @IdRes public static final int v_circle_bg = 0x7f0a1569;
    @IdRes public static final int v_circle_progress = 0x7f0a156a;
    @IdRes public static final int v_common_divider = 0x7f0a156b;
    @IdRes public static final int v_common_divider_in_title_bar = 0x7f0a156c;
    @IdRes public static final int v_company_input_line = 0x7f0a156d;
    @IdRes public static final int v_contact_select_head = 0x7f0a156e;
    @IdRes public static final int v_dagger_bottom = 0x7f0a156f;
    @IdRes public static final int v_dagger_up = 0x7f0a1570;
    @IdRes public static final int v_dark_mode_setting_title = 0x7f0a1571;
    @IdRes public static final int v_divider = 0x7f0a1572;
    /**
     * The five dividers above the chat list have consecutive values 0x1573 through 0x1577 because
     * nothing else sorts between their names.
     */
    @IdRes public static final int v_divider_0_layout_flow_above_chat_list = 0x7f0a1573;
    @IdRes public static final int v_divider_1_layout_flow_above_chat_list = 0x7f0a1574;
    @IdRes public static final int v_divider_2_layout_flow_above_chat_list = 0x7f0a1575;
    @IdRes public static final int v_divider_3_layout_flow_above_chat_list = 0x7f0a1576;
    @IdRes public static final int v_divider_4_layout_flow_above_chat_list = 0x7f0a1577;
    @IdRes public static final int v_divider_above_in_work_status_area = 0x7f0a1578;
    @IdRes public static final int v_divider_set_top = 0x7f0a1579;
    @IdRes public static final int v_draw = 0x7f0a157a;
    @IdRes public static final int v_drill_hole_bg = 0x7f0a157b;
    @IdRes public static final int v_fab_main_bottom_pop = 0x7f0a157c;
    @IdRes public static final int v_fake_statusbar = 0x7f0a157d;
    @IdRes public static final int v_favorite_source = 0x7f0a157e;
    @IdRes public static final int v_federation = 0x7f0a157f;
    @IdRes public static final int v_green = 0x7f0a1580;
    @IdRes public static final int v_header = 0x7f0a1581;
    @IdRes public static final int v_header_org_in_no_apps = 0x7f0a1582;
    @IdRes public static final int v_horizontal_divider = 0x7f0a1583;
    @IdRes public static final int v_icon_bg = 0x7f0a1584;
    @IdRes public static final int v_input_line = 0x7f0a1585;
    /**
     * The item names are not consecutive for one index. v_item_0_layout_flow_above_chat_list is
     * 0x1586 but v_item_1_layout_flow_above_chat_list is 0x1589, because the two _in_title_bar_
     * names for index 0 sort between them ('a' before 'i'). Code that adds an offset to one item's
     * id to reach the next would land on the wrong view.
     */
    @IdRes public static final int v_item_0_layout_flow_above_chat_list = 0x7f0a1586;
    @IdRes public static final int v_item_0_layout_flow_in_title_bar_federation = 0x7f0a1587;
    @IdRes public static final int v_item_0_layout_flow_in_title_bar_w6s = 0x7f0a1588;
    @IdRes public static final int v_item_1_layout_flow_above_chat_list = 0x7f0a1589;
    @IdRes public static final int v_item_1_layout_flow_in_title_bar_w6s = 0x7f0a158a;
    @IdRes public static final int v_item_2_layout_flow_above_chat_list = 0x7f0a158b;
    @IdRes public static final int v_item_2_layout_flow_in_title_bar_w6s = 0x7f0a158c;
    @IdRes public static final int v_item_3_layout_flow_above_chat_list = 0x7f0a158d;
    @IdRes public static final int v_item_4_layout_flow_above_chat_list = 0x7f0a158e;
    /**
     * Both "last" items sort after all numbered items because 'l' follows every digit. Within the
     * pair, "federation" sorts before "w6s" ('f' below 'w'), giving 0x158f and 0x1590.
     */
    @IdRes public static final int v_item_last_layout_flow_in_title_bar_popup_more_federation = 0x7f0a158f;
    @IdRes public static final int v_item_last_layout_flow_in_title_bar_popup_more_w6s = 0x7f0a1590;
    @IdRes public static final int v_language_setting_title = 0x7f0a1591;
    @IdRes public static final int v_layout_app_custom_sort = 0x7f0a1592;
    @IdRes public static final int v_layout_flow_divider_above_chat_list = 0x7f0a1593;
    @IdRes public static final int v_layout_message_history = 0x7f0a1594;
    @IdRes public static final int v_line = 0x7f0a1595;
    @IdRes public static final int v_line_bottom = 0x7f0a1596;
    @IdRes public static final int v_line_main_content = 0x7f0a1597;
    @IdRes public static final int v_line_receiver = 0x7f0a1598;
    @IdRes public static final int v_line_save_to_dropbox_function = 0x7f0a1599;
    @IdRes public static final int v_line_secure_code_input = 0x7f0a159a;
    @IdRes public static final int v_mask_layer = 0x7f0a159b;
    @IdRes public static final int v_movie_play_view = 0x7f0a159c;
    @IdRes public static final int v_new_message_count_anchor = 0x7f0a159d;
    @IdRes public static final int v_no_data = 0x7f0a159e;
    @IdRes public static final int v_notice_dot = 0x7f0a159f;
    @IdRes public static final int v_orange = 0x7f0a15a0;
    @IdRes public static final int v_password_input_line = 0x7f0a15a1;
    @IdRes public static final int v_phone_input_line = 0x7f0a15a2;
    @IdRes public static final int v_pop_chat_detail_text_message_quote_reference = 0x7f0a15a3;
    @IdRes public static final int v_post_discussion_notice_area_bg = 0x7f0a15a4;
    @IdRes public static final int v_post_discussion_notice_divider = 0x7f0a15a5;
    @IdRes public static final int v_red = 0x7f0a15a6;
    @IdRes public static final int v_red_envelope_divider = 0x7f0a15a7;
    @IdRes public static final int v_red_envelope_packet = 0x7f0a15a8;
    @IdRes public static final int v_root = 0x7f0a15a9;
    @IdRes public static final int v_search_bar = 0x7f0a15aa;
    @IdRes public static final int v_search_message_by_type = 0x7f0a15ab;
    @IdRes public static final int v_search_voice_float_view = 0x7f0a15ac;
    /**
     * The four shadow ids are consecutive, 0x15ad through 0x15b0. v_split follows at 0x15b1
     * because "sp" sorts after "sh".
     */
    @IdRes public static final int v_shadow0 = 0x7f0a15ad;
    @IdRes public static final int v_shadow1 = 0x7f0a15ae;
    @IdRes public static final int v_shadow2 = 0x7f0a15af;
    @IdRes public static final int v_shadow3 = 0x7f0a15b0;
    @IdRes public static final int v_split = 0x7f0a15b1;
    @IdRes public static final int v_statusbar = 0x7f0a15b2;
    @IdRes public static final int v_switch_set_sync_webview_font_size = 0x7f0a15b3;
    @IdRes public static final int v_tabLayout_divider = 0x7f0a15b4;
    @IdRes public static final int v_title = 0x7f0a15b5;
    @IdRes public static final int v_title_bar = 0x7f0a15b6;
    @IdRes public static final int v_title_bar_common = 0x7f0a15b7;
    @IdRes public static final int v_title_bar_search = 0x7f0a15b8;
    @IdRes public static final int v_title_search_bar = 0x7f0a15b9;
    @IdRes public static final int v_titlebar_common = 0x7f0a15ba;
    @IdRes public static final int v_top_divider = 0x7f0a15bb;
    @IdRes public static final int v_top_line_chat_input = 0x7f0a15bc;
    @IdRes public static final int v_translation_line = 0x7f0a15bd;
    @IdRes public static final int v_unread = 0x7f0a15be;
    @IdRes public static final int v_unread_dot = 0x7f0a15bf;
    @IdRes public static final int v_unread_imageview = 0x7f0a15c0;
    @IdRes public static final int v_unread_tip = 0x7f0a15c1;
    @IdRes public static final int v_username_input_line = 0x7f0a15c2;
    @IdRes public static final int v_vertical_divider_1st = 0x7f0a15c3;
    @IdRes public static final int v_vertical_divider_2nd = 0x7f0a15c4;
    @IdRes public static final int v_violet = 0x7f0a15c5;
    @IdRes public static final int v_volume_area = 0x7f0a15c6;
    /**
     * v_watermark (0x15c7), v_watermark_bg (0x15c8), vWatermarkBg (0x1550), watermark_bg (0x1654)
     * and watermark_view (0x1658) are all different ids, despite the shared stem.
     */
    @IdRes public static final int v_watermark = 0x7f0a15c7;
    @IdRes public static final int v_watermark_bg = 0x7f0a15c8;
    @IdRes public static final int v_white = 0x7f0a15c9;
    @IdRes public static final int v_work_status_area_bg = 0x7f0a15ca;
    @IdRes public static final int v_work_status_divider = 0x7f0a15cb;
    @IdRes public static final int v_workplus_float_action_btn = 0x7f0a15cc;
    @IdRes public static final int v_yellow = 0x7f0a15cd;
    /**
     * verifiedBadge opens the names that continue with a lowercase letter after the leading "v".
     * They all sort after every "v_" name, as 'e' (0x65) is above '_' (0x5f).
     */
    @IdRes public static final int verifiedBadge = 0x7f0a15ce;
    @IdRes public static final int version = 0x7f0a15cf;
    /**
     * versionLayout (0x15d0) and version_layout (0x15d5) are separate ids. The camel-case form
     * sorts first because 'L' (0x4c) is below '_' (0x5f).
     */
    @IdRes public static final int versionLayout = 0x7f0a15d0;
    @IdRes public static final int version_arrow_right = 0x7f0a15d1;
    @IdRes public static final int version_code_iv = 0x7f0a15d2;
    @IdRes public static final int version_code_tv = 0x7f0a15d3;
    @IdRes public static final int version_date = 0x7f0a15d4;
    @IdRes public static final int version_layout = 0x7f0a15d5;
    @IdRes public static final int version_name = 0x7f0a15d6;
    @IdRes public static final int version_update_layout = 0x7f0a15d7;
    @IdRes public static final int vertical = 0x7f0a15d8;
    @IdRes public static final int vertical_only = 0x7f0a15d9;
    @IdRes public static final int vibrationSwitch = 0x7f0a15da;
    @IdRes public static final int vibrationTimesSeekBar = 0x7f0a15db;
    @IdRes public static final int vibrationTimesTitle = 0x7f0a15dc;
    @IdRes public static final int vibrationTimesValue = 0x7f0a15dd;
    /**
     * video, videoControls, videoPlayerView and then the video_ names follow this order because
     * uppercase letters after the shared stem sort below '_'.
     */
    @IdRes public static final int video = 0x7f0a15de;
    @IdRes public static final int videoControls = 0x7f0a15df;
    @IdRes public static final int videoPlayerView = 0x7f0a15e0;
    @IdRes public static final int video_decoder_gl_surface_view = 0x7f0a15e1;
    @IdRes public static final int video_layout = 0x7f0a15e2;
    @IdRes public static final int video_player = 0x7f0a15e3;
    @IdRes public static final int video_thumbnail = 0x7f0a15e4;
    /**
     * The bare name view (0x15e5) precedes viewClick and the other camel-case forms, and those
     * precede every view_ name. viewfinderView (0x1634) comes only after view_white_right because
     * 'f' is above '_'.
     */
    @IdRes public static final int view = 0x7f0a15e5;
    @IdRes public static final int viewClick = 0x7f0a15e6;
    @IdRes public static final int viewColor = 0x7f0a15e7;
    @IdRes public static final int viewLine = 0x7f0a15e8;
    @IdRes public static final int viewMeetTitle = 0x7f0a15e9;
    @IdRes public static final int viewNoteRemark = 0x7f0a15ea;
    @IdRes public static final int viewSwipe = 0x7f0a15eb;
    @IdRes public static final int view_add_member = 0x7f0a15ec;
    @IdRes public static final int view_bot_chat = 0x7f0a15ed;
    @IdRes public static final int view_category_switcher = 0x7f0a15ee;
    @IdRes public static final int view_close = 0x7f0a15ef;
    @IdRes public static final int view_content = 0x7f0a15f0;
    @IdRes public static final int view_create_share = 0x7f0a15f1;
    @IdRes public static final int view_discussion_note_panel = 0x7f0a15f2;
    @IdRes public static final int view_diver = 0x7f0a15f3;
    @IdRes public static final int view_doc_info = 0x7f0a15f4;
    @IdRes public static final int view_doc_sort = 0x7f0a15f5;
    @IdRes public static final int view_doc_transfer_info = 0x7f0a15f6;
    @IdRes public static final int view_docs_info_layout = 0x7f0a15f7;
    @IdRes public static final int view_downloading_layout = 0x7f0a15f8;
    @IdRes public static final int view_expand = 0x7f0a15f9;
    @IdRes public static final int view_function_group = 0x7f0a15fa;
    @IdRes public static final int view_function_layout = 0x7f0a15fb;
    @IdRes public static final int view_group_text_recognition = 0x7f0a15fc;
    @IdRes public static final int view_head_holder = 0x7f0a15fd;
    @IdRes public static final int view_indicator_1 = 0x7f0a15fe;
    @IdRes public static final int view_indicator_2 = 0x7f0a15ff;
    @IdRes public static final int view_indicator_3 = 0x7f0a1600;
    @IdRes public static final int view_item = 0x7f0a1601;
    @IdRes public static final int view_layout = 0x7f0a1602;
    @IdRes public static final int view_left_component = 0x7f0a1603;
    @IdRes public static final int view_line = 0x7f0a1604;
    @IdRes public static final int view_login_phone_divider = 0x7f0a1605;
    @IdRes public static final int view_meeting_notice = 0x7f0a1606;
    @IdRes public static final int view_more = 0x7f0a1607;
    @IdRes public static final int view_more_function = 0x7f0a1608;
    @IdRes public static final int view_more_red_dot = 0x7f0a1609;
    @IdRes public static final int view_node_info = 0x7f0a160a;
    @IdRes public static final int view_offset_helper = 0x7f0a160b;
    @IdRes public static final int view_pin = 0x7f0a160c;
    @IdRes public static final int view_pin_layout = 0x7f0a160d;
    @IdRes public static final int view_placeholder = 0x7f0a160e;
    @IdRes public static final int view_poi_info_list = 0x7f0a160f;
    @IdRes public static final int view_poi_search_list = 0x7f0a1610;
    @IdRes public static final int view_pop_translating = 0x7f0a1611;
    @IdRes public static final int view_recent_use = 0x7f0a1612;
    @IdRes public static final int view_red_dot = 0x7f0a1613;
    @IdRes public static final int view_red_envelope_body = 0x7f0a1614;
    @IdRes public static final int view_red_envelope_divider = 0x7f0a1615;
    @IdRes public static final int view_red_envelope_in_chat = 0x7f0a1616;
    @IdRes public static final int view_red_envelope_titlebar = 0x7f0a1617;
    @IdRes public static final int view_rich_content_from_chat = 0x7f0a1618;
    @IdRes public static final int view_role = 0x7f0a1619;
    @IdRes public static final int view_round_bg = 0x7f0a161a;
    @IdRes public static final int view_self_define_password = 0x7f0a161b;
    @IdRes public static final int view_send_status = 0x7f0a161c;
    @IdRes public static final int view_separate = 0x7f0a161d;
    @IdRes public static final int view_setting_header = 0x7f0a161e;
    @IdRes public static final int view_share = 0x7f0a161f;
    @IdRes public static final int view_space = 0x7f0a1620;
    @IdRes public static final int view_span = 0x7f0a1621;
    @IdRes public static final int view_start_get_auth = 0x7f0a1622;
    @IdRes public static final int view_switch_layout = 0x7f0a1623;
    @IdRes public static final int view_tag_instance_handle = 0x7f0a1624;
    @IdRes public static final int view_tag_native_id = 0x7f0a1625;
    @IdRes public static final int view_title = 0x7f0a1626;
    @IdRes public static final int view_title_new_search = 0x7f0a1627;
    @IdRes public static final int view_title_search = 0x7f0a1628;
    @IdRes public static final int view_top = 0x7f0a1629;
    @IdRes public static final int view_transition = 0x7f0a162a;
    /**
     * The four view_tree_ ids are consecutive, 0x162b through 0x162e, ordered by the word after
     * "view_tree_": lifecycle, on, saved, view.
     */
    @IdRes public static final int view_tree_lifecycle_owner = 0x7f0a162b;
    @IdRes public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a162c;
    @IdRes public static final int view_tree_saved_state_registry_owner = 0x7f0a162d;
    @IdRes public static final int view_tree_view_model_store_owner = 0x7f0a162e;
    @IdRes public static final int view_under_line = 0x7f0a162f;
    @IdRes public static final int view_url_wrong = 0x7f0a1630;
    @IdRes public static final int view_video_big = 0x7f0a1631;
    @IdRes public static final int view_white_below = 0x7f0a1632;
    @IdRes public static final int view_white_right = 0x7f0a1633;
    /**
     * viewfinderView (0x1634) and vViewfinder (0x154f) name different ids. The camel form with a
     * leading uppercase V sits far earlier in the list.
     */
    @IdRes public static final int viewfinderView = 0x7f0a1634;
    @IdRes public static final int viewpager_red_envelope_records = 0x7f0a1635;
    @IdRes public static final int visible = 0x7f0a1636;
    @IdRes public static final int visible_removing_fragment_view_tag = 0x7f0a1637;
    @IdRes public static final int voice_content = 0x7f0a1638;
    @IdRes public static final int voice_show_original_white = 0x7f0a1639;
    @IdRes public static final int voice_tranalateing = 0x7f0a163a;
    @IdRes public static final int voip_history_title = 0x7f0a163b;
    @IdRes public static final int voip_icon = 0x7f0a163c;
    @IdRes public static final int voip_meeting_tip = 0x7f0a163d;
    @IdRes public static final int volume_progressbar = 0x7f0a163e;
    /**
     * The vp camel-case names, from vpAppStoreContentView at 0x163f to vpVoice at 0x164a, form one
     * run of twelve values. They come after volume_progressbar because "vp" sorts above "vo".
     */
    @IdRes public static final int vpAppStoreContentView = 0x7f0a163f;
    @IdRes public static final int vpBingContentView = 0x7f0a1640;
    public static final int vpBingReadUnread = 0x7f0a1641;
    @IdRes public static final int vpBingReply = 0x7f0a1642;
    @IdRes public static final int vpCardItems = 0x7f0a1643;
    @IdRes public static final int vpCategoryCards = 0x7f0a1644;
    @IdRes public static final int vpEmblem = 0x7f0a1645;
    @IdRes public static final int vpEmotioin = 0x7f0a1646;
    @IdRes public static final int vpMemberSelectOrBot = 0x7f0a1647;
    @IdRes public static final int vpServiceHistoryMessages = 0x7f0a1648;
    @IdRes public static final int vpTaskContentView = 0x7f0a1649;
    public static final int vpVoice = 0x7f0a164a;

    /**
     * vp_ad (0x164b) follows vpVoice because '_' is above 'V'. The vpn_ names (0x1652, 0x1653)
     * follow vp_search_result because 'n' is above '_'.
     */
    @IdRes public static final int vp_ad = 0x7f0a164b;
    @IdRes public static final int vp_auto_scroll = 0x7f0a164c;
    @IdRes public static final int vp_doc_transfer = 0x7f0a164d;
    @IdRes public static final int vp_docs = 0x7f0a164e;
    @IdRes public static final int vp_more = 0x7f0a164f;
    @IdRes public static final int vp_red_envelope_detail = 0x7f0a1650;
    @IdRes public static final int vp_search_result = 0x7f0a1651;
    @IdRes public static final int vpn_account_name = 0x7f0a1652;
    @IdRes public static final int vpn_password = 0x7f0a1653;
    @IdRes public static final int watermark_bg = 0x7f0a1654;
    @IdRes public static final int watermark_settings_group = 0x7f0a1655;
    @IdRes public static final int watermark_settings_layout = 0x7f0a1656;
    @IdRes public static final int watermark_switcher = 0x7f0a1657;
    @IdRes public static final int watermark_view = 0x7f0a1658;
    /**
     * waveView (0x1659) and waveview (0x165a) differ only in letter case, yet they are separate
     * ids. The same holds for webView (0x165c) and webview (0x166d), and for websiteLayout and
     * websiteUrl against their neighbours. A lookup must match the exact case the layout declares.
     */
    @IdRes public static final int waveView = 0x7f0a1659;
    @IdRes public static final int waveview = 0x7f0a165a;
    @IdRes public static final int weChat = 0x7f0a165b;
    @IdRes public static final int webView = 0x7f0a165c;
    @IdRes public static final int web_item_avatar = 0x7f0a165d;
    @IdRes public static final int web_item_content = 0x7f0a165e;
    @IdRes public static final int web_item_grid_view = 0x7f0a165f;
    @IdRes public static final int web_item_title = 0x7f0a1660;
    @IdRes public static final int web_popup_cancel = 0x7f0a1661;
    @IdRes public static final int web_title_left_button = 0x7f0a1662;
    @IdRes public static final int web_title_right_button = 0x7f0a1663;
    /**
     * The seven webdav_ ids run 0x1664 through 0x166a in word order: advanced, auth_path,
     * auth_path_section, mailbox_alias_section, mailbox_path, owa_path_section, path_prefix.
     */
    @IdRes public static final int webdav_advanced_header = 0x7f0a1664;
    @IdRes public static final int webdav_auth_path = 0x7f0a1665;
    @IdRes public static final int webdav_auth_path_section = 0x7f0a1666;
    @IdRes public static final int webdav_mailbox_alias_section = 0x7f0a1667;
    @IdRes public static final int webdav_mailbox_path = 0x7f0a1668;
    @IdRes public static final int webdav_owa_path_section = 0x7f0a1669;
    @IdRes public static final int webdav_path_prefix = 0x7f0a166a;
    @IdRes public static final int websiteLayout = 0x7f0a166b;
    @IdRes public static final int websiteUrl = 0x7f0a166c;
    @IdRes public static final int webview = 0x7f0a166d;
    @IdRes public static final int webview_back = 0x7f0a166e;
    @IdRes public static final int webview_back_text = 0x7f0a166f;
    @IdRes public static final int webview_fragment = 0x7f0a1670;
    @IdRes public static final int webview_loading = 0x7f0a1671;
    @IdRes public static final int webview_more = 0x7f0a1672;
    @IdRes public static final int webview_title = 0x7f0a1673;
    @IdRes public static final int webview_title_bar = 0x7f0a1674;
    @IdRes public static final int welcomeScreen = 0x7f0a1675;
    @IdRes public static final int welcome_message = 0x7f0a1676;
    @IdRes public static final int west = 0x7f0a1677;
    @IdRes public static final int when_playing = 0x7f0a1678;
    @IdRes public static final int wide = 0x7f0a1679;
    @IdRes public static final int widget_container = 0x7f0a167a;
    /**
     * withText (0x167b) precedes with_icon (0x167c), which precedes withinBounds (0x167d). 'T' is
     * below '_', which is below 'i'.
     */
    @IdRes public static final int withText = 0x7f0a167b;
    @IdRes public static final int with_icon = 0x7f0a167c;
    @IdRes public static final int withinBounds = 0x7f0a167d;
    @IdRes public static final int wp_meet_meeting_title = 0x7f0a167e;
    /**
     * wrap, wrap_content, wrap_content_constrained and wrap_reverse take 0x167f through 0x1682.
     * Each shorter prefix sorts before its longer forms, and "content" sorts before "reverse".
     */
    @IdRes public static final int wrap = 0x7f0a167f;
    @IdRes public static final int wrap_content = 0x7f0a1680;
    @IdRes public static final int wrap_content_constrained = 0x7f0a1681;
    @IdRes public static final int wrap_reverse = 0x7f0a1682;
    @IdRes public static final int wsSendOther = 0x7f0a1683;
    @IdRes public static final int wv_agreement_content = 0x7f0a1684;
    @IdRes public static final int x_left = 0x7f0a1685;
    @IdRes public static final int x_right = 0x7f0a1686;
    @IdRes public static final int year = 0x7f0a1687;
    /**
     * zoom holds the highest value, 0x1688. From 0x14df it spans 0x1688 − 0x14df = 0x1a9 = 425
     * steps, so the fields number 426 with no gaps and no duplicates. No two names ever share an
     * id.
     */
    @IdRes public static final int zoom = 0x7f0a1688;

    /**
     * The private constructor keeps code outside the class from creating instances. None are
     * needed, because every field is static.
     */
    private R$id() {
    }
}
