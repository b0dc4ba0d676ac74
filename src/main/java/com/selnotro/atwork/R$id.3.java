/*
 * Maps each of 463 names to a fixed int identifier, so other code can pass an identifier by a
 * readable constant name instead of a bare number. The class holds no state and no logic; every
 * field is a public static final int set from a hex literal, which makes it a compile-time
 * constant. Java copies such a value into each class that reads it when that class is compiled, so
 * a changed value reaches a caller only after the caller is recompiled too. The values start at
 * 0x7f0a0df2 and rise by exactly one per field, in the order the fields are declared, and end at
 * 0x7f0a0fc0. So no two names share a value.
 */
package com.selnotro.atwork;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance would carry nothing, because every member is static. Code reads
 * the fields as R$id.name; the dollar sign is an ordinary identifier character here.
 */
public final class R$id {
    /**
     * Each value is a constant expression, so it can serve as a case label in a switch. Because
     * every value differs from every other, any group of these names can share one switch without
     * a duplicate-label compile error. This first value, 0x7f0a0df2, is the lowest in the class.
     * The next field is 0x7f0a0df3.
     */
    public static final int rl_search_chat_content=0x7f0a0df2;
    public static final int rl_search_entry=0x7f0a0df3;
    public static final int rl_search_result=0x7f0a0df4;
    public static final int rl_search_welcome=0x7f0a0df5;
    public static final int rl_second_title=0x7f0a0df6;
    public static final int rl_select_audio=0x7f0a0df7;
    public static final int rl_select_bar=0x7f0a0df8;
    public static final int rl_select_doc_center=0x7f0a0df9;
    public static final int rl_select_from_contacts=0x7f0a0dfa;
    public static final int rl_select_local_file=0x7f0a0dfb;
    public static final int rl_select_text_pop_container=0x7f0a0dfc;
    public static final int rl_selected_contacts=0x7f0a0dfd;
    public static final int rl_self_password_item=0x7f0a0dfe;
    public static final int rl_send_item=0x7f0a0dff;
    public static final int rl_set_chat_ban=0x7f0a0e00;
    public static final int rl_set_chat_privately_ban=0x7f0a0e01;
    public static final int rl_set_download_times_item=0x7f0a0e02;
    public static final int rl_set_top=0x7f0a0e03;
    public static final int rl_setting_confirm_new_password_view=0x7f0a0e04;
    public static final int rl_setting_new_password_view=0x7f0a0e05;
    public static final int rl_setting_old_password_view=0x7f0a0e06;
    public static final int rl_share_message=0x7f0a0e07;
    public static final int rl_sign_agreement=0x7f0a0e08;
    public static final int rl_silence=0x7f0a0e09;
    public static final int rl_switch_mode_area=0x7f0a0e0a;
    public static final int rl_switch_org=0x7f0a0e0b;
    public static final int rl_sync_wechat_item=0x7f0a0e0c;
    public static final int rl_text_message=0x7f0a0e0d;
    public static final int rl_text_setting_bottom_area=0x7f0a0e0e;
    public static final int rl_time_line=0x7f0a0e0f;
    /**
     * Three similar names follow: rl_title, rl_title_area and rl_title_bar. They are separate
     * constants with the values 0x7f0a0e10, 0x7f0a0e11 and 0x7f0a0e12. Using the wrong one still
     * compiles but selects a different identifier.
     */
    public static final int rl_title=0x7f0a0e10;
    public static final int rl_title_area=0x7f0a0e11;
    public static final int rl_title_bar=0x7f0a0e12;
    public static final int rl_title_bar_inner=0x7f0a0e13;
    public static final int rl_top=0x7f0a0e14;
    public static final int rl_transfer_owner=0x7f0a0e15;
    public static final int rl_translate_into_a_certain_language=0x7f0a0e16;
    public static final int rl_translate_language=0x7f0a0e17;
    public static final int rl_update_notice=0x7f0a0e18;
    public static final int rl_url_card=0x7f0a0e19;
    public static final int rl_user_avatar=0x7f0a0e1a;
    public static final int rl_username=0x7f0a0e1b;
    public static final int rl_valid_forever_item=0x7f0a0e1c;
    public static final int rl_valid_in_times_item=0x7f0a0e1d;
    /**
     * The name is spelled rl_vedio_status_bar. Code must use that exact spelling. A reference
     * written as rl_video_status_bar would not compile, because no field by that name is declared
     * here. rl_video, on the next line, is a different constant.
     */
    public static final int rl_vedio_status_bar=0x7f0a0e1e;
    public static final int rl_video=0x7f0a0e1f;
    public static final int rl_voice=0x7f0a0e20;
    public static final int rl_wallet_header=0x7f0a0e21;
    public static final int rl_work_status_area=0x7f0a0e22;
    public static final int rl_workplus_debug=0x7f0a0e23;
    public static final int rl_workplus_policy=0x7f0a0e24;
    public static final int rl_workplus_service=0x7f0a0e25;
    /**
     * The rn_ names form a run of nine constants, from 0x7f0a0e26 to 0x7f0a0e2e. Their values are
     * consecutive, like every other run in the class.
     */
    public static final int rn_frame_file=0x7f0a0e26;
    public static final int rn_frame_method=0x7f0a0e27;
    public static final int rn_redbox_dismiss_button=0x7f0a0e28;
    public static final int rn_redbox_line_separator=0x7f0a0e29;
    public static final int rn_redbox_loading_indicator=0x7f0a0e2a;
    public static final int rn_redbox_reload_button=0x7f0a0e2b;
    public static final int rn_redbox_report_button=0x7f0a0e2c;
    public static final int rn_redbox_report_label=0x7f0a0e2d;
    public static final int rn_redbox_stack=0x7f0a0e2e;
    public static final int roam_img=0x7f0a0e2f;
    public static final int roam_message_text=0x7f0a0e30;
    /**
     * rootView (0x7f0a0e31) and root_view (0x7f0a0e32) differ only in case and underscore, yet
     * they are distinct values. Swapping one for the other gives no compiler error and silently
     * targets a different identifier.
     */
    public static final int rootView=0x7f0a0e31;
    public static final int root_view=0x7f0a0e32;
    public static final int rounded=0x7f0a0e33;
    public static final int row=0x7f0a0e34;
    public static final int row_index_key=0x7f0a0e35;
    public static final int row_reverse=0x7f0a0e36;
    public static final int rtl=0x7f0a0e37;
    /**
     * Names from here to rvWorkbenchList use camel case after rv. From rv_bing_list onward they
     * use snake case. Both styles sort ahead of the next prefix group because capital letters sort
     * before the underscore in ASCII. For example, rvAppIcons (0x7f0a0e38) comes well before
     * rv_bing_list (0x7f0a0e6f).
     */
    public static final int rvAppIcons=0x7f0a0e38;
    public static final int rvAppSearchResult=0x7f0a0e39;
    public static final int rvApps=0x7f0a0e3a;
    public static final int rvAttachments=0x7f0a0e3b;
    public static final int rvBanners=0x7f0a0e3c;
    public static final int rvBingContent=0x7f0a0e3d;
    public static final int rvBingImageGallery=0x7f0a0e3e;
    public static final int rvBingReplyContent=0x7f0a0e3f;
    /**
     * rvBot (0x7f0a0e40), rv_bot (0x7f0a0e70) and rv_bots (0x7f0a0e71) are three unrelated values,
     * 0x30 and 0x31 apart. The same pattern holds for several other pairs in this range. rvCards
     * and rv_cards, rvMedia and rv_media, rvMemberList and rv_member_list, rvMessageList and
     * rv_message_list, and rvImageContent and rv_image_content are each two distinct constants.
     */
    public static final int rvBot=0x7f0a0e40;
    public static final int rvCards=0x7f0a0e41;
    public static final int rvChoice=0x7f0a0e42;
    public static final int rvContentList=0x7f0a0e43;
    public static final int rvDeviceList=0x7f0a0e44;
    public static final int rvDiscussionTemplateList=0x7f0a0e45;
    public static final int rvEmblemAttr=0x7f0a0e46;
    public static final int rvEmblemList=0x7f0a0e47;
    public static final int rvEmployeeNodeInfo=0x7f0a0e48;
    public static final int rvEmployeeTree=0x7f0a0e49;
    public static final int rvEntries=0x7f0a0e4a;
    public static final int rvEntryList=0x7f0a0e4b;
    public static final int rvImageContent=0x7f0a0e4c;
    public static final int rvList=0x7f0a0e4d;
    public static final int rvMainContent=0x7f0a0e4e;
    public static final int rvMedia=0x7f0a0e4f;
    public static final int rvMemberList=0x7f0a0e50;
    public static final int rvMessageList=0x7f0a0e51;
    public static final int rvMyEmblem=0x7f0a0e52;
    public static final int rvMyPortrait=0x7f0a0e53;
    public static final int rvNewsSummary=0x7f0a0e54;
    public static final int rvOftenRead=0x7f0a0e55;
    public static final int rvRangeSelect=0x7f0a0e56;
    public static final int rvRecentUsed=0x7f0a0e57;
    public static final int rvRecycleList=0x7f0a0e58;
    public static final int rvRoot=0x7f0a0e59;
    public static final int rvSchedules=0x7f0a0e5a;
    public static final int rvScreenshots=0x7f0a0e5b;
    /**
     * rvSearchResult (0x7f0a0e5c) and rvSearchResults (0x7f0a0e5d) differ only by a trailing s.
     * They are adjacent values but still separate identifiers.
     */
    public static final int rvSearchResult=0x7f0a0e5c;
    public static final int rvSearchResults=0x7f0a0e5d;
    public static final int rvSelect=0x7f0a0e5e;
    public static final int rvSelectBot=0x7f0a0e5f;
    public static final int rvSelectContacts=0x7f0a0e60;
    public static final int rvSettingList=0x7f0a0e61;
    public static final int rvSettings=0x7f0a0e62;
    public static final int rvShare=0x7f0a0e63;
    public static final int rvShareUser=0x7f0a0e64;
    public static final int rvShortcut=0x7f0a0e65;
    public static final int rvShortcutSkeleton=0x7f0a0e66;
    public static final int rvTagList=0x7f0a0e67;
    public static final int rvTaskExecutorView=0x7f0a0e68;
    public static final int rvTaskMainView=0x7f0a0e69;
    public static final int rvTaskRecycleView=0x7f0a0e6a;
    public static final int rvTaskSubListView=0x7f0a0e6b;
    public static final int rvUnread=0x7f0a0e6c;
    public static final int rvWorkStatus=0x7f0a0e6d;
    public static final int rvWorkbenchList=0x7f0a0e6e;
    /**
     * The snake-case rv_ run starts at 0x7f0a0e6f and ends with rv_work_status_select at
     * 0x7f0a0ea4. That is 0x35, or 53, steps, so the run holds 54 constants.
     */
    public static final int rv_bing_list=0x7f0a0e6f;
    public static final int rv_bot=0x7f0a0e70;
    public static final int rv_bots=0x7f0a0e71;
    public static final int rv_card_top=0x7f0a0e72;
    public static final int rv_cards=0x7f0a0e73;
    public static final int rv_category_item=0x7f0a0e74;
    public static final int rv_command_list=0x7f0a0e75;
    public static final int rv_contact_list=0x7f0a0e76;
    public static final int rv_contact_selected=0x7f0a0e77;
    public static final int rv_department_employee_list=0x7f0a0e78;
    public static final int rv_department_next_node_list=0x7f0a0e79;
    public static final int rv_discussion_grid=0x7f0a0e7a;
    public static final int rv_discussion_member_role=0x7f0a0e7b;
    public static final int rv_doc_edit_history=0x7f0a0e7c;
    public static final int rv_doc_expiring=0x7f0a0e7d;
    public static final int rv_doc_info_list=0x7f0a0e7e;
    public static final int rv_doc_search_history=0x7f0a0e7f;
    public static final int rv_doc_shares=0x7f0a0e80;
    public static final int rv_doc_trash=0x7f0a0e81;
    public static final int rv_entries_area=0x7f0a0e82;
    public static final int rv_expandable_list=0x7f0a0e83;
    public static final int rv_favorite=0x7f0a0e84;
    public static final int rv_grab_red_envelope_records=0x7f0a0e85;
    public static final int rv_group_members=0x7f0a0e86;
    public static final int rv_history_list=0x7f0a0e87;
    public static final int rv_image_content=0x7f0a0e88;
    public static final int rv_item_pager_chat_more=0x7f0a0e89;
    public static final int rv_item_pager_search_result=0x7f0a0e8a;
    public static final int rv_media=0x7f0a0e8b;
    public static final int rv_media_list=0x7f0a0e8c;
    public static final int rv_member_list=0x7f0a0e8d;
    public static final int rv_message_list=0x7f0a0e8e;
    public static final int rv_my_doc=0x7f0a0e8f;
    public static final int rv_my_share_list=0x7f0a0e90;
    public static final int rv_org_list=0x7f0a0e91;
    public static final int rv_pin_message_list=0x7f0a0e92;
    public static final int rv_poi_list=0x7f0a0e93;
    public static final int rv_recent_use=0x7f0a0e94;
    public static final int rv_reply=0x7f0a0e95;
    public static final int rv_result=0x7f0a0e96;
    public static final int rv_role_list=0x7f0a0e97;
    public static final int rv_role_views=0x7f0a0e98;
    public static final int rv_roles=0x7f0a0e99;
    public static final int rv_searched_list=0x7f0a0e9a;
    public static final int rv_searched_poi_list=0x7f0a0e9b;
    public static final int rv_select_avatar=0x7f0a0e9c;
    public static final int rv_session_list=0x7f0a0e9d;
    public static final int rv_space_used_list=0x7f0a0e9e;
    public static final int rv_topbar=0x7f0a0e9f;
    public static final int rv_transfer_list=0x7f0a0ea0;
    public static final int rv_voip_history=0x7f0a0ea1;
    public static final int rv_vpn_list=0x7f0a0ea2;
    public static final int rv_welcome_list=0x7f0a0ea3;
    public static final int rv_work_status_select=0x7f0a0ea4;
    public static final int rw_app=0x7f0a0ea5;
    public static final int rw_language_setting=0x7f0a0ea6;
    /**
     * Four save constants follow: save, save_button, save_non_transition_alpha and
     * save_overlay_view. They take 0x7f0a0ea7 through 0x7f0a0eaa and are independent of one
     * another.
     */
    public static final int save=0x7f0a0ea7;
    public static final int save_button=0x7f0a0ea8;
    public static final int save_non_transition_alpha=0x7f0a0ea9;
    public static final int save_overlay_view=0x7f0a0eaa;
    public static final int save_to_dropbox_function=0x7f0a0eab;
    public static final int sawtooth=0x7f0a0eac;
    public static final int sb_can_member_handle=0x7f0a0ead;
    public static final int sb_seek=0x7f0a0eae;
    public static final int sb_volume=0x7f0a0eaf;
    public static final int scale=0x7f0a0eb0;
    /**
     * scale_inch (0x7f0a0eb1) is a different constant from scale_type_inch_radiobutton
     * (0x7f0a0eb4), three steps later. The same split holds for scale_mm and
     * scale_type_mm_radiobutton, and for scale_none and scale_type_non_radiobutton. Note that the
     * last radiobutton name spells non, not none.
     */
    public static final int scale_inch=0x7f0a0eb1;
    public static final int scale_mm=0x7f0a0eb2;
    public static final int scale_none=0x7f0a0eb3;
    public static final int scale_type_inch_radiobutton=0x7f0a0eb4;
    public static final int scale_type_mm_radiobutton=0x7f0a0eb5;
    public static final int scale_type_non_radiobutton=0x7f0a0eb6;
    /**
     * scale_type_radiogroup is 0x7f0a0eb7, directly after its three scale_type_ radiobutton names.
     * That placement comes only from ordering by name; nothing in this class links the constants
     * to each other.
     */
    public static final int scale_type_radiogroup=0x7f0a0eb7;
    public static final int scan=0x7f0a0eb8;
    public static final int scanLayout=0x7f0a0eb9;
    public static final int scan_parent_view=0x7f0a0eba;
    public static final int scan_qrcode=0x7f0a0ebb;
    public static final int scan_title=0x7f0a0ebc;
    public static final int scan_title_landscape=0x7f0a0ebd;
    public static final int scan_title_layout=0x7f0a0ebe;
    public static final int scankit_back_img_in_land=0x7f0a0ebf;
    public static final int scankit_decode=0x7f0a0ec0;
    public static final int scankit_decode_failed=0x7f0a0ec1;
    public static final int scankit_decode_succeeded=0x7f0a0ec2;
    public static final int scankit_img_btn_in_land=0x7f0a0ec3;
    public static final int scankit_launch_product_query=0x7f0a0ec4;
    public static final int scankit_quit=0x7f0a0ec5;
    public static final int scankit_restart_preview=0x7f0a0ec6;
    public static final int scankit_return_scan_result=0x7f0a0ec7;
    public static final int scankit_title_frame=0x7f0a0ec8;
    public static final int scankit_title_scan_land=0x7f0a0ec9;
    public static final int scankit_title_scan_land_level_two=0x7f0a0eca;
    public static final int screen=0x7f0a0ecb;
    public static final int scroll=0x7f0a0ecc;
    public static final int scrollIndicatorDown=0x7f0a0ecd;
    public static final int scrollIndicatorUp=0x7f0a0ece;
    public static final int scrollView=0x7f0a0ecf;
    public static final int scroll_rich_text=0x7f0a0ed0;
    public static final int scroll_search_layout=0x7f0a0ed1;
    public static final int scrollable=0x7f0a0ed2;
    public static final int sdcard_file_list_view=0x7f0a0ed3;
    /**
     * The search names from here to search_voice_btn, 26 of them, take 0x7f0a0ed4 through
     * 0x7f0a0eed. Several pairs differ only in style: searchBar (0x7f0a0ed5) against search_bar
     * (0x7f0a0ed8), and search_btn (0x7f0a0ed9) against search_button (0x7f0a0eda). Each pair
     * holds two separate values.
     */
    public static final int search=0x7f0a0ed4;
    public static final int searchBar=0x7f0a0ed5;
    public static final int searchInput=0x7f0a0ed6;
    public static final int search_badge=0x7f0a0ed7;
    public static final int search_bar=0x7f0a0ed8;
    public static final int search_btn=0x7f0a0ed9;
    public static final int search_button=0x7f0a0eda;
    public static final int search_card=0x7f0a0edb;
    public static final int search_close_btn=0x7f0a0edc;
    public static final int search_edit_frame=0x7f0a0edd;
    public static final int search_edit_text=0x7f0a0ede;
    public static final int search_everywhere=0x7f0a0edf;
    public static final int search_go_btn=0x7f0a0ee0;
    public static final int search_head_view=0x7f0a0ee1;
    public static final int search_history_data=0x7f0a0ee2;
    public static final int search_history_list=0x7f0a0ee3;
    public static final int search_history_view=0x7f0a0ee4;
    public static final int search_list_view=0x7f0a0ee5;
    public static final int search_loading=0x7f0a0ee6;
    public static final int search_mag_icon=0x7f0a0ee7;
    public static final int search_more_text=0x7f0a0ee8;
    public static final int search_plate=0x7f0a0ee9;
    public static final int search_remote=0x7f0a0eea;
    public static final int search_src_text=0x7f0a0eeb;
    public static final int search_under_line=0x7f0a0eec;
    public static final int search_voice_btn=0x7f0a0eed;
    /**
     * searched_list (0x7f0a0eee) is not the same constant as search_list_view or
     * search_history_list. Each of those three has its own value.
     */
    public static final int searched_list=0x7f0a0eee;
    public static final int second=0x7f0a0eef;
    public static final int secure_code_layout=0x7f0a0ef0;
    public static final int seekOverlay=0x7f0a0ef1;
    public static final int seek_video=0x7f0a0ef2;
    public static final int seekbar=0x7f0a0ef3;
    public static final int seekbar_value=0x7f0a0ef4;
    public static final int seekbar_value_label=0x7f0a0ef5;
    /**
     * select1 and select2 are plain numbered names with the values 0x7f0a0ef6 and 0x7f0a0ef7.
     * Nothing here gives them any meaning beyond those values.
     */
    public static final int select1=0x7f0a0ef6;
    public static final int select2=0x7f0a0ef7;
    public static final int selectUserTitleBar=0x7f0a0ef8;
    public static final int select_all=0x7f0a0ef9;
    public static final int select_contact_tree_fragment=0x7f0a0efa;
    public static final int select_dialog_listview=0x7f0a0efb;
    public static final int select_discussion_federation_fragment=0x7f0a0efc;
    public static final int select_discussion_w6s_fragment=0x7f0a0efd;
    public static final int select_doc_send_layout=0x7f0a0efe;
    public static final int select_employee_list_fragment=0x7f0a0eff;
    public static final int select_file_statistics_layout=0x7f0a0f00;
    public static final int select_friends_fragment=0x7f0a0f01;
    public static final int select_from_camera=0x7f0a0f02;
    public static final int select_from_photo_libs=0x7f0a0f03;
    public static final int select_mode_bottom_layout=0x7f0a0f04;
    public static final int select_new_bing=0x7f0a0f05;
    public static final int select_recycler_view=0x7f0a0f06;
    public static final int select_star=0x7f0a0f07;
    public static final int select_text=0x7f0a0f08;
    public static final int select_user_contact_head=0x7f0a0f09;
    public static final int select_user_federation_fragment=0x7f0a0f0a;
    public static final int select_user_head_icon=0x7f0a0f0b;
    public static final int select_user_head_listview=0x7f0a0f0c;
    public static final int select_user_head_remove=0x7f0a0f0d;
    public static final int select_user_list_view=0x7f0a0f0e;
    /**
     * select_user_ok (0x7f0a0f0f) falls inside the select_user_ run, between select_user_list_view
     * and select_user_search_text, only because of alphabetical order.
     */
    public static final int select_user_ok=0x7f0a0f0f;
    public static final int select_user_search_text=0x7f0a0f10;
    public static final int select_user_w6s_fragment=0x7f0a0f11;
    public static final int selected=0x7f0a0f12;
    public static final int selected_flag=0x7f0a0f13;
    public static final int selection_type=0x7f0a0f14;
    public static final int selector_item=0x7f0a0f15;
    public static final int self_define_home_tab_list=0x7f0a0f16;
    /**
     * send (0x7f0a0f17) and send_btn (0x7f0a0f19) are separated by sendToImSwitcher (0x7f0a0f18).
     * The camel-case name sorts first because the capital T comes before the underscore in ASCII.
     */
    public static final int send=0x7f0a0f17;
    public static final int sendToImSwitcher=0x7f0a0f18;
    public static final int send_btn=0x7f0a0f19;
    public static final int send_date=0x7f0a0f1a;
    public static final int send_message_fail=0x7f0a0f1b;
    public static final int send_message_progress=0x7f0a0f1c;
    public static final int send_messages=0x7f0a0f1d;
    public static final int send_sms_to=0x7f0a0f1e;
    public static final int send_to_contact_function=0x7f0a0f1f;
    public static final int sender=0x7f0a0f20;
    public static final int separator=0x7f0a0f21;
    public static final int service_detail_input_keyboard_service_view=0x7f0a0f22;
    public static final int service_line_bottom=0x7f0a0f23;
    public static final int service_menu_line=0x7f0a0f24;
    public static final int service_menu_one=0x7f0a0f25;
    public static final int service_menu_one_layout=0x7f0a0f26;
    public static final int service_menu_three=0x7f0a0f27;
    public static final int service_menu_three_layout=0x7f0a0f28;
    public static final int service_menu_two=0x7f0a0f29;
    public static final int service_menu_two_layout=0x7f0a0f2a;
    public static final int session_portrait=0x7f0a0f2b;
    /**
     * The set_sort group holds eight constants, from 0x7f0a0f2c to 0x7f0a0f33. set_sort itself
     * comes first, followed by seven suffixed names in alphabetical order.
     */
    public static final int set_sort=0x7f0a0f2c;
    public static final int set_sort_arrival=0x7f0a0f2d;
    public static final int set_sort_attach=0x7f0a0f2e;
    public static final int set_sort_date=0x7f0a0f2f;
    public static final int set_sort_flag=0x7f0a0f30;
    public static final int set_sort_sender=0x7f0a0f31;
    public static final int set_sort_subject=0x7f0a0f32;
    public static final int set_sort_unread=0x7f0a0f33;
    public static final int set_wr_btn=0x7f0a0f34;
    /**
     * The settings names in camel case (0x7f0a0f35 to 0x7f0a0f39) come before the snake-case
     * settings_ names (0x7f0a0f3a to 0x7f0a0f42). Names such as settingsExportList and
     * settings_export_list_account_item are distinct constants.
     */
    public static final int settingsExportList=0x7f0a0f35;
    public static final int settingsExportScreen=0x7f0a0f36;
    public static final int settingsImportList=0x7f0a0f37;
    public static final int settingsImportScreen=0x7f0a0f38;
    public static final int settingsListScreen=0x7f0a0f39;
    public static final int settings_export_list_account_item=0x7f0a0f3a;
    public static final int settings_export_list_general_item=0x7f0a0f3b;
    public static final int settings_import_list_account_item=0x7f0a0f3c;
    public static final int settings_import_list_general_item=0x7f0a0f3d;
    public static final int settings_list=0x7f0a0f3e;
    public static final int settings_list_account_item=0x7f0a0f3f;
    public static final int settings_list_action_item=0x7f0a0f40;
    public static final int settings_list_header_item=0x7f0a0f41;
    public static final int settings_list_url_item=0x7f0a0f42;
    /**
     * share (0x7f0a0f43) and shareButton (0x7f0a0f44) are separate values. The share_ names that
     * follow run up to 0x7f0a0f4b.
     */
    public static final int share=0x7f0a0f43;
    public static final int shareButton=0x7f0a0f44;
    public static final int share_content_schedule=0x7f0a0f45;
    public static final int share_favorites=0x7f0a0f46;
    public static final int share_loc_layout=0x7f0a0f47;
    public static final int share_qq=0x7f0a0f48;
    public static final int share_qzone=0x7f0a0f49;
    public static final int share_wx_friends=0x7f0a0f4a;
    public static final int share_wx_session=0x7f0a0f4b;
    /**
     * sharedValueSet (0x7f0a0f4c) and sharedValueUnset (0x7f0a0f4d) are two different ints.
     * Comparing an identifier against one of them never matches the other.
     */
    public static final int sharedValueSet=0x7f0a0f4c;
    public static final int sharedValueUnset=0x7f0a0f4d;
    public static final int shortcut=0x7f0a0f4e;
    public static final int showCustom=0x7f0a0f4f;
    public static final int showHome=0x7f0a0f50;
    public static final int showTitle=0x7f0a0f51;
    public static final int show_headers=0x7f0a0f52;
    public static final int show_pictures=0x7f0a0f53;
    public static final int show_recent_changes_checkbox=0x7f0a0f54;
    public static final int sidebar=0x7f0a0f55;
    public static final int sign_in_progress=0x7f0a0f56;
    public static final int signature=0x7f0a0f57;
    public static final int signature_layout=0x7f0a0f58;
    public static final int signature_use=0x7f0a0f59;
    public static final int silence=0x7f0a0f5a;
    public static final int simpleProgressBar=0x7f0a0f5b;
    public static final int sin=0x7f0a0f5c;
    /**
     * single1 and single2 take 0x7f0a0f5d and 0x7f0a0f5e. They are separate from the
     * single_article_ names that follow, which run up to 0x7f0a0f63.
     */
    public static final int single1=0x7f0a0f5d;
    public static final int single2=0x7f0a0f5e;
    public static final int single_article_cover=0x7f0a0f5f;
    public static final int single_article_layout=0x7f0a0f60;
    public static final int single_article_summary=0x7f0a0f61;
    public static final int single_article_time=0x7f0a0f62;
    public static final int single_article_title=0x7f0a0f63;
    public static final int single_read_article=0x7f0a0f64;
    public static final int skipCollapsed=0x7f0a0f65;
    public static final int skip_second=0x7f0a0f66;
    public static final int skipped=0x7f0a0f67;
    /**
     * The sl_ names, four in all from 0x7f0a0f68 to 0x7f0a0f6b, are distinct from the scroll names
     * above them. For example, sl_rich_text and scroll_rich_text are different constants.
     */
    public static final int sl_content_root=0x7f0a0f68;
    public static final int sl_result=0x7f0a0f69;
    public static final int sl_rich_text=0x7f0a0f6a;
    public static final int sl_root=0x7f0a0f6b;
    public static final int slide=0x7f0a0f6c;
    public static final int slider=0x7f0a0f6d;
    public static final int sliding_pane_detail_container=0x7f0a0f6e;
    public static final int sliding_pane_layout=0x7f0a0f6f;
    public static final int small=0x7f0a0f70;
    public static final int small_close=0x7f0a0f71;
    public static final int small_id=0x7f0a0f72;
    public static final int snackbar_action=0x7f0a0f73;
    public static final int snackbar_text=0x7f0a0f74;
    public static final int snap=0x7f0a0f75;
    public static final int snapMargins=0x7f0a0f76;
    public static final int socialContainer=0x7f0a0f77;
    public static final int software=0x7f0a0f78;
    public static final int sort_icon=0x7f0a0f79;
    public static final int sort_order_ops=0x7f0a0f7a;
    public static final int sort_select=0x7f0a0f7b;
    /**
     * The sorted_ group spans 0x7f0a0f7c to 0x7f0a0f87, twelve consecutive values. The name, time
     * and selected variants each have their own constant, for example sorted_name_icon and
     * sorted_name_selected_icon.
     */
    public static final int sorted_by_name_item=0x7f0a0f7c;
    public static final int sorted_by_time_item=0x7f0a0f7d;
    public static final int sorted_image_grid=0x7f0a0f7e;
    public static final int sorted_imageview=0x7f0a0f7f;
    public static final int sorted_listview=0x7f0a0f80;
    public static final int sorted_name_icon=0x7f0a0f81;
    public static final int sorted_name_selected_icon=0x7f0a0f82;
    public static final int sorted_name_text=0x7f0a0f83;
    public static final int sorted_time_icon=0x7f0a0f84;
    public static final int sorted_time_selected_icon=0x7f0a0f85;
    public static final int sorted_time_text=0x7f0a0f86;
    public static final int sorted_title=0x7f0a0f87;
    public static final int soundButton=0x7f0a0f88;
    public static final int soundButtonOff=0x7f0a0f89;
    public static final int soundIcon=0x7f0a0f8a;
    public static final int sourceCodeLayout=0x7f0a0f8b;
    public static final int source_flag=0x7f0a0f8c;
    public static final int source_layout=0x7f0a0f8d;
    public static final int south=0x7f0a0f8e;
    public static final int spaceRedRemove=0x7f0a0f8f;
    /**
     * space_around, space_between and space_evenly are 0x7f0a0f90 to 0x7f0a0f92. spaceRedRemove,
     * just above, sorts first because of its capital letter.
     */
    public static final int space_around=0x7f0a0f90;
    public static final int space_between=0x7f0a0f91;
    public static final int space_evenly=0x7f0a0f92;
    public static final int spacer=0x7f0a0f93;
    public static final int spam=0x7f0a0f94;
    public static final int span=0x7f0a0f95;
    public static final int special_effects_controller_view_tag=0x7f0a0f96;
    public static final int spherical_gl_surface_view=0x7f0a0f97;
    /**
     * spinner (0x7f0a0f98), spinner1 (0x7f0a0f99) and spinner_userlist (0x7f0a0f9a) are three
     * separate values. The digit sorts before the underscore in ASCII.
     */
    public static final int spinner=0x7f0a0f98;
    public static final int spinner1=0x7f0a0f99;
    public static final int spinner_userlist=0x7f0a0f9a;
    public static final int splash_app_icon=0x7f0a0f9b;
    public static final int spline=0x7f0a0f9c;
    public static final int split=0x7f0a0f9d;
    public static final int split_action_bar=0x7f0a0f9e;
    public static final int spread=0x7f0a0f9f;
    public static final int spread_inside=0x7f0a0fa0;
    public static final int spring=0x7f0a0fa1;
    public static final int square=0x7f0a0fa2;
    public static final int src_atop=0x7f0a0fa3;
    public static final int src_in=0x7f0a0fa4;
    public static final int src_over=0x7f0a0fa5;
    public static final int standard=0x7f0a0fa6;
    public static final int star=0x7f0a0fa7;
    /**
     * start (0x7f0a0fa8) is followed by four camel-case start names and then start_guideline
     * (0x7f0a0fad). All six are distinct.
     */
    public static final int start=0x7f0a0fa8;
    public static final int startHorizontal=0x7f0a0fa9;
    public static final int startInside=0x7f0a0faa;
    public static final int startToEnd=0x7f0a0fab;
    public static final int startVertical=0x7f0a0fac;
    public static final int start_guideline=0x7f0a0fad;
    public static final int staticLayout=0x7f0a0fae;
    public static final int staticPostLayout=0x7f0a0faf;
    /**
     * status (0x7f0a0fb0), statusIcon and statusText are followed by
     * status_bar_latest_event_content at 0x7f0a0fb3. Each is its own identifier.
     */
    public static final int status=0x7f0a0fb0;
    public static final int statusIcon=0x7f0a0fb1;
    public static final int statusText=0x7f0a0fb2;
    public static final int status_bar_latest_event_content=0x7f0a0fb3;
    public static final int statusbarutil_fake_status_bar_view=0x7f0a0fb4;
    public static final int statusbarutil_translucent_view=0x7f0a0fb5;
    public static final int stereo=0x7f0a0fb6;
    /**
     * The sticker_ group has seven constants, 0x7f0a0fb7 to 0x7f0a0fbd. sticker_loading_progress
     * and sticker_loading_progress_num are distinct, one value apart.
     */
    public static final int sticker_album_name=0x7f0a0fb7;
    public static final int sticker_content=0x7f0a0fb8;
    public static final int sticker_downloading_view=0x7f0a0fb9;
    public static final int sticker_loading_progress=0x7f0a0fba;
    public static final int sticker_loading_progress_num=0x7f0a0fbb;
    public static final int sticker_undownload_view=0x7f0a0fbc;
    public static final int sticker_view=0x7f0a0fbd;
    public static final int stop=0x7f0a0fbe;
    public static final int storage=0x7f0a0fbf;
    /**
     * This is the highest value in the class, 0x7f0a0fc0. From 0x7f0a0df2 to here is 0x1ce, or
     * 462, steps, which matches the 463 fields declared. Adding a field in the middle without
     * renumbering would break the one-step ordering, and giving it a value already used here would
     * break switch statements that list both names.
     */
    public static final int stretch=0x7f0a0fc0;
}
