/*
 * Defines named int identifiers in the style of the Android R id class, so that code can refer to
 * a resource item by a Java name instead of by a raw number. Every field is public static final
 * and set from a hexadecimal literal, so each name stands for one fixed number known at compile
 * time. The 432 values share the upper half 0x7f0a, and their lower halves rise by exactly one per
 * field in declaration order, from 0x01c0 to 0x036f with no gaps. The fields are declared in ASCII
 * order of name, so uppercase letters sort before the underscore and the underscore sorts before
 * lowercase letters.
 */
package com.selnotro.atwork;

/**
 * The class has only static constants and no instance state, so callers read the fields through
 * the class name. Because each field is a compile-time constant, javac copies its value into every
 * class that reads it; a changed value reaches those classes only when they are recompiled.
 */
public final class R$id {
  /**
   * The first value, 0x7f0a01c0, has a lower half of 0x01c0 = 448, and each later field adds one.
   * The value of any field is therefore 0x7f0a01c0 plus the number of fields declared before it.
   */
  public static final int centerInside=0x7f0a01c0;

  /**
   * With 'I' below 'T' in ASCII, centerInside comes first. The longer centerTopCrop follows
   * centerTop because a name that is a prefix of another sorts first.
   */
  public static final int centerTop=0x7f0a01c1;

  public static final int centerTopCrop=0x7f0a01c2;

  /**
   * center_horizontal sorts after the camelCase centerTop names because the underscore (0x5f) is
   * above every uppercase letter. That gives it 0x01c3, three past centerInside.
   */
  public static final int center_horizontal=0x7f0a01c3;

  public static final int center_vertical=0x7f0a01c4;

  public static final int chain=0x7f0a01c5;

  /**
   * A trailing digit sorts below lowercase letters, so chain2 sits between chain and chains. All
   * three are consecutive: 0x01c5, 0x01c6 and 0x01c7.
   */
  public static final int chain2=0x7f0a01c6;

  public static final int chains=0x7f0a01c7;

  /**
   * Eight fields come before this one, so its value is 0x7f0a01c0 + 8 = 0x7f0a01c8. The six
   * change_password entries that start here hold 0x01c8 to 0x01cd in a row.
   */
  public static final int change_password_confirm_cancelBtn=0x7f0a01c8;

  public static final int change_password_confirm_new_password=0x7f0a01c9;

  public static final int change_password_new_cancelBtn=0x7f0a01ca;

  public static final int change_password_new_password=0x7f0a01cb;

  public static final int change_password_old_cancelBtn=0x7f0a01cc;

  public static final int change_password_old_password=0x7f0a01cd;

  public static final int change_text=0x7f0a01ce;

  public static final int changelogScreen=0x7f0a01cf;

  public static final int changelog_error=0x7f0a01d0;

  public static final int changelog_list=0x7f0a01d1;

  public static final int changelog_loading=0x7f0a01d2;

  /**
   * Four channel fields follow, 0x01d3 through 0x01d6. Because "chann" sorts after "chang", they
   * come after the change and changelog names.
   */
  public static final int channelAvatar=0x7f0a01d3;

  public static final int channelAvatarContainer=0x7f0a01d4;

  public static final int channelDescription=0x7f0a01d5;

  public static final int channelName=0x7f0a01d6;

  /**
   * This camelCase name and chat_left_share_content_card are separate constants with different
   * values, 0x01d7 and 0x023a. A lookup made with one of them will not match an item tagged with
   * the other.
   */
  public static final int chatLeftShareContentCard=0x7f0a01d7;

  public static final int chat_detail_chat_emojicon=0x7f0a01d8;

  public static final int chat_detail_chat_more_view=0x7f0a01d9;

  public static final int chat_detail_chat_voice_view=0x7f0a01da;

  public static final int chat_detail_complain_chat=0x7f0a01db;

  public static final int chat_detail_delete_chat=0x7f0a01dc;

  public static final int chat_detail_fav_chat=0x7f0a01dd;

  public static final int chat_detail_forward_chat=0x7f0a01de;

  public static final int chat_detail_include_title_bar=0x7f0a01df;

  public static final int chat_detail_input_area=0x7f0a01e0;

  public static final int chat_detail_input_emoticons=0x7f0a01e1;

  public static final int chat_detail_input_include=0x7f0a01e2;

