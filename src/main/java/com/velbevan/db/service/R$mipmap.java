/*
 * Holds int ids for mipmap image entries, so that code can refer to an image without using its
 * name. Each value follows the Android resource id layout: the top byte 0x7f is the application
 * package, the next byte is the resource type, which is 0x10 for every field here, and the low two
 * bytes index the entry within that type. Callers pass a field to calls such as
 * Resources.getDrawable or ImageView.setImageResource. Those calls resolve the id against the
 * packaged resource table and the current configuration at run time. The class holds no state and
 * only groups constants.
 */
package com.velbevan.db.service;

/**
 * Being final, the class cannot be subclassed, so these names can never be shadowed or extended
 * elsewhere.
 */
public final class R$mipmap {

    /**
     * Every field is static final int with a literal initializer, so javac copies the number into
     * each class that reads it. Changing a value here has no effect on callers that are already
     * compiled until they are rebuilt too.
     */
    public static final int ic_downloading = 0x7f100079;

    /**
     * An id works only while it matches the entry at that index in the packaged resource table. If
     * it does not match, Resources lookups either return a different image or throw
     * Resources.NotFoundException.
     */
    public static final int icon_back = 0x7f1000b0;

    public static final int icon_bing_cancel = 0x7f1000b9;

    public static final int icon_bing_v2 = 0x7f1000d8;

    public static final int icon_clear_search = 0x7f10012b;

    public static final int icon_common_text_item_indicator = 0x7f10013d;

    /**
     * Entry indices are not contiguous: icon_del is 0x154, while the field above it,
     * icon_common_text_item_indicator, is 0x13d. Code must therefore never derive one id from
     * another by adding or subtracting.
     */
    public static final int icon_del = 0x7f100154;

    public static final int icon_dialog_item_selected = 0x7f100161;

    public static final int icon_doc_add_member = 0x7f100167;

    /**
     * Across this class the values rise in the same order as the names. A plain name and its
     * suffixed variant, such as 0x167 and 0x168 here, sit next to each other only because of that
     * ordering, so treat each field as an opaque key.
     */
    public static final int icon_doc_add_member_blue = 0x7f100168;

    public static final int icon_doc_ai = 0x7f100169;

    public static final int icon_doc_apk = 0x7f10016a;

    public static final int icon_doc_archive = 0x7f10016b;

    /**
     * icon_doc_audio is 0x16f, four above icon_doc_archive at 0x16b. This is another gap that
     * rules out offset arithmetic within the icon_doc_ series.
     */
    public static final int icon_doc_audio = 0x7f10016f;

    public static final int icon_doc_copy_to_folder = 0x7f100170;

    public static final int icon_doc_delete_member = 0x7f100173;

    public static final int icon_doc_docx = 0x7f100174;

    public static final int icon_doc_folder = 0x7f100179;

    public static final int icon_doc_gif = 0x7f10017a;

    public static final int icon_doc_image = 0x7f10017b;

    public static final int icon_doc_image_png = 0x7f10017c;

    public static final int icon_doc_new_folder = 0x7f10017f;

    public static final int icon_doc_no_upload_auth = 0x7f100181;

    public static final int icon_doc_pdf = 0x7f100182;

    public static final int icon_doc_pin_disable = 0x7f100183;

    public static final int icon_doc_pin_enable = 0x7f100184;

    public static final int icon_doc_ppt = 0x7f100185;

    public static final int icon_doc_ps = 0x7f100186;

    public static final int icon_doc_txt = 0x7f100198;

    public static final int icon_doc_unknown = 0x7f100199;

    public static final int icon_doc_video = 0x7f10019a;

    public static final int icon_doc_voice = 0x7f10019b;

    public static final int icon_doc_xls = 0x7f10019c;

    public static final int icon_fab_plus = 0x7f1001e1;

    public static final int icon_home_search = 0x7f10020f;

    public static final int icon_immediately_zoom = 0x7f100211;

    public static final int icon_loading_white = 0x7f100221;

    /**
     * Only equality between two ids carries meaning, because the relative size of two ids follows
     * name order and says nothing about the images themselves.
     */
    public static final int icon_logo = 0x7f10022b;

    public static final int icon_more_black = 0x7f100250;

    public static final int icon_red_dot = 0x7f1002b0;

    public static final int icon_reservation_zoom = 0x7f1002b8;

    public static final int icon_search = 0x7f1002e5;

    public static final int icon_search_dark = 0x7f1002e8;

