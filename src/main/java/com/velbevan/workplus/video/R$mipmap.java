/*
 * Maps names to fixed int identifiers, one public static final int per name, read as
 * R$mipmap.icon_back and the like. The fields share no state and need no call order. Each is a
 * compile-time constant that is inlined into any class reading it, so a changed value reaches
 * callers only once they are recompiled. Values climb strictly from top to bottom as the names run
 * in character-code order, so no two names share an id. The icon_, loading_ and login_ names fill
 * a lower range, and the w6s_skin_img_ names fill a denser band above it.
 */
package com.velbevan.workplus.video;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and serves only as a namespace for the static fields below.
 */
public final class R$mipmap {
  /**
   * Lowest value in the class, and every later field is larger. It sorts before icon_back because
   * the character '_' has a smaller code than 'o', which keeps value order and name order in step.
   */
  public static final int ic_downloading = 2131755129;

  public static final int icon_back = 2131755184;

  public static final int icon_bing_cancel = 2131755193;

  public static final int icon_bing_v2 = 2131755224;

  public static final int icon_clear_search = 2131755307;

  public static final int icon_common_text_item_indicator = 2131755325;

  public static final int icon_del = 2131755348;

  public static final int icon_dialog_item_selected = 2131755361;

  public static final int icon_doc_add_member = 2131755367;

  public static final int icon_doc_add_member_blue = 2131755368;

  /**
   * From icon_doc_add_member at 2131755367 to icon_doc_archive at 2131755371 the values step by
   * exactly one, but icon_doc_audio then jumps to 2131755375. Neighbouring names do not imply
   * neighbouring numbers, so no id may be computed by adding an offset to another.
   */
  public static final int icon_doc_ai = 2131755369;

  public static final int icon_doc_apk = 2131755370;

  public static final int icon_doc_archive = 2131755371;

  public static final int icon_doc_audio = 2131755375;

  public static final int icon_doc_copy_to_folder = 2131755376;

  public static final int icon_doc_delete_member = 2131755379;

  public static final int icon_doc_docx = 2131755380;

  public static final int icon_doc_folder = 2131755385;

  public static final int icon_doc_gif = 2131755386;

  public static final int icon_doc_image = 2131755387;

  public static final int icon_doc_image_png = 2131755388;

  public static final int icon_doc_new_folder = 2131755391;

  public static final int icon_doc_no_upload_auth = 2131755393;

  public static final int icon_doc_pdf = 2131755394;

  public static final int icon_doc_pin_disable = 2131755395;

  public static final int icon_doc_pin_enable = 2131755396;

  public static final int icon_doc_ppt = 2131755397;

  public static final int icon_doc_ps = 2131755398;

  /**
   * Lands 18 above icon_doc_ps (2131755416 minus 2131755398), the widest step among the icon_doc_
   * names.
   */
  public static final int icon_doc_txt = 2131755416;

  public static final int icon_doc_unknown = 2131755417;

  public static final int icon_doc_video = 2131755418;

  public static final int icon_doc_voice = 2131755419;

  public static final int icon_doc_xls = 2131755420;

  public static final int icon_fab_plus = 2131755489;

  public static final int icon_home_search = 2131755535;

  public static final int icon_immediately_zoom = 2131755537;

  public static final int icon_loading_white = 2131755553;

  public static final int icon_logo = 2131755563;

  /**
   * The nine icon_media_player_ names run unbroken from 2131755570 to 2131755578, one apart. Each
   * should still be read by its own name, since only the name is bound to a value here.
   */
  public static final int icon_media_player_close = 2131755570;

  public static final int icon_media_player_fast_forward = 2131755571;

  public static final int icon_media_player_float_exit = 2131755572;

  public static final int icon_media_player_float_in = 2131755573;

  public static final int icon_media_player_fullscreen_off = 2131755574;

  public static final int icon_media_player_fullscreen_on = 2131755575;

  public static final int icon_media_player_rewind = 2131755576;

  public static final int icon_media_player_volume_off = 2131755577;

  public static final int icon_media_player_volume_on = 2131755578;

  public static final int icon_more_black = 2131755600;

  public static final int icon_red_dot = 2131755696;

  public static final int icon_reservation_zoom = 2131755704;

  public static final int icon_search = 2131755749;

  public static final int icon_search_dark = 2131755752;

  public static final int icon_search_del_hover = 2131755753;

  public static final int icon_seclectno = 2131755760;

  public static final int icon_send_btn_bg = 2131755777;

  public static final int icon_service_menu_common = 2131755780;

  public static final int icon_service_menu_down = 2131755781;

  public static final int icon_service_menu_up = 2131755782;

  public static final int icon_unsend_btn_bg = 2131755883;

  public static final int icon_update_header = 2131755885;

  public static final int icon_video_cover = 2131755895;

  /**
   * The en and zh variants are two separate constants one apart, 2131755962 and 2131755963.
   * Nothing in this class picks between them, so that choice rests with the code that reads them.
   */
  public static final int loading_app_store_main_en = 2131755962;

  public static final int loading_app_store_main_zh = 2131755963;

  public static final int loading_pull_to_refresh = 2131755972;

  public static final int login_header_bg = 2131755978;

  /**
   * The w6s_skin_img_ band starts here at 2131756100, which is 122 above login_header_bg at
   * 2131755978. From here on neighbours differ by one, except at the three places noted below.
   */
  public static final int w6s_skin_img_bio_need_protected_selected = 2131756100;

  /**
   * The selected and unselected forms are independent constants, for example 2131756100 and
   * 2131756101. Switching state means reading the other field, not deriving one value from the
   * other.
   */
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
   * A step of two: icon_chat_burn_message is 2131756118 and this one is 2131756120, and no field
   * in this class holds 2131756119.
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

  /**
   * The eighteen icon_file_type_ names fill 2131756143 through 2131756160 with no gaps. The
   * icon_doc_ names for similar file kinds sit in the lower range, and the two sets share no
   * values.
   */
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

  /**
   * Each meeting name that has a _selected partner sits directly before it, one lower, as with
   * handsfree at 2131756169 and handsfree_selected at 2131756170. meeting_slience and
   * meeting_talking have no such partner.
   */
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

  public static final int w6s_skin_img_icon_org_default = 2131756182;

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

  public static final int w6s_skin_img_icon_user_default = 2131756198;

  public static final int w6s_skin_img_icon_user_not_initialized = 2131756199;

  public static final int w6s_skin_img_icon_user_setting = 2131756200;

  public static final int w6s_skin_img_icon_voice_record = 2131756201;

  public static final int w6s_skin_img_icon_voice_record_pause = 2131756202;

  public static final int w6s_skin_img_icon_voice_record_play = 2131756203;

  /**
   * A step of three: icon_voice_record_play is 2131756203 and this one is 2131756206.
   */
  public static final int w6s_skin_img_icon_voip_select_add = 2131756206;

  public static final int w6s_skin_img_icon_voip_select_remove = 2131756207;

  /**
   * Another step of three, from 2131756207 to 2131756210. After this the band is unbroken to its
   * end.
   */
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

  public static final int w6s_skin_img_nothing = 2131756222;

  /**
   * Each of the five tab names comes as a plain constant and a _selected constant, ten values in
   * all from 2131756223 to 2131756232. In each pair the plain one is the lower value.
   */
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
   * Highest value in the class, so every id here lies between 2131755129 and 2131756232.
   */
  public static final int w6s_skin_img_tab_workbench_selected = 2131756232;

  /**
   * Private and empty, so no instance can be made and the fields are reached only through the
   * class name.
   */
  private R$mipmap() {}
}