  public static final int chat_detail_input_keyboard_service=0x7f0a01e3;

  public static final int chat_detail_input_keyboard_service_view=0x7f0a01e4;

  public static final int chat_detail_input_line=0x7f0a01e5;

  public static final int chat_detail_input_more=0x7f0a01e6;

  public static final int chat_detail_input_send=0x7f0a01e7;

  public static final int chat_detail_input_service_menu=0x7f0a01e8;

  public static final int chat_detail_input_service_menu_mode=0x7f0a01e9;

  public static final int chat_detail_input_text=0x7f0a01ea;

  public static final int chat_detail_input_voice=0x7f0a01eb;

  /**
   * The uppercase 'L' in chat_detail_list_Line sorts before the 'v' of chat_detail_list_view, so
   * it gets 0x01ec and list_view gets 0x01ed.
   */
  public static final int chat_detail_list_Line=0x7f0a01ec;

  public static final int chat_detail_list_view=0x7f0a01ed;

  public static final int chat_detail_pull_down_refresh=0x7f0a01ee;

  public static final int chat_detail_select_mode=0x7f0a01ef;

  /**
   * The seven chat_file entries hold consecutive values, 0x01f0 through 0x01f6, in ASCII order of
   * their suffixes.
   */
  public static final int chat_file_filename=0x7f0a01f0;

  public static final int chat_file_img=0x7f0a01f1;

  public static final int chat_file_line=0x7f0a01f2;

  public static final int chat_file_progress=0x7f0a01f3;

  public static final int chat_file_progress_num=0x7f0a01f4;

  public static final int chat_file_size=0x7f0a01f5;

  public static final int chat_file_status=0x7f0a01f6;

  /**
   * The chat_info entries run from here, at 0x01f7, through chat_info_user_list at 0x0213, which
   * makes 29 fields.
   */
  public static final int chat_info_app_name=0x7f0a01f7;

  public static final int chat_info_app_name_layout=0x7f0a01f8;

  public static final int chat_info_create_time=0x7f0a01f9;

  public static final int chat_info_detail_info=0x7f0a01fa;

  public static final int chat_info_detail_info_line=0x7f0a01fb;

  public static final int chat_info_detail_info_title=0x7f0a01fc;

  public static final int chat_info_detail_new_message=0x7f0a01fd;

  public static final int chat_info_detail_romaing_messages=0x7f0a01fe;

  public static final int chat_info_detail_set_top=0x7f0a01ff;

  /**
   * The lower half moves from 0x01ff in the line above to 0x0200 here. The sequence carries across
   * the byte boundary and skips no value.
   */
  public static final int chat_info_detail_set_top_switcher=0x7f0a0200;

  public static final int chat_info_discussion_count=0x7f0a0201;

  public static final int chat_info_discussion_file_line=0x7f0a0202;

  public static final int chat_info_discussion_identity_title=0x7f0a0203;

  public static final int chat_info_discussion_info=0x7f0a0204;

  public static final int chat_info_discussion_name=0x7f0a0205;

  public static final int chat_info_discussion_name_title=0x7f0a0206;

  public static final int chat_info_discussion_owner=0x7f0a0207;

  public static final int chat_info_discussion_owner_layout=0x7f0a0208;

  public static final int chat_info_group_file_title=0x7f0a0209;

  public static final int chat_info_group_owner_avatar=0x7f0a020a;

  public static final int chat_info_more=0x7f0a020b;

  public static final int chat_info_more_layout=0x7f0a020c;

  public static final int chat_info_notice=0x7f0a020d;

  public static final int chat_info_notice_empty_tip=0x7f0a020e;

  public static final int chat_info_notice_line=0x7f0a020f;

  public static final int chat_info_notice_title=0x7f0a0210;

  public static final int chat_info_other=0x7f0a0211;

  public static final int chat_info_sync_wechat_message=0x7f0a0212;

  public static final int chat_info_user_list=0x7f0a0213;

  /**
   * The ten chat_item fields take 0x0214 through 0x021d. Within the group the suffixes sort
   * alphabetically, so avatar comes first and title comes last.
   */
  public static final int chat_item_avatar=0x7f0a0214;

  public static final int chat_item_last_message=0x7f0a0215;

  public static final int chat_item_new_messages_count=0x7f0a0216;

