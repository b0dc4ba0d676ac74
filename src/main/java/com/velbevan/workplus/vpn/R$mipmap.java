/*
 * Holds integer IDs for the app's mipmap image resources, one public constant per image, so code
 * can name an icon at compile time and pass the number to Android calls that take a resource ID.
 * Every value shares the upper half 0x7f10, which marks them all as one resource type, and the low
 * 16 bits pick the entry. The class has no state and no behaviour and is only read. The numbers
 * must match the resource table packaged with the app, so a value changed here alone would no
 * longer point at the intended image.
 */
package com.velbevan.workplus.vpn;

/**
 * Each field is a static final int set to a literal, so Java treats it as a constant and copies
 * the value into every class that reads it when that class is compiled; a caller built against an
 * older value keeps the old number until it is recompiled.
 */
public final class R$mipmap {
  /**
   * The low 16 bits give the entry number: 0x7f100079 leaves 0x0079, which is entry 121 of this
   * type.
   */
  public static final int ic_downloading = 0x7f100079;

  /**
   * In this class the values rise in the same order as the names but skip numbers: icon_back is
   * 0x7f1000b0 (entry 176), 55 past the constant above it. An ID therefore cannot be worked out
   * from its neighbour by adding one.
   */
  public static final int icon_back = 0x7f1000b0;

  /**
   * Comparing two of these IDs for equality is the only meaningful test between them. Ordering or
   * subtracting says nothing about the images, because gaps such as 176 to 193 here do not stand
   * for any spacing in this class.
   */
  public static final int icon_bing_cancel = 0x7f1000c1;

  public static final int icon_bing_v2 = 0x7f1000e0;

  public static final int icon_clear_search = 0x7f10012b;

  public static final int icon_common_text_item_indicator = 0x7f100145;

  public static final int icon_del = 0x7f10015c;

  public static final int icon_dialog_item_selected = 0x7f100169;

  /**
   * icon_doc_add_member and icon_doc_add_member_blue sit at entries 367 and 368. A second colour
   * of an image is a separate resource with its own ID, not an option on one ID, so choosing the
   * colour means choosing the constant.
   */
  public static final int icon_doc_add_member = 0x7f10016f;

  public static final int icon_doc_add_member_blue = 0x7f100170;

  public static final int icon_doc_ai = 0x7f100171;

  public static final int icon_doc_apk = 0x7f100172;

  public static final int icon_doc_archive = 0x7f100173;

  public static final int icon_doc_audio = 0x7f100177;

  public static final int icon_doc_copy_to_folder = 0x7f100178;

  public static final int icon_doc_delete_member = 0x7f10017b;

  public static final int icon_doc_docx = 0x7f10017c;

  public static final int icon_doc_folder = 0x7f100181;

  public static final int icon_doc_gif = 0x7f100182;

  public static final int icon_doc_image = 0x7f100183;

  public static final int icon_doc_image_png = 0x7f100184;

  public static final int icon_doc_new_folder = 0x7f100187;

  public static final int icon_doc_no_upload_auth = 0x7f100189;

  public static final int icon_doc_pdf = 0x7f10018a;

  public static final int icon_doc_pin_disable = 0x7f10018b;

  public static final int icon_doc_pin_enable = 0x7f10018c;

  public static final int icon_doc_ppt = 0x7f10018d;

  public static final int icon_doc_ps = 0x7f10018e;

  public static final int icon_doc_txt = 0x7f1001a0;

  public static final int icon_doc_unknown = 0x7f1001a1;

  public static final int icon_doc_video = 0x7f1001a2;

  public static final int icon_doc_voice = 0x7f1001a3;

  public static final int icon_doc_xls = 0x7f1001a4;

  public static final int icon_fab_plus = 0x7f1001e9;

  public static final int icon_home_search = 0x7f100217;

  public static final int icon_loading_white = 0x7f100229;

  public static final int icon_logo = 0x7f100233;

  public static final int icon_more_black = 0x7f100258;

  public static final int icon_red_dot = 0x7f1002b8;

  public static final int icon_search = 0x7f1002ed;

  public static final int icon_search_dark = 0x7f1002f0;

  public static final int icon_search_del_hover = 0x7f1002f1;

  /**
   * Code must use the field name exactly as written, spelling included, because the reference is
   * resolved by Java identifier. Any other spelling names a field that does not exist and will not
   * compile.
   */
  public static final int icon_seclectno = 0x7f1002f8;