    public static final int icon_search_del_hover = 0x7f1002e9;

    public static final int icon_seclectno = 0x7f1002f0;

    public static final int icon_send_btn_bg = 0x7f100301;

    public static final int icon_service_menu_common = 0x7f100304;

    public static final int icon_service_menu_down = 0x7f100305;

    public static final int icon_service_menu_up = 0x7f100306;

    public static final int icon_unsend_btn_bg = 0x7f10036b;

    public static final int icon_update_header = 0x7f10036d;

    public static final int icon_video_cover = 0x7f100377;

    /**
     * The _en and _zh fields are two distinct entries, 0x3ba and 0x3bb. Choosing between them must
     * happen in calling code, and each one still resolves through the current configuration like
     * any other id.
     */
    public static final int loading_app_store_main_en = 0x7f1003ba;

    public static final int loading_app_store_main_zh = 0x7f1003bb;

    public static final int loading_pull_to_refresh = 0x7f1003c4;

    public static final int login_header_bg = 0x7f1003ca;

    /**
     * The w6s_skin_img_ fields run from 0x444 to 0x4c8 with three gaps: 0x457 between 0x456 and
     * 0x458, 0x4ac–0x4ad before 0x4ae, and 0x4b0–0x4b1 before 0x4b2. Everything else in the run is
     * consecutive.
     */
    public static final int w6s_skin_img_bio_need_protected_selected = 0x7f100444;

    /**
     * Each selected and unselected image is its own id, 0x444 to 0x447 for these four fields.
     * Showing a different state means the caller sets a different id.
     */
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

    /**
     * This field is 0x456, and the next field is 0x458, so this is where the first gap in the
     * w6s_skin_img_ run falls.
     */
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
     * The file_type fields are 18 consecutive ids, from 0x46f (ai) to 0x480 (word). Code that
     * picks one should still name each field explicitly, because a new entry sorted into the
     * middle would shift every later index.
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
     * Each meeting control has a plain id and a _selected id one above it, for example 0x489 and
     * 0x48a. Treat the two as separate images chosen by the caller.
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
     * The three stop_call_btn states take 0x4a1, 0x4a2 and 0x4a3 in name order (disable, normal,
     * pressed), not in any order of use.
     */
    public static final int w6s_skin_img_icon_stop_call_btn_disable = 0x7f1004a1;

    public static final int w6s_skin_img_icon_stop_call_btn_normal = 0x7f1004a2;

    public static final int w6s_skin_img_icon_stop_call_btn_pressed = 0x7f1004a3;

    public static final int w6s_skin_img_icon_tick_selected = 0x7f1004a4;

    public static final int w6s_skin_img_icon_unselected = 0x7f1004a5;

    public static final int w6s_skin_img_icon_user_default = 0x7f1004a6;

    public static final int w6s_skin_img_icon_user_not_initialized = 0x7f1004a7;

    public static final int w6s_skin_img_icon_user_setting = 0x7f1004a8;

    public static final int w6s_skin_img_icon_voice_record = 0x7f1004a9;

    public static final int w6s_skin_img_icon_voice_record_pause = 0x7f1004aa;

    public static final int w6s_skin_img_icon_voice_record_play = 0x7f1004ab;

    /**
     * The voip_select ids 0x4ae and 0x4af follow a two-entry gap after 0x4ab, so they are not
     * adjacent to the voice_record fields.
     */
    public static final int w6s_skin_img_icon_voip_select_add = 0x7f1004ae;

    public static final int w6s_skin_img_icon_voip_select_remove = 0x7f1004af;

    /**
     * The web_ fields are twelve consecutive ids, 0x4b2 to 0x4bd. They begin right after the last
     * gap in the run.
     */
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

    /**
     * w6s_skin_img_nothing (0x4be) is a different id from w6s_skin_img_chat_nothing (0x449).
     * Swapping one for the other changes which image is loaded.
     */
    public static final int w6s_skin_img_nothing = 0x7f1004be;

    /**
     * The five tab names each have a plain id and a _selected id, giving ten consecutive values
     * from 0x4bf to 0x4c8 that alternate plain then selected. For example, contact is 0x4c1 and
     * contact_selected is 0x4c2.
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

    /**
     * This is the highest id in the class, 0x4c8.
     */
    public static final int w6s_skin_img_tab_workbench_selected = 0x7f1004c8;

    /**
     * Being private and empty, the constructor means no instance can be created, so all access
     * goes through static field references.
     */
    private R$mipmap() {}
}