  public static final int chat_item_personal_signature=0x7f0a0217;

  public static final int chat_item_portrait=0x7f0a0218;

  public static final int chat_item_status_image=0x7f0a0219;

  public static final int chat_item_status_text=0x7f0a021a;

  public static final int chat_item_status_view=0x7f0a021b;

  public static final int chat_item_time=0x7f0a021c;

  public static final int chat_item_title=0x7f0a021d;

  /**
   * The chat_left names start here at 0x021e and end with chat_left_voice_voice at 0x0261. That is
   * 68 consecutive values, 0x0261 − 0x021e + 1.
   */
  public static final int chat_left_avatar=0x7f0a021e;

  public static final int chat_left_file_avatar=0x7f0a021f;

  public static final int chat_left_file_line=0x7f0a0220;

  public static final int chat_left_file_sub_title=0x7f0a0221;

  public static final int chat_left_file_username=0x7f0a0222;

  public static final int chat_left_file_username_line=0x7f0a0223;

  public static final int chat_left_image_avatar=0x7f0a0224;

  public static final int chat_left_image_content=0x7f0a0225;

  public static final int chat_left_image_layout=0x7f0a0226;

  public static final int chat_left_image_name=0x7f0a0227;

  public static final int chat_left_image_name_line=0x7f0a0228;

  public static final int chat_left_image_sub_title=0x7f0a0229;

  public static final int chat_left_meeting_share_content=0x7f0a022a;

  public static final int chat_left_multipart_avatar=0x7f0a022b;

  public static final int chat_left_multipart_sub_title=0x7f0a022c;

  public static final int chat_left_multipart_username=0x7f0a022d;

  public static final int chat_left_multipart_username_line=0x7f0a022e;

  public static final int chat_left_name_line=0x7f0a022f;

  public static final int chat_left_red_envelope_avatar=0x7f0a0230;

  public static final int chat_left_red_envelope_sub_title=0x7f0a0231;

  public static final int chat_left_red_envelope_username=0x7f0a0232;

  public static final int chat_left_red_envelope_username_line=0x7f0a0233;

  /**
   * The share entries end in _card, _org or _schedule, or in no suffix at all. A base name such as
   * chat_left_share_avatar sorts before the versions that extend it, so these four take 0x0234 to
   * 0x0237 in that order.
   */
  public static final int chat_left_share_avatar=0x7f0a0234;

  public static final int chat_left_share_avatar_card=0x7f0a0235;

  public static final int chat_left_share_avatar_org=0x7f0a0236;

  public static final int chat_left_share_avatar_schedule=0x7f0a0237;

  public static final int chat_left_share_body=0x7f0a0238;

  public static final int chat_left_share_content=0x7f0a0239;

  public static final int chat_left_share_content_card=0x7f0a023a;

  public static final int chat_left_share_content_org=0x7f0a023b;

  public static final int chat_left_share_content_schedule=0x7f0a023c;

  public static final int chat_left_share_cover=0x7f0a023d;

  public static final int chat_left_share_cover_card=0x7f0a023e;

  public static final int chat_left_share_cover_org=0x7f0a023f;

  public static final int chat_left_share_digest_org=0x7f0a0240;

  public static final int chat_left_share_location=0x7f0a0241;

  public static final int chat_left_share_name_card=0x7f0a0242;

  public static final int chat_left_share_org_sub_title=0x7f0a0243;

  public static final int chat_left_share_org_username=0x7f0a0244;

  public static final int chat_left_share_sub_title=0x7f0a0245;

  public static final int chat_left_share_title=0x7f0a0246;

  public static final int chat_left_share_title_org=0x7f0a0247;

  public static final int chat_left_share_username=0x7f0a0248;

  public static final int chat_left_share_username_card=0x7f0a0249;

  public static final int chat_left_share_username_line=0x7f0a024a;

  public static final int chat_left_share_username_line_card=0x7f0a024b;

  public static final int chat_left_share_username_line_org=0x7f0a024c;

  public static final int chat_left_share_username_line_schedule=0x7f0a024d;

  public static final int chat_left_share_username_schedule=0x7f0a024e;

  public static final int chat_left_sticker_content=0x7f0a024f;

  public static final int chat_left_text_avatar=0x7f0a0250;

