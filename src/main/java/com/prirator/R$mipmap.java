/*
 * Maps image names to int resource ids, for use wherever an image id is expected. Every member is
 * a public static final int. Most get their value in the declaration, but twenty are declared
 * without one and get it in the static initializer below. Reading any of those twenty from outside
 * is a use of a non-constant static field, so it runs that initializer first, and callers never
 * see such a field before its value is set. Going down the declarations, the values only rise:
 * each id is larger than the one above it. A private constructor keeps the class from being
 * instantiated.
 */
package com.prirator;

/**
 * <p>描述：图片资源id类</p>
 */
public final class R$mipmap {
    /**
     * Ids with an initializer in the declaration are constant variables in the Java sense. They
     * can serve as switch case labels and annotation values. Values are not contiguous: this one
     * is 2131755129 and the next is 2131755180, so never compute one id by offsetting another.
     */
    public static final int ic_downloading = 2131755129;
    public static final int icon_assis_member_indicate = 2131755180;
    public static final int icon_back = 2131755184;
    public static final int icon_bing_cancel = 2131755193;
    public static final int icon_bing_v2 = 2131755224;
    public static final int icon_clear_search = 2131755307;
    /**
     * First blank final field; its value, 2131755325, is set in the static block. Because it has
     * no initializer here, it is not a constant expression, so a switch case label or an
     * annotation element cannot name it, unlike the ids above and below it.
     */
    public static final int icon_common_text_item_indicator;
    public static final int icon_del = 2131755348;
    public static final int icon_delete_doc_item = 2131755352;
    public static final int icon_dialog_item_selected = 2131755361;
    public static final int icon_doc_add_member = 2131755367;
    public static final int icon_doc_add_member_blue = 2131755368;
    public static final int icon_doc_ai = 2131755369;
    public static final int icon_doc_apk = 2131755370;
    public static final int icon_doc_archive = 2131755371;
    public static final int icon_doc_assistant_member = 2131755372;
    /**
     * The static block gives this field 2131755373, which keeps the ascending run unbroken. It
     * sits between the assistant-member id, 2131755372, and icon_doc_attr, 2131755374, whether the
     * value comes from the declaration or from the initializer.
     */
    public static final int icon_doc_associate;
    public static final int icon_doc_attr = 2131755374;
    public static final int icon_doc_audio = 2131755375;
    public static final int icon_doc_copy_to_folder = 2131755376;
    public static final int icon_doc_create_share = 2131755377;
    public static final int icon_doc_delete = 2131755378;
    public static final int icon_doc_delete_member = 2131755379;
    public static final int icon_doc_docx = 2131755380;
    /**
     * This field and icon_doc_employee take 2131755381 and 2131755382 in the static block. The
     * next declared id jumps to 2131755384, so 2131755383 belongs to no field here.
     */
    public static final int icon_doc_downloaded;
    public static final int icon_doc_employee;
    public static final int icon_doc_filter_selected = 2131755384;
    /**
     * Set to 2131755385 in the static block, between the filter-selected id, 2131755384, and
     * icon_doc_gif, 2131755386.
     */
    public static final int icon_doc_folder;
    public static final int icon_doc_gif = 2131755386;
    public static final int icon_doc_image = 2131755387;
    public static final int icon_doc_image_png = 2131755388;
    public static final int icon_doc_item_indicator = 2131755389;
    public static final int icon_doc_move = 2131755390;
    public static final int icon_doc_new_folder = 2131755391;
    /**
     * This field and the one below are blank finals holding 2131755392 and 2131755393, just before
     * the inline icon_doc_pdf at 2131755394.
     */
    public static final int icon_doc_no_photo;
    public static final int icon_doc_no_upload_auth;
    public static final int icon_doc_pdf = 2131755394;
    public static final int icon_doc_pin_disable = 2131755395;
    public static final int icon_doc_pin_enable = 2131755396;
    public static final int icon_doc_ppt = 2131755397;
    public static final int icon_doc_ps = 2131755398;
    public static final int icon_doc_rename = 2131755399;
    public static final int icon_doc_search_tag_bg = 2131755400;
    public static final int icon_doc_select_mode_selected = 2131755401;
    public static final int icon_doc_send_link = 2131755402;
    /**
     * Set to 2131755403 in the static block, one below the inline icon_doc_share at 2131755404.
     */
    public static final int icon_doc_set_overdue;
    public static final int icon_doc_share = 2131755404;
    public static final int icon_doc_share_copy = 2131755405;
    public static final int icon_doc_share_link = 2131755406;
    public static final int icon_doc_share_link_hcbm = 2131755407;
    public static final int icon_doc_share_qq = 2131755408;
    public static final int icon_doc_share_session = 2131755409;
    public static final int icon_doc_share_success = 2131755410;
    public static final int icon_doc_share_wx = 2131755411;
    /**
     * Set to 2131755412, between the inline 2131755411 and 2131755413 on either side.
     */
    public static final int icon_doc_sharespace;
    public static final int icon_doc_switch_set = 2131755413;
    /**
     * This field and the one below take 2131755414 and 2131755415 from the static block, ahead of
     * icon_doc_txt at 2131755416.
     */
    public static final int icon_doc_transfer_retry;
    public static final int icon_doc_transfering_pause;
    public static final int icon_doc_txt = 2131755416;
    public static final int icon_doc_unknown = 2131755417;
    public static final int icon_doc_video = 2131755418;
    public static final int icon_doc_voice = 2131755419;
    public static final int icon_doc_xls = 2131755420;
    public static final int icon_docs_dropdown = 2131755421;
    public static final int icon_docs_dropdown2 = 2131755422;
    public static final int icon_docs_dropdown_191b1d = 2131755423;
    public static final int icon_docs_filter_mode_unselect = 2131755424;
    public static final int icon_docs_flag = 2131755425;
    public static final int icon_docs_item_more = 2131755426;
    public static final int icon_docs_item_select_mode_selected = 2131755427;
    public static final int icon_docs_item_select_mode_unselect = 2131755428;
    public static final int icon_docs_list_mode = 2131755429;
    /**
     * Set to 2131755430, between icon_docs_list_mode at 2131755429 and icon_docs_searc at
     * 2131755431.
     */
    public static final int icon_docs_more;
    public static final int icon_docs_searc = 2131755431;
    public static final int icon_docs_select_mode_unselect = 2131755432;
    public static final int icon_docs_shared_flag = 2131755433;
    /**
     * Starts a run of five blank finals. The static block gives them 2131755434 through 2131755438
     * in declaration order, and the inline icon_docs_transfering_del, at 2131755439, closes the
     * run.
     */
    public static final int icon_docs_transfer;
    public static final int icon_docs_transfer_don_del;
    public static final int icon_docs_transfering_continue;
    public static final int icon_docs_transfering_continue_download;
    public static final int icon_docs_transfering_continue_upload;
    public static final int icon_docs_transfering_del = 2131755439;
    /**
     * The ids jump from 2131755439 to 2131755489 here. Adjacent fields in this class are not
     * guaranteed consecutive values.
     */
    public static final int icon_fab_plus = 2131755489;
    public static final int icon_gray_more = 2131755525;
    public static final int icon_group_save = 2131755526;
    public static final int icon_group_share = 2131755527;
    public static final int icon_home_search = 2131755535;
    public static final int icon_immediately_zoom = 2131755537;
    public static final int icon_loading_white = 2131755553;
    public static final int icon_logo = 2131755563;
    public static final int icon_more_black = 2131755600;
    public static final int icon_move_delete_item = 2131755609;
    public static final int icon_red_dot = 2131755696;
    public static final int icon_reservation_zoom = 2131755704;
    public static final int icon_role_selected_indicate = 2131755720;
    public static final int icon_search = 2131755749;
    public static final int icon_search_dark = 2131755752;
    public static final int icon_search_del_hover = 2131755753;
    public static final int icon_seclectno = 2131755760;
    public static final int icon_send_btn_bg = 2131755777;
    public static final int icon_service_menu_common = 2131755780;
    public static final int icon_service_menu_down = 2131755781;
    public static final int icon_service_menu_up = 2131755782;
    public static final int icon_trash = 2131755880;
    public static final int icon_unsend_btn_bg = 2131755883;
    public static final int icon_update_header = 2131755885;
    public static final int icon_video_cover = 2131755895;
    /**
     * Two ids that differ only in their last name part hold neighbouring values, 2131755962 and
     * 2131755963. Choosing between them is left to callers; this class only supplies both.
     */
    public static final int loading_app_store_main_en = 2131755962;
    public static final int loading_app_store_main_zh = 2131755963;
    public static final int loading_pull_to_refresh = 2131755972;
    public static final int login_header_bg = 2131755978;
    /**
     * The w6s_skin_img group starts at 2131756100 and keeps rising in declaration order. It is
     * still separated from the previous field's 2131755978 by a wide gap.
     */
    public static final int w6s_skin_img_bio_need_protected_selected = 2131756100;
    public static final int w6s_skin_img_bio_need_protected_unselected = 2131756101;
    public static final int w6s_skin_img_bio_no_need_protected_selected = 2131756102;
    public static final int w6s_skin_img_bio_no_need_protected_unselected = 2131756103;
    public static final int w6s_skin_img_chat_new_message_bubble = 2131756104;
    public static final int w6s_skin_img_chat_nothing = 2131756105;
    public static final int w6s_skin_img_gesture_lock_low_strength_demo = 2131756106;
    public static final int w6s_skin_img_icon_add = 2131756107;
    public static final int w6s_skin_img_icon_app_default = 2131756108;
    public static final int w6s_skin_img_icon_app_service = 2131756109;
    public static final int w6s_skin_img_icon_avatar_camera = 2131756110;
    public static final int w6s_skin_img_icon_bing_favourite = 2131756111;
    public static final int w6s_skin_img_icon_bing_message = 2131756112;
    public static final int w6s_skin_img_icon_bing_message_label = 2131756113;
    public static final int w6s_skin_img_icon_bing_message_read = 2131756114;
    public static final int w6s_skin_img_icon_bing_reply = 2131756115;
    public static final int w6s_skin_img_icon_bing_un_favourite = 2131756116;
    public static final int w6s_skin_img_icon_chat_announce_app = 2131756117;
    public static final int w6s_skin_img_icon_chat_burn_message = 2131756118;
    /**
     * 2131756119 is skipped: the burn-message id above is 2131756118 and this one is 2131756120.
     */
    public static final int w6s_skin_img_icon_chat_discussion_helper = 2131756120;
    public static final int w6s_skin_img_icon_chat_email = 2131756121;
    public static final int w6s_skin_img_icon_chat_file_transfer = 2131756122;
    public static final int w6s_skin_img_icon_chat_location = 2131756123;
    public static final int w6s_skin_img_icon_chat_service_app_subscription = 2131756124;
    public static final int w6s_skin_img_icon_chat_system_notice = 2131756125;
    public static final int w6s_skin_img_icon_circle_tick_unselected = 2131756126;
    public static final int w6s_skin_img_icon_commonly_app_add = 2131756127;
    public static final int w6s_skin_img_icon_contact_invite = 2131756128;
    public static final int w6s_skin_img_icon_dc_add = 2131756129;
    public static final int w6s_skin_img_icon_dc_associated_volume = 2131756130;
    public static final int w6s_skin_img_icon_dc_clear = 2131756131;
    public static final int w6s_skin_img_icon_dc_continue = 2131756132;
    public static final int w6s_skin_img_icon_dc_employee = 2131756133;
    public static final int w6s_skin_img_icon_dc_pause = 2131756134;
    public static final int w6s_skin_img_icon_dc_retry = 2131756135;
    public static final int w6s_skin_img_icon_dc_share_volume = 2131756136;
    public static final int w6s_skin_img_icon_dc_trash = 2131756137;
    public static final int w6s_skin_img_icon_discussion = 2131756138;
    public static final int w6s_skin_img_icon_discussion_default = 2131756139;
    public static final int w6s_skin_img_icon_file_album = 2131756140;
    public static final int w6s_skin_img_icon_file_icloud = 2131756141;
    public static final int w6s_skin_img_icon_file_mobile = 2131756142;
    public static final int w6s_skin_img_icon_file_type_ai = 2131756143;
    public static final int w6s_skin_img_icon_file_type_apk = 2131756144;
    public static final int w6s_skin_img_icon_file_type_audio = 2131756145;
    public static final int w6s_skin_img_icon_file_type_dir = 2131756146;
    public static final int w6s_skin_img_icon_file_type_excel = 2131756147;
    public static final int w6s_skin_img_icon_file_type_gif = 2131756148;
    public static final int w6s_skin_img_icon_file_type_img = 2131756149;
    public static final int w6s_skin_img_icon_file_type_ipa = 2131756150;
    public static final int w6s_skin_img_icon_file_type_keynote = 2131756151;
    public static final int w6s_skin_img_icon_file_type_numbers = 2131756152;
    public static final int w6s_skin_img_icon_file_type_pages = 2131756153;
    public static final int w6s_skin_img_icon_file_type_pdf = 2131756154;
    public static final int w6s_skin_img_icon_file_type_ppt = 2131756155;
    public static final int w6s_skin_img_icon_file_type_rar = 2131756156;
    public static final int w6s_skin_img_icon_file_type_txt = 2131756157;
    public static final int w6s_skin_img_icon_file_type_unknown = 2131756158;
    public static final int w6s_skin_img_icon_file_type_video = 2131756159;
    public static final int w6s_skin_img_icon_file_type_word = 2131756160;
    public static final int w6s_skin_img_icon_friend_entry = 2131756161;
    public static final int w6s_skin_img_icon_friend_new = 2131756162;
    public static final int w6s_skin_img_icon_location_current = 2131756163;
    public static final int w6s_skin_img_icon_location_navigation = 2131756164;
    public static final int w6s_skin_img_icon_location_pin = 2131756165;
    public static final int w6s_skin_img_icon_location_to_current = 2131756166;
    public static final int w6s_skin_img_icon_login_user_default = 2131756167;
    public static final int w6s_skin_img_icon_mail_attchment_download = 2131756168;
    public static final int w6s_skin_img_icon_meeting_handsfree = 2131756169;
    public static final int w6s_skin_img_icon_meeting_handsfree_selected = 2131756170;
    public static final int w6s_skin_img_icon_meeting_member_invite = 2131756171;
    public static final int w6s_skin_img_icon_meeting_member_invite_selected = 2131756172;
    public static final int w6s_skin_img_icon_meeting_mute = 2131756173;
    public static final int w6s_skin_img_icon_meeting_mute_selected = 2131756174;
    public static final int w6s_skin_img_icon_meeting_slience = 2131756175;
    public static final int w6s_skin_img_icon_meeting_talking = 2131756176;
    public static final int w6s_skin_img_icon_meeting_video = 2131756177;
    public static final int w6s_skin_img_icon_meeting_video_selected = 2131756178;
    public static final int w6s_skin_img_icon_meeting_window_minimize = 2131756179;
    public static final int w6s_skin_img_icon_message_status_reject = 2131756180;
    public static final int w6s_skin_img_icon_org_applying = 2131756181;
    /**
     * Blank final, set to 2131756182 in the static block, between the org-applying id, 2131756181,
     * and the play-black id, 2131756183.
     */
    public static final int w6s_skin_img_icon_org_default;
    public static final int w6s_skin_img_icon_play_black = 2131756183;
    public static final int w6s_skin_img_icon_remove = 2131756184;
    public static final int w6s_skin_img_icon_remove_disable = 2131756185;
    public static final int w6s_skin_img_icon_select_audio_mode = 2131756186;
    public static final int w6s_skin_img_icon_select_video_mode = 2131756187;
    public static final int w6s_skin_img_icon_selected = 2131756188;
    public static final int w6s_skin_img_icon_selected_disable = 2131756189;
    public static final int w6s_skin_img_icon_share_orginvite_label = 2131756190;
    public static final int w6s_skin_img_icon_share_url_default = 2131756191;
    public static final int w6s_skin_img_icon_share_url_label = 2131756192;
    public static final int w6s_skin_img_icon_stop_call_btn_disable = 2131756193;
    public static final int w6s_skin_img_icon_stop_call_btn_normal = 2131756194;
    public static final int w6s_skin_img_icon_stop_call_btn_pressed = 2131756195;
    public static final int w6s_skin_img_icon_tick_selected = 2131756196;
    public static final int w6s_skin_img_icon_unselected = 2131756197;
    /**
     * Set to 2131756198 in the static block, directly before the user-not-initialized id,
     * 2131756199.
     */
    public static final int w6s_skin_img_icon_user_default;
    public static final int w6s_skin_img_icon_user_not_initialized = 2131756199;
    public static final int w6s_skin_img_icon_user_setting = 2131756200;
    public static final int w6s_skin_img_icon_voice_record = 2131756201;
    public static final int w6s_skin_img_icon_voice_record_pause = 2131756202;
    public static final int w6s_skin_img_icon_voice_record_play = 2131756203;
    /**
     * Two values are skipped before this field: voice_record_play is 2131756203 and this one is
     * 2131756206.
     */
    public static final int w6s_skin_img_icon_voip_select_add = 2131756206;
    public static final int w6s_skin_img_icon_voip_select_remove = 2131756207;
    public static final int w6s_skin_img_icon_web_college_circle = 2131756210;
    public static final int w6s_skin_img_icon_web_copy = 2131756211;
    public static final int w6s_skin_img_icon_web_favorite = 2131756212;
    public static final int w6s_skin_img_icon_web_qq_qzone = 2131756213;
    public static final int w6s_skin_img_icon_web_qq_session = 2131756214;
    public static final int w6s_skin_img_icon_web_refresh = 2131756215;
    public static final int w6s_skin_img_icon_web_send = 2131756216;
    public static final int w6s_skin_img_icon_web_system_browser = 2131756217;
    public static final int w6s_skin_img_icon_web_text_size = 2131756218;
    public static final int w6s_skin_img_icon_web_wx_session = 2131756219;
    public static final int w6s_skin_img_icon_web_wx_timeline = 2131756220;
    public static final int w6s_skin_img_icon_web_wx_work = 2131756221;
    /**
     * The last blank final field; it gets 2131756222, right before the application tab id,
     * 2131756223.
     */
    public static final int w6s_skin_img_nothing;
    public static final int w6s_skin_img_tab_application = 2131756223;
    public static final int w6s_skin_img_tab_application_selected = 2131756224;
    public static final int w6s_skin_img_tab_contact = 2131756225;
    public static final int w6s_skin_img_tab_contact_selected = 2131756226;
    public static final int w6s_skin_img_tab_me = 2131756227;
    public static final int w6s_skin_img_tab_me_selected = 2131756228;
    public static final int w6s_skin_img_tab_message = 2131756229;
    public static final int w6s_skin_img_tab_message_selected = 2131756230;
    public static final int w6s_skin_img_tab_workbench = 2131756231;
    /**
     * The last field and the largest value in this class, 2131756232.
     */
    public static final int w6s_skin_img_tab_workbench_selected = 2131756232;