  /**
   * icon_send_btn_bg (0x7f100309, entry 777) and icon_unsend_btn_bg (0x7f100373) are unrelated
   * entries. Switching the image between the two states means swapping the constant passed to the
   * view.
   */
  public static final int icon_send_btn_bg = 0x7f100309;

  public static final int icon_service_menu_common = 0x7f10030c;

  public static final int icon_service_menu_down = 0x7f10030d;

  public static final int icon_service_menu_up = 0x7f10030e;

  public static final int icon_unsend_btn_bg = 0x7f100373;

  public static final int icon_update_header = 0x7f100375;

  public static final int icon_video_cover = 0x7f10037f;

  /**
   * loading_app_store_main_en and loading_app_store_main_zh are two distinct IDs (entries 962 and
   * 963), not one ID that Android resolves per locale. Code that wants the other language has to
   * pick the other constant itself.
   */
  public static final int loading_app_store_main_en = 0x7f1003c2;

  public static final int loading_app_store_main_zh = 0x7f1003c3;

  public static final int loading_pull_to_refresh = 0x7f1003cc;

  public static final int login_header_bg = 0x7f1003d2;

  /**
   * The w6s_skin_img_ group starts here at entry 0x0444 = 1092 and runs to 0x04c8 = 1224 at the
   * end of the class. It is mostly consecutive, but gaps still occur, for example from 0x0456 to
   * 0x0458.
   */
  public static final int w6s_skin_img_bio_need_protected_selected = 0x7f100444;

  public static final int w6s_skin_img_bio_need_protected_unselected = 0x7f100445;

  public static final int w6s_skin_img_bio_no_need_protected_selected = 0x7f100446;

  public static final int w6s_skin_img_bio_no_need_protected_unselected = 0x7f100447;

  public static final int w6s_skin_img_chat_new_message_bubble = 0x7f100448;

  public static final int w6s_skin_img_chat_nothing = 0x7f100449;

  public static final int w6s_skin_img_gesture_lock_low_strength_demo = 0x7f10044a;

  public static final int w6s_skin_img_icon_add = 0x7f10044b;

  public static final int w6s_skin_img_icon_app_default = 0x7f10044c;

  public static final int w6s_skin_img_icon_app_service = 0x7f10044d;

  public static final int w6s_skin_img_icon_avatar_camera = 0x7f10044e;

  public static final int w6s_skin_img_icon_bing_favourite = 0x7f10044f;

  public static final int w6s_skin_img_icon_bing_message = 0x7f100450;

  public static final int w6s_skin_img_icon_bing_message_label = 0x7f100451;

  public static final int w6s_skin_img_icon_bing_message_read = 0x7f100452;

  public static final int w6s_skin_img_icon_bing_reply = 0x7f100453;

  public static final int w6s_skin_img_icon_bing_un_favourite = 0x7f100454;

  public static final int w6s_skin_img_icon_chat_announce_app = 0x7f100455;

  public static final int w6s_skin_img_icon_chat_burn_message = 0x7f100456;

  public static final int w6s_skin_img_icon_chat_discussion_helper = 0x7f100458;

  public static final int w6s_skin_img_icon_chat_email = 0x7f100459;

  public static final int w6s_skin_img_icon_chat_file_transfer = 0x7f10045a;

  public static final int w6s_skin_img_icon_chat_location = 0x7f10045b;

  public static final int w6s_skin_img_icon_chat_service_app_subscription = 0x7f10045c;

  public static final int w6s_skin_img_icon_chat_system_notice = 0x7f10045d;

  public static final int w6s_skin_img_icon_circle_tick_unselected = 0x7f10045e;

  public static final int w6s_skin_img_icon_commonly_app_add = 0x7f10045f;

  public static final int w6s_skin_img_icon_contact_invite = 0x7f100460;

  public static final int w6s_skin_img_icon_dc_add = 0x7f100461;

  public static final int w6s_skin_img_icon_dc_associated_volume = 0x7f100462;

  public static final int w6s_skin_img_icon_dc_clear = 0x7f100463;

  public static final int w6s_skin_img_icon_dc_continue = 0x7f100464;

  public static final int w6s_skin_img_icon_dc_employee = 0x7f100465;

  public static final int w6s_skin_img_icon_dc_pause = 0x7f100466;

  public static final int w6s_skin_img_icon_dc_retry = 0x7f100467;

  public static final int w6s_skin_img_icon_dc_share_volume = 0x7f100468;

  public static final int w6s_skin_img_icon_dc_trash = 0x7f100469;