  /**
   * Since a digit sorts after the end of a shorter name, chat_left_text_avatar2 follows
   * chat_left_text_avatar. It gets the next value, 0x0251, and stays distinct from 0x0250.
   */
  public static final int chat_left_text_avatar2=0x7f0a0251;

  public static final int chat_left_text_content=0x7f0a0252;

  public static final int chat_left_text_sub_title=0x7f0a0253;

  public static final int chat_left_text_translate=0x7f0a0254;

  public static final int chat_left_text_username=0x7f0a0255;

  public static final int chat_left_text_username_line=0x7f0a0256;

  public static final int chat_left_thumbnail=0x7f0a0257;

  public static final int chat_left_voice_avatar=0x7f0a0258;

  public static final int chat_left_voice_dot=0x7f0a0259;

  public static final int chat_left_voice_framelayout=0x7f0a025a;

  public static final int chat_left_voice_playing=0x7f0a025b;

  public static final int chat_left_voice_sub_title=0x7f0a025c;

  public static final int chat_left_voice_time=0x7f0a025d;

  public static final int chat_left_voice_translate=0x7f0a025e;

  public static final int chat_left_voice_translate_layout=0x7f0a025f;

  public static final int chat_left_voice_username=0x7f0a0260;

  public static final int chat_left_voice_voice=0x7f0a0261;

  public static final int chat_list_select=0x7f0a0262;

  public static final int chat_list_title_bar=0x7f0a0263;

  public static final int chat_list_view=0x7f0a0264;

  /**
   * The chat_right names run from 0x0265 to chat_right_voice_translate_layout at 0x0296, which
   * makes 50 fields. This is 18 fewer than the chat_left range, so the two families do not pair
   * value for value.
   */
  public static final int chat_right_avatar=0x7f0a0265;

  public static final int chat_right_file_icon=0x7f0a0266;

  public static final int chat_right_file_line=0x7f0a0267;

  public static final int chat_right_file_status=0x7f0a0268;

  public static final int chat_right_image_avatar=0x7f0a0269;

  public static final int chat_right_image_content=0x7f0a026a;

  public static final int chat_right_image_layout=0x7f0a026b;

  public static final int chat_right_image_status=0x7f0a026c;

  public static final int chat_right_image_upload_progress=0x7f0a026d;

  public static final int chat_right_layout=0x7f0a026e;

  public static final int chat_right_multipart_avatar=0x7f0a026f;

  public static final int chat_right_multipart_send_status=0x7f0a0270;

  public static final int chat_right_red_envelope_avatar=0x7f0a0271;

  public static final int chat_right_red_envelope_send_status=0x7f0a0272;

  public static final int chat_right_root_layout=0x7f0a0273;

  public static final int chat_right_share_avatar=0x7f0a0274;

  public static final int chat_right_share_avatar_card=0x7f0a0275;

  public static final int chat_right_share_avatar_org=0x7f0a0276;

  public static final int chat_right_share_avatar_schedule=0x7f0a0277;

  public static final int chat_right_share_body=0x7f0a0278;

  public static final int chat_right_share_content=0x7f0a0279;

  public static final int chat_right_share_content_card=0x7f0a027a;

  public static final int chat_right_share_content_org=0x7f0a027b;

  public static final int chat_right_share_content_schedule=0x7f0a027c;

  public static final int chat_right_share_cover=0x7f0a027d;

  public static final int chat_right_share_cover_card=0x7f0a027e;

  public static final int chat_right_share_cover_org=0x7f0a027f;

  public static final int chat_right_share_digest_org=0x7f0a0280;

  public static final int chat_right_share_location=0x7f0a0281;

  public static final int chat_right_share_name_card=0x7f0a0282;

  public static final int chat_right_share_send_status=0x7f0a0283;

  public static final int chat_right_share_send_status_card=0x7f0a0284;

  public static final int chat_right_share_send_status_org=0x7f0a0285;

  public static final int chat_right_share_send_status_schedule=0x7f0a0286;

  public static final int chat_right_share_title=0x7f0a0287;

  public static final int chat_right_share_title_org=0x7f0a0288;

  public static final int chat_right_status=0x7f0a0289;

  public static final int chat_right_sticker_content=0x7f0a028a;

  public static final int chat_right_text_avatar=0x7f0a028b;

  public static final int chat_right_text_content=0x7f0a028c;