    static {
        // Java requires each blank static final to be definitely assigned exactly once by the end
        // of the static initializer. Removing one of these lines, or assigning a field twice,
        // makes the class fail to compile. These assignments run once, on first initialization,
        // before any outside read of a blank final field completes.
        icon_common_text_item_indicator = 2131755325;
        icon_doc_associate = 2131755373;
        icon_doc_downloaded = 2131755381;
        icon_doc_employee = 2131755382;
        icon_doc_folder = 2131755385;
        icon_doc_no_photo = 2131755392;
        icon_doc_no_upload_auth = 2131755393;
        icon_doc_set_overdue = 2131755403;
        icon_doc_sharespace = 2131755412;
        icon_doc_transfer_retry = 2131755414;
        icon_doc_transfering_pause = 2131755415;
        icon_docs_more = 2131755430;
        icon_docs_transfer = 2131755434;
        icon_docs_transfer_don_del = 2131755435;
        icon_docs_transfering_continue = 2131755436;
        icon_docs_transfering_continue_download = 2131755437;
        icon_docs_transfering_continue_upload = 2131755438;
        w6s_skin_img_icon_org_default = 2131756182;
        w6s_skin_img_icon_user_default = 2131756198;
        // Final assignment in the block. After it, all twenty blank finals hold their ids, and the
        // ascending order of the whole class still holds.
        w6s_skin_img_nothing = 2131756222;
    }

    /**
     * Private and empty, so no instance can exist; together with the final class modifier, this
     * leaves static field access as the only use.
     */
    private R$mipmap() {
    }
}