  public static final int w6s_skin_img_icon_discussion = 0x7f10046a;

  public static final int w6s_skin_img_icon_discussion_default = 0x7f10046b;

  public static final int w6s_skin_img_icon_file_album = 0x7f10046c;

  public static final int w6s_skin_img_icon_file_icloud = 0x7f10046d;

  public static final int w6s_skin_img_icon_file_mobile = 0x7f10046e;

  /**
   * The w6s_skin_img_icon_file_type_ constants are a separate set of file-kind icons from the
   * icon_doc_ ones, each with its own ID. For example, file_type_pdf is 0x7f10047a while
   * icon_doc_pdf is 0x7f10018a, so replacing one set with the other changes which image is drawn.
   */
  public static final int w6s_skin_img_icon_file_type_ai = 0x7f10046f;

  public static final int w6s_skin_img_icon_file_type_apk = 0x7f100470;

  public static final int w6s_skin_img_icon_file_type_audio = 0x7f100471;

  public static final int w6s_skin_img_icon_file_type_dir = 0x7f100472;

  public static final int w6s_skin_img_icon_file_type_excel = 0x7f100473;

  public static final int w6s_skin_img_icon_file_type_gif = 0x7f100474;

  public static final int w6s_skin_img_icon_file_type_img = 0x7f100475;

  public static final int w6s_skin_img_icon_file_type_ipa = 0x7f100476;

  public static final int w6s_skin_img_icon_file_type_keynote = 0x7f100477;

  public static final int w6s_skin_img_icon_file_type_numbers = 0x7f100478;

  public static final int w6s_skin_img_icon_file_type_pages = 0x7f100479;

  public static final int w6s_skin_img_icon_file_type_pdf = 0x7f10047a;

  public static final int w6s_skin_img_icon_file_type_ppt = 0x7f10047b;

  public static final int w6s_skin_img_icon_file_type_rar = 0x7f10047c;

  public static final int w6s_skin_img_icon_file_type_txt = 0x7f10047d;

  public static final int w6s_skin_img_icon_file_type_unknown = 0x7f10047e;

  public static final int w6s_skin_img_icon_file_type_video = 0x7f10047f;

  public static final int w6s_skin_img_icon_file_type_word = 0x7f100480;

  public static final int w6s_skin_img_icon_friend_entry = 0x7f100481;

  public static final int w6s_skin_img_icon_friend_new = 0x7f100482;

  public static final int w6s_skin_img_icon_location_current = 0x7f100483;

  public static final int w6s_skin_img_icon_location_navigation = 0x7f100484;

  public static final int w6s_skin_img_icon_location_pin = 0x7f100485;

  public static final int w6s_skin_img_icon_location_to_current = 0x7f100486;

  public static final int w6s_skin_img_icon_login_user_default = 0x7f100487;

  public static final int w6s_skin_img_icon_mail_attchment_download = 0x7f100488;

  /**
   * Each meeting control has one constant for its plain state and one for its _selected state,
   * such as 0x7f100489 and 0x7f10048a here. Showing a state is done by swapping which constant is
   * used.
   */
  public static final int w6s_skin_img_icon_meeting_handsfree = 0x7f100489;

  public static final int w6s_skin_img_icon_meeting_handsfree_selected = 0x7f10048a;

  public static final int w6s_skin_img_icon_meeting_member_invite = 0x7f10048b;

  public static final int w6s_skin_img_icon_meeting_member_invite_selected = 0x7f10048c;

  public static final int w6s_skin_img_icon_meeting_mute = 0x7f10048d;

  public static final int w6s_skin_img_icon_meeting_mute_selected = 0x7f10048e;

  public static final int w6s_skin_img_icon_meeting_slience = 0x7f10048f;

  public static final int w6s_skin_img_icon_meeting_talking = 0x7f100490;

  public static final int w6s_skin_img_icon_meeting_video = 0x7f100491;

  public static final int w6s_skin_img_icon_meeting_video_selected = 0x7f100492;

  public static final int w6s_skin_img_icon_meeting_window_minimize = 0x7f100493;

  public static final int w6s_skin_img_icon_message_status_reject = 0x7f100494;

  public static final int w6s_skin_img_icon_org_applying = 0x7f100495;

  public static final int w6s_skin_img_icon_org_default = 0x7f100496;

  public static final int w6s_skin_img_icon_play_black = 0x7f100497;

  public static final int w6s_skin_img_icon_remove = 0x7f100498;