  public static final int chat_right_text_send_status=0x7f0a028d;

  public static final int chat_right_text_translate=0x7f0a028e;

  public static final int chat_right_thumbnail=0x7f0a028f;

  public static final int chat_right_upload_progress=0x7f0a0290;

  public static final int chat_right_voice_avatar=0x7f0a0291;

  public static final int chat_right_voice_frame=0x7f0a0292;

  public static final int chat_right_voice_status=0x7f0a0293;

  public static final int chat_right_voice_time=0x7f0a0294;

  public static final int chat_right_voice_translate=0x7f0a0295;

  public static final int chat_right_voice_translate_layout=0x7f0a0296;

  /**
   * After the right-hand group, the remaining chat_ names, from send_status through voice_dot,
   * continue the count at 0x0297 to 0x029b.
   */
  public static final int chat_send_status=0x7f0a0297;

  public static final int chat_system_message=0x7f0a0298;

  public static final int chat_text_content=0x7f0a0299;

  public static final int chat_thumbnail=0x7f0a029a;

  public static final int chat_voice_dot=0x7f0a029b;

  /**
   * Java identifiers are case-sensitive, so checkBox here (0x029c) and checkbox below (0x02a0) are
   * two different constants with two different values.
   */
  public static final int checkBox=0x7f0a029c;

  public static final int checkBox_dont_show_again=0x7f0a029d;

  public static final int check_selected_contacts_fragment=0x7f0a029e;

  public static final int check_version_update_layout=0x7f0a029f;

  /**
   * checkbox sorts after check_version_update_layout because the lowercase 'b' (0x62) is above the
   * underscore (0x5f).
   */
  public static final int checkbox=0x7f0a02a0;

  public static final int checked=0x7f0a02a1;

  public static final int chip=0x7f0a02a2;

  public static final int chronometer=0x7f0a02a3;

  public static final int circle_center=0x7f0a02a4;

  public static final int ck_docs_flag=0x7f0a02a5;

  public static final int ck_docs_select=0x7f0a02a6;

  /**
   * The camelCase cl names, from clContent to clTitle, take 0x02a7 to 0x02b0. The underscore forms
   * take 0x02b1 onward. Pairs such as clRoot (0x02ae) and cl_root (0x02bb) therefore name
   * different ids.
   */
  public static final int clContent=0x7f0a02a7;

  public static final int clDesc=0x7f0a02a8;

  public static final int clEmblemClick=0x7f0a02a9;

  public static final int clImg=0x7f0a02aa;

  public static final int clMainHelpOrFollowItem=0x7f0a02ab;

  public static final int clMainItem=0x7f0a02ac;

  public static final int clMemberListArea=0x7f0a02ad;

  public static final int clRoot=0x7f0a02ae;

  public static final int clSelectApp=0x7f0a02af;

  public static final int clTitle=0x7f0a02b0;

  public static final int cl_collapse_layout=0x7f0a02b1;

  public static final int cl_content=0x7f0a02b2;

  public static final int cl_content_root=0x7f0a02b3;

  public static final int cl_discussion_basic_info_area=0x7f0a02b4;

  public static final int cl_grab_red_envelope_user=0x7f0a02b5;

  public static final int cl_guide_area=0x7f0a02b6;

  public static final int cl_head_content=0x7f0a02b7;

  public static final int cl_main_content=0x7f0a02b8;

  public static final int cl_record_item=0x7f0a02b9;

  public static final int cl_red_envelope_amount=0x7f0a02ba;

  public static final int cl_root=0x7f0a02bb;

  public static final int cl_secret=0x7f0a02bc;

  public static final int cl_sum_amount_number_layout=0x7f0a02bd;

  public static final int cl_work_status_area=0x7f0a02be;

  /**
   * Because the underscore sorts below 'a', clamp follows all of the cl_ names at 0x02bf, one past
   * cl_work_status_area at 0x02be.
   */
  public static final int clamp=0x7f0a02bf;

  public static final int classic=0x7f0a02c0;

  public static final int clear=0x7f0a02c1;

  public static final int clearSearchBtn=0x7f0a02c2;

  public static final int clear_all_cache=0x7f0a02c3;

  public static final int clear_browser_cache=0x7f0a02c4;

  public static final int clear_cal_btn=0x7f0a02c5;

  public static final int clear_history=0x7f0a02c6;

  public static final int clear_local_calendar_layout=0x7f0a02c7;

  public static final int clear_local_file=0x7f0a02c8;

  public static final int clear_local_folder=0x7f0a02c9;

  public static final int clear_text=0x7f0a02ca;

  public static final int client_certificate_spinner_button=0x7f0a02cb;

  public static final int client_certificate_spinner_delete=0x7f0a02cc;

  public static final int clip_horizontal=0x7f0a02cd;

  public static final int clip_vertical=0x7f0a02ce;

  public static final int clockwise=0x7f0a02cf;

  /**
   * Five close names are ordered close, closeButton, close_camera, close_dev_dialog, closest, with
   * values 0x02d0 to 0x02d4. Uppercase sorts first, then the underscore, then 's'.
   */
  public static final int close=0x7f0a02d0;

  public static final int closeButton=0x7f0a02d1;

  public static final int close_camera=0x7f0a02d2;

  public static final int close_dev_dialog=0x7f0a02d3;

  public static final int closest=0x7f0a02d4;

  public static final int cloudy=0x7f0a02d5;

  public static final int collapseActionView=0x7f0a02d6;

  public static final int collapse_iv=0x7f0a02d7;

  /**
   * The eight colorN_button fields are consecutive, so colorN_button equals 0x7f0a02d7 + N for N
   * from 1 to 8. For example, color5_button is 0x7f0a02d7 + 5 = 0x7f0a02dc. Arithmetic like this
   * holds only while the values stay exactly as written.
   */
  public static final int color1_button=0x7f0a02d8;

  public static final int color2_button=0x7f0a02d9;

  public static final int color3_button=0x7f0a02da;

  public static final int color4_button=0x7f0a02db;

  public static final int color5_button=0x7f0a02dc;

  public static final int color6_button=0x7f0a02dd;

  public static final int color7_button=0x7f0a02de;

  public static final int color8_button=0x7f0a02df;

  /**
   * color_picker follows color8_button because every digit sorts below the underscore. The five
   * color_picker names then take 0x02e0 to 0x02e4.
   */
  public static final int color_picker=0x7f0a02e0;

  public static final int color_picker_checkmark=0x7f0a02e1;

  public static final int color_picker_frame=0x7f0a02e2;

  public static final int color_picker_swatch=0x7f0a02e3;

  public static final int color_picker_widget=0x7f0a02e4;

  public static final int color_select_button=0x7f0a02e5;

  public static final int color_view=0x7f0a02e6;

  public static final int column=0x7f0a02e7;

  public static final int column_reverse=0x7f0a02e8;

  public static final int common_icon=0x7f0a02e9;

  public static final int common_name=0x7f0a02ea;

  public static final int common_right_img=0x7f0a02eb;

  public static final int common_tip=0x7f0a02ec;

  public static final int company_copyright=0x7f0a02ed;

  public static final int compatible=0x7f0a02ee;

  public static final int compose=0x7f0a02ef;

  public static final int compose_to=0x7f0a02f0;

  public static final int compress=0x7f0a02f1;

  public static final int computing_history_record=0x7f0a02f2;

  public static final int computing_local_file=0x7f0a02f3;

  /**
   * The conf_ names come before conferenceName because the underscore sorts below 'e'. They take
   * 0x02f4 to 0x02f7, and conferenceName takes 0x02f8.
   */
  public static final int conf_manager_bottom=0x7f0a02f4;

  public static final int conf_manager_top=0x7f0a02f5;

  public static final int conf_member_list=0x7f0a02f6;

  public static final int conf_timer=0x7f0a02f7;

  public static final int conferenceName=0x7f0a02f8;

  public static final int configureNotificationButton=0x7f0a02f9;

  public static final int confirm_button=0x7f0a02fa;

  public static final int constraint=0x7f0a02fb;

  public static final int contact_common_title_bar=0x7f0a02fc;

  /**
   * The eight contact_crypto_status fields span 0x02fd to 0x0304. The lower half passes from
   * 0x02ff (icon) to 0x0300 (icon_simple) without a gap.
   */
  public static final int contact_crypto_status=0x7f0a02fd;

  public static final int contact_crypto_status_green=0x7f0a02fe;

  public static final int contact_crypto_status_icon=0x7f0a02ff;