  public static final int w6s_skin_img_icon_remove_disable = 0x7f100499;

  public static final int w6s_skin_img_icon_select_audio_mode = 0x7f10049a;

  public static final int w6s_skin_img_icon_select_video_mode = 0x7f10049b;

  public static final int w6s_skin_img_icon_selected = 0x7f10049c;

  public static final int w6s_skin_img_icon_selected_disable = 0x7f10049d;

  public static final int w6s_skin_img_icon_share_orginvite_label = 0x7f10049e;

  public static final int w6s_skin_img_icon_share_url_default = 0x7f10049f;

  public static final int w6s_skin_img_icon_share_url_label = 0x7f1004a0;

  /**
   * The three stop_call_btn constants (disable, normal, pressed) are entries 1185, 1186 and 1187.
   * These are separate images, so each button state must be wired to its own ID.
   */
  public static final int w6s_skin_img_icon_stop_call_btn_disable = 0x7f1004a1;

  public static final int w6s_skin_img_icon_stop_call_btn_normal = 0x7f1004a2;

  public static final int w6s_skin_img_icon_stop_call_btn_pressed = 0x7f1004a3;

  public static final int w6s_skin_img_icon_tick_selected = 0x7f1004a4;

  public static final int w6s_skin_img_icon_unselected = 0x7f1004a5;

  public static final int w6s_skin_img_icon_user_default = 0x7f1004a6;

  public static final int w6s_skin_img_icon_user_not_initialized = 0x7f1004a7;

  public static final int w6s_skin_img_icon_user_setting = 0x7f1004a8;

  /**
   * voice_record, voice_record_pause and voice_record_play are three independent IDs (0x7f1004a9
   * to 0x7f1004ab), not one image with a state.
   */
  public static final int w6s_skin_img_icon_voice_record = 0x7f1004a9;

  public static final int w6s_skin_img_icon_voice_record_pause = 0x7f1004aa;

  public static final int w6s_skin_img_icon_voice_record_play = 0x7f1004ab;

  public static final int w6s_skin_img_icon_voip_select_add = 0x7f1004ae;

  public static final int w6s_skin_img_icon_voip_select_remove = 0x7f1004af;

  public static final int w6s_skin_img_icon_web_college_circle = 0x7f1004b2;

  public static final int w6s_skin_img_icon_web_copy = 0x7f1004b3;

  public static final int w6s_skin_img_icon_web_favorite = 0x7f1004b4;

  public static final int w6s_skin_img_icon_web_qq_qzone = 0x7f1004b5;

  public static final int w6s_skin_img_icon_web_qq_session = 0x7f1004b6;

  public static final int w6s_skin_img_icon_web_refresh = 0x7f1004b7;

  public static final int w6s_skin_img_icon_web_send = 0x7f1004b8;

  public static final int w6s_skin_img_icon_web_system_browser = 0x7f1004b9;

  public static final int w6s_skin_img_icon_web_text_size = 0x7f1004ba;

  public static final int w6s_skin_img_icon_web_wx_session = 0x7f1004bb;

  public static final int w6s_skin_img_icon_web_wx_timeline = 0x7f1004bc;

  public static final int w6s_skin_img_icon_web_wx_work = 0x7f1004bd;

  public static final int w6s_skin_img_nothing = 0x7f1004be;

  /**
   * Every tab has a plain constant and a _selected constant, and in each pair the selected one is
   * one greater, as in 0x7f1004bf and 0x7f1004c0. This only follows from the names sorting next to
   * each other, so code should not rely on it.
   */
  public static final int w6s_skin_img_tab_application = 0x7f1004bf;

  public static final int w6s_skin_img_tab_application_selected = 0x7f1004c0;

  public static final int w6s_skin_img_tab_contact = 0x7f1004c1;

  public static final int w6s_skin_img_tab_contact_selected = 0x7f1004c2;

  public static final int w6s_skin_img_tab_me = 0x7f1004c3;

  public static final int w6s_skin_img_tab_me_selected = 0x7f1004c4;

  public static final int w6s_skin_img_tab_message = 0x7f1004c5;

  public static final int w6s_skin_img_tab_message_selected = 0x7f1004c6;

  public static final int w6s_skin_img_tab_workbench = 0x7f1004c7;

  public static final int w6s_skin_img_tab_workbench_selected = 0x7f1004c8;

  /**
   * The private constructor stops the class from being instantiated, and final stops it from being
   * subclassed, so the class serves only as a holder for these constants.
   */
  private R$mipmap() {}
}