  public static final int contact_crypto_status_icon_simple=0x7f0a0300;

  public static final int contact_crypto_status_icon_simple_enabled=0x7f0a0301;

  public static final int contact_crypto_status_icon_simple_error=0x7f0a0302;

  public static final int contact_crypto_status_orange=0x7f0a0303;

  public static final int contact_crypto_status_red=0x7f0a0304;

  public static final int contact_info_key=0x7f0a0305;

  public static final int contact_info_layout=0x7f0a0306;

  public static final int contact_info_value=0x7f0a0307;

  public static final int contact_list_head_avatar=0x7f0a0308;

  public static final int contact_list_head_more=0x7f0a0309;

  public static final int contact_list_head_title=0x7f0a030a;

  /**
   * The five contact_list_item names hold 0x030b to 0x030f. The digit in title2 places it right
   * after title.
   */
  public static final int contact_list_item_avatar=0x7f0a030b;

  public static final int contact_list_item_info=0x7f0a030c;

  public static final int contact_list_item_portrait=0x7f0a030d;

  public static final int contact_list_item_title=0x7f0a030e;

  public static final int contact_list_item_title2=0x7f0a030f;

  public static final int contact_list_select=0x7f0a0310;

  public static final int contact_list_view=0x7f0a0311;

  public static final int contact_main_title_bar=0x7f0a0312;

  public static final int contact_observable_scroll_view=0x7f0a0313;

  public static final int contact_photo=0x7f0a0314;

  public static final int contact_picture=0x7f0a0315;

  public static final int contact_picture_container=0x7f0a0316;

  public static final int contact_title=0x7f0a0317;

  public static final int contact_tree_view=0x7f0a0318;

  public static final int container=0x7f0a0319;

  /**
   * container_GroupCall and container_PeerCall start with uppercase letters after the underscore,
   * so they sort before container_content. Their values are 0x031a, 0x031b and then 0x031c.
   */
  public static final int container_GroupCall=0x7f0a031a;

  public static final int container_PeerCall=0x7f0a031b;

  public static final int container_content=0x7f0a031c;

  /**
   * This field is 349 places after the first, so its value is 0x7f0a01c0 + 349 = 0x7f0a031d, which
   * matches the literal.
   */
  public static final int content=0x7f0a031d;

  public static final int contentPanel=0x7f0a031e;

  public static final int content_container=0x7f0a031f;

  public static final int content_view=0x7f0a0320;

  /**
   * contiguous, continuous and continuousVelocity are three different constants, 0x0321 to 0x0323.
   * The longer camelCase name comes after its prefix.
   */
  public static final int contiguous=0x7f0a0321;

  public static final int continuous=0x7f0a0322;

  public static final int continuousVelocity=0x7f0a0323;

  public static final int controls=0x7f0a0324;

  public static final int coordinator=0x7f0a0325;

  public static final int coordinatorLayout=0x7f0a0326;

  public static final int copy=0x7f0a0327;

  public static final int copy_email_address=0x7f0a0328;

  public static final int copy_name_and_email_address=0x7f0a0329;

  public static final int copyright_icon=0x7f0a032a;

  public static final int copyright_layout=0x7f0a032b;

  public static final int cos=0x7f0a032c;

  public static final int counter=0x7f0a032d;

  public static final int counterclockwise=0x7f0a032e;

  public static final int covers_refresh_layout=0x7f0a032f;

  public static final int cradle=0x7f0a0330;

  public static final int creator=0x7f0a0331;

  public static final int creatorValue=0x7f0a0332;

  public static final int crop_center=0x7f0a0333;

  /**
   * The crypto_ names run from here, at 0x0334, to crypto_status_trusted at 0x0348. That is 21
   * consecutive fields.
   */
  public static final int crypto_cancelled_retry=0x7f0a0334;

  public static final int crypto_error_icon=0x7f0a0335;

  public static final int crypto_error_text=0x7f0a0336;

  public static final int crypto_error_title=0x7f0a0337;

  public static final int crypto_info_text=0x7f0a0338;

  public static final int crypto_info_title=0x7f0a0339;

  public static final int crypto_info_top_icon_1=0x7f0a033a;

  public static final int crypto_settings=0x7f0a033b;

  public static final int crypto_special_inline=0x7f0a033c;

  public static final int crypto_special_mode=0x7f0a033d;

  public static final int crypto_special_sign_only=0x7f0a033e;

  public static final int crypto_special_sign_only_inline=0x7f0a033f;

  /**
   * crypto_status is a prefix of the seven fields after it, so it sorts first at 0x0340, and
   * crypto_status_trusted ends the run at 0x0348.
   */
  public static final int crypto_status=0x7f0a0340;

  public static final int crypto_status_anchor=0x7f0a0341;

  public static final int crypto_status_description=0x7f0a0342;

  public static final int crypto_status_disabled=0x7f0a0343;

  public static final int crypto_status_enabled=0x7f0a0344;

  public static final int crypto_status_error=0x7f0a0345;

  public static final int crypto_status_icon=0x7f0a0346;

  public static final int crypto_status_title=0x7f0a0347;

  public static final int crypto_status_trusted=0x7f0a0348;

  public static final int current=0x7f0a0349;

  public static final int currentState=0x7f0a034a;

  public static final int current_file_tv=0x7f0a034b;

  public static final int custom=0x7f0a034c;

  public static final int customPanel=0x7f0a034d;

  public static final int cut=0x7f0a034e;

  public static final int cv=0x7f0a034f;

  /**
   * dark, darkOverlay and dataBinding sort by their fourth character, where 'k' < 'B'-free "dar"
   * versus "dat", so the dark pair comes first at 0x0350 and 0x0351.
   */
  public static final int dark=0x7f0a0350;

  public static final int darkOverlay=0x7f0a0351;

  public static final int dataBinding=0x7f0a0352;

  /**
   * The uppercase 'B' in databaseUpgrade sorts before the lowercase 'B'-free dataBinding? No:
   * dataBinding has 'B' after "data", and databaseUpgrade has 'b', so dataBinding (0x0352)
   * precedes databaseUpgradeProgress (0x0353) and databaseUpgradeText (0x0354).
   */
  public static final int databaseUpgradeProgress=0x7f0a0353;

  public static final int databaseUpgradeText=0x7f0a0354;

  public static final int date=0x7f0a0355;

  /**
   * datePicker sorts before the date_picker names because 'P' is below the underscore. It takes
   * 0x0356, and the six date_picker fields follow at 0x0357 to 0x035c.
   */
  public static final int datePicker=0x7f0a0356;

  public static final int date_picker_actions=0x7f0a0357;

  public static final int date_picker_day_picker=0x7f0a0358;

  public static final int date_picker_header=0x7f0a0359;

  public static final int date_picker_header_date=0x7f0a035a;

  public static final int date_picker_header_year=0x7f0a035b;

  public static final int date_picker_year_picker=0x7f0a035c;

  /**
   * day_picker_view_pager and day_tv sort before daylight because the underscore is below 'l'. The
   * four values run 0x035d to 0x0360.
   */
  public static final int day=0x7f0a035d;

  public static final int day_picker_view_pager=0x7f0a035e;

  public static final int day_tv=0x7f0a035f;

  public static final int daylight=0x7f0a0360;

  public static final int decelerate=0x7f0a0361;

  public static final int decelerateAndComplete=0x7f0a0362;

  public static final int decor_content_parent=0x7f0a0363;

  public static final int decrement=0x7f0a0364;

  public static final int default_activity_button=0x7f0a0365;

  /**
   * del_btn comes before delete because the underscore sorts below 'e'. deleteTag, delete_account
   * and delete_favorites then follow at 0x0368 to 0x036a.
   */
  public static final int del_btn=0x7f0a0366;

  public static final int delete=0x7f0a0367;

  public static final int deleteTag=0x7f0a0368;

  public static final int delete_account=0x7f0a0369;

  public static final int delete_favorites=0x7f0a036a;

  /**
   * deltaRelative sorts after the delete names because 't' is above 'e' at the fourth character.
   */
  public static final int deltaRelative=0x7f0a036b;

  public static final int denoiseSwitcher=0x7f0a036c;

  public static final int department_node_name=0x7f0a036d;

  public static final int department_path_arrow=0x7f0a036e;

  /**
   * This last field is 431 places after the first, so 0x01c0 + 431 = 0x036f. It closes a
   * contiguous block of 432 values that no other field shares.
   */
  public static final int department_path_name=0x7f0a036f;

}
