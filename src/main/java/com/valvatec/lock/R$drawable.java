/*
 * Maps each drawable name the app uses to the int ID that Android resource lookups such as
 * getDrawable or setImageResource expect, so other code can name an image instead of writing a raw
 * number. Every value is an int literal in a static final field, so javac copies it into each
 * class that reads it, and a changed value reaches callers only once they are compiled again. Each
 * value has the 0x7f02 prefix: in Android's ID layout the top byte 0x7f marks the app's own
 * package, the next byte 0x02 is the type shared by this group, and the low 16 bits index the
 * entry. Fields run in name order, but their values do not, so no code should assume one ID can be
 * computed from another.
 */
package com.valvatec.lock;

/**
 * Holds only static constants and no instance state; final stops a subclass from declaring fields
 * that hide these IDs. Two names given the same value could not be told apart by a lookup.
 */
public final class R$drawable {
  /**
   * The abc_ names form one unbroken run of values, from 0x7f020021 here up to 0x7f020068 on
   * abc_textfield_search_material, each one higher than the name before it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f020021;
  public static final int abc_action_bar_item_background_material=0x7f020022;
  public static final int abc_btn_borderless_material=0x7f020023;
  public static final int abc_btn_borderless_material_green=0x7f020024;
  public static final int abc_btn_check_material=0x7f020025;
  /**
   * The _000 and _015 names get adjacent values, 0x7f020026 and 0x7f020027, but that adjacency
   * belongs to this layout only, so code should use each name rather than add 1 to the first.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f020026;
  public static final int abc_btn_check_to_on_mtrl_015=0x7f020027;
  public static final int abc_btn_colored_material=0x7f020028;
  public static final int abc_btn_default_mtrl_shape=0x7f020029;
  public static final int abc_btn_default_mtrl_shape_green_dark=0x7f02002a;
  public static final int abc_btn_default_mtrl_shape_green_light=0x7f02002b;
  public static final int abc_btn_radio_material=0x7f02002c;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f02002d;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f02002e;
  public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f02002f;
  public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f020030;
  /**
   * Another pair of neighbouring values, 0x7f020031 and 0x7f020032; the digits in the names have
   * no bearing on the IDs.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f020031;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f020032;
  public static final int abc_cab_background_internal_bg=0x7f020033;
  public static final int abc_cab_background_top_material=0x7f020034;
  public static final int abc_cab_background_top_mtrl_alpha=0x7f020035;
  public static final int abc_control_background_material=0x7f020036;
  public static final int abc_dialog_material_background_dark=0x7f020037;
  public static final int abc_dialog_material_background_light=0x7f020038;
  public static final int abc_edit_text_material=0x7f020039;
  public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f02003a;
  public static final int abc_ic_clear_mtrl_alpha=0x7f02003b;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f02003c;
  public static final int abc_ic_go_search_api_mtrl_alpha=0x7f02003d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f02003e;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f02003f;
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020040;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f020041;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f020042;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f020043;
  public static final int abc_ic_search_api_mtrl_alpha=0x7f020044;
  public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f020045;
  public static final int abc_item_background_holo_dark=0x7f020046;
  public static final int abc_item_background_holo_light=0x7f020047;
  public static final int abc_list_divider_mtrl_alpha=0x7f020048;
  public static final int abc_list_focused_holo=0x7f020049;
  public static final int abc_list_longpressed_holo=0x7f02004a;
  public static final int abc_list_pressed_holo_dark=0x7f02004b;
  public static final int abc_list_pressed_holo_light=0x7f02004c;
  public static final int abc_list_selector_background_transition_holo_dark=0x7f02004d;
  public static final int abc_list_selector_background_transition_holo_light=0x7f02004e;
  public static final int abc_list_selector_disabled_holo_dark=0x7f02004f;
  public static final int abc_list_selector_disabled_holo_light=0x7f020050;
  public static final int abc_list_selector_holo_dark=0x7f020051;
  public static final int abc_list_selector_holo_light=0x7f020052;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f020053;
  public static final int abc_popup_background_mtrl_mult=0x7f020054;
  public static final int abc_ratingbar_full_material=0x7f020055;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f020056;
  /**
   * The _000 and _005 names get 0x7f020057 and 0x7f020058, one apart, not five, so the numbers in
   * these names cannot be used to work out an ID.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f020057;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f020058;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f020059;
  public static final int abc_scrubber_track_mtrl_alpha=0x7f02005a;
  public static final int abc_seekbar_thumb_material=0x7f02005b;
  public static final int abc_seekbar_track_material=0x7f02005c;
  public static final int abc_spinner_mtrl_am_alpha=0x7f02005d;
  public static final int abc_spinner_textfield_background_material=0x7f02005e;
  public static final int abc_switch_thumb_material=0x7f02005f;
  public static final int abc_switch_track_mtrl_alpha=0x7f020060;
  public static final int abc_tab_indicator_material=0x7f020061;
  public static final int abc_tab_indicator_mtrl_alpha=0x7f020062;
  public static final int abc_text_cursor_material=0x7f020063;
  public static final int abc_textfield_activated_mtrl_alpha=0x7f020064;
  public static final int abc_textfield_default_mtrl_alpha=0x7f020065;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020066;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f020067;
  public static final int abc_textfield_search_material=0x7f020068;
  /**
   * After the abc_ run ends at 0x7f020068, the rest of the names pick up at 0x7f020069 here:
   * about_it_bg is 0x7f02006a, ad_bg 0x7f02006b and ad_go 0x7f02006c. The two abs__ names between
   * them break that count.
   */
  public static final int about=0x7f020069;
  public static final int about_it_bg=0x7f02006a;
  /**
   * Sorts among the a names, yet its value 0x7f020008 lies far below its neighbours 0x7f02006a and
   * 0x7f02006b, which shows that name order and value order differ.
   */
  public static final int abs__btn_cab_done_pressed_holo_light=0x7f020008;
  public static final int abs__menu_dropdown_panel_holo_light=0x7f020009;
  public static final int ad_bg=0x7f02006b;
  public static final int ad_go=0x7f02006c;
  public static final int add_theme=0x7f02006d;
  public static final int alert_icon=0x7f02006e;
  public static final int applock=0x7f02006f;
  public static final int avatar=0x7f020070;
  public static final int background=0x7f020071;
  public static final int bad_us=0x7f020072;
  public static final int battery=0x7f020073;
  /**
   * Has the low value 0x7f020015 while battery just above is 0x7f020073, another name whose ID
   * comes from the low block rather than the ascending run.
   */
  public static final int beijing=0x7f020015;
  public static final int btn_check_off_holo_light=0x7f02000a;
  public static final int btn_check_on_holo_light=0x7f02000b;
  public static final int button_bg=0x7f020074;
  /**
   * The three button_bg_ variants sit at 0x7f02012b to 0x7f02012d, well away from button_bg at
   * 0x7f020074, so related names need not have nearby IDs.
   */
  public static final int button_bg_clicked=0x7f02012b;
  public static final int button_bg_disabled=0x7f02012c;
  public static final int button_bg_normal=0x7f02012d;
  public static final int bv_battery=0x7f020075;
  public static final int bv_text_bg=0x7f020076;
  public static final int card_bg=0x7f020077;
  public static final int checkboxed=0x7f020078;
  public static final int clear=0x7f020079;
  public static final int connect=0x7f02007a;
  public static final int continuous=0x7f02007b;
  public static final int continuous1=0x7f02007c;
  public static final int daily=0x7f02007d;
  public static final int del_focus=0x7f02001d;
  public static final int del_normal=0x7f02001e;
  public static final int delete=0x7f02007e;
  public static final int design_fab_background=0x7f02007f;
  public static final int design_snackbar_background=0x7f020080;
  public static final int dialog_frame1_bg=0x7f020081;
  public static final int divider=0x7f020082;
  /**
   * Entry index 1 (0x7f020001): one of the low values, with 0x7f020000 going to
   * ic_action_overflow.
   */
  public static final int dly_new=0x7f020001;
  public static final int download=0x7f020083;
  public static final int fab_bg_mini=0x7f020084;
  public static final int fab_bg_normal=0x7f020085;
  public static final int fab_label_background=0x7f020086;
  public static final int fake_check=0x7f020087;
  public static final int fake_cover=0x7f020088;
  public static final int fake_fc=0x7f020089;
  public static final int fake_finger=0x7f02008a;
  /**
   * fake_icon_0 through fake_icon_3 hold the four consecutive values 0x7f02008b to 0x7f02008e.
   * Picking one by a number should go through the named constants, for example a switch or an int
   * array, because computing 0x7f02008b plus n depends on this exact layout.
   */
  public static final int fake_icon_0=0x7f02008b;
  public static final int fake_icon_1=0x7f02008c;
  public static final int fake_icon_2=0x7f02008d;
  public static final int fake_icon_3=0x7f02008e;
  public static final int fake_no=0x7f02008f;
  public static final int fake_none=0x7f020090;
  public static final int file=0x7f020091;
  public static final int file_bg=0x7f020092;
  public static final int finger_down=0x7f020093;
  public static final int finger_mid=0x7f020094;
  public static final int finger_up=0x7f020095;
  public static final int five_rate_icon=0x7f020096;
  public static final int five_rate_top=0x7f020097;
  public static final int five_star_nexttime=0x7f020098;
  public static final int five_star_popup_close_=0x7f020099;
  public static final int five_star_rating=0x7f02009a;
  public static final int forget=0x7f02009b;
  public static final int grid_it_bg_lock=0x7f02009c;
  public static final int grid_it_bg_sel=0x7f02009d;
  public static final int hand=0x7f02009e;
  public static final int help=0x7f02009f;
  public static final int help_daily_app=0x7f0200a0;
  public static final int hide=0x7f0200a1;
  public static final int hide_app_locked=0x7f0200a2;
  public static final int hide_app_unlock=0x7f0200a3;
  public static final int hidelock_bg=0x7f0200a4;
  public static final int ic_action_back=0x7f0200a5;
  public static final int ic_action_back_dark=0x7f0200a6;
  public static final int ic_action_backspace=0x7f020016;
  public static final int ic_action_backspace_dark=0x7f0200a7;
  public static final int ic_action_cancel=0x7f0200a8;
  public static final int ic_action_collection=0x7f0200a9;
  public static final int ic_action_discard=0x7f0200aa;
  public static final int ic_action_email=0x7f0200ab;
  public static final int ic_action_new=0x7f0200ac;
  public static final int ic_action_new_bootom=0x7f0200ad;
  public static final int ic_action_new_event=0x7f0200ae;
  public static final int ic_action_new_picture=0x7f0200af;
  public static final int ic_action_new_picture_bootom=0x7f0200b0;
  public static final int ic_action_next_item=0x7f0200b1;
  public static final int ic_action_not_secure=0x7f0200b2;
  public static final int ic_action_not_secure_help=0x7f0200b3;
  public static final int ic_action_not_secure_light=0x7f0200b4;
  /**
   * Entry index 0, so the full value is 0x7f020000, which is still non-zero because of the package
   * and type bytes. That matters because Android treats an ID of 0 as no resource.
   */
  public static final int ic_action_overflow=0x7f020000;
  public static final int ic_action_secure=0x7f0200b5;
  public static final int ic_action_secure_blue=0x7f0200b6;
  public static final int ic_action_secure_grey=0x7f0200b7;
  public static final int ic_action_secure_help=0x7f0200b8;
  public static final int ic_action_secure_light=0x7f0200b9;
  public static final int ic_action_select_all=0x7f0200ba;
  public static final int ic_action_select_all_help=0x7f0200bb;
  public static final int ic_action_video_new=0x7f0200bc;
  public static final int ic_action_video_new_bootom=0x7f0200bd;
  public static final int ic_action_view_as_list=0x7f0200be;
  public static final int ic_cab_done_holo=0x7f0200bf;
  public static final int ic_dly=0x7f020017;
  public static final int ic_menu_edit=0x7f0200c0;
  public static final int ic_menu_edit_help=0x7f0200c1;
  public static final int ic_menu_help=0x7f0200c2;
  public static final int ic_menu_search=0x7f0200c3;
  public static final int ic_menu_search_help=0x7f0200c4;
  public static final int ic_menu_send=0x7f0200c5;
  public static final int ic_menu_share=0x7f0200c6;
  public static final int ic_shelf_category_divider=0x7f0200c7;
  public static final int ic_top_bar_category=0x7f0200c8;
  /**
   * Low entry 0x0c (decimal 12), shared by nothing else here; the three icon_ names below it run
   * on in the upper block from 0x7f0200c9.
   */
  public static final int icon=0x7f02000c;
  public static final int icon_facebook=0x7f0200c9;
  public static final int icon_gplus=0x7f0200ca;
  public static final int icon_twitter=0x7f0200cb;
  public static final int img_stroke=0x7f0200cc;
  public static final int indicator=0x7f0200cd;
  /**
   * The green and red variants take 0x7f020002 and 0x7f020003, next to each other in the low
   * block, while indicator_input_error below is 0x7f0200ce.
   */
  public static final int indicator_code_lock_drag_direction_green_up=0x7f020002;
  public static final int indicator_code_lock_drag_direction_red_up=0x7f020003;
  public static final int indicator_input_error=0x7f0200ce;
  public static final int launch=0x7f0200cf;
  public static final int lock_bg=0x7f0200d0;
  public static final int lock_blue=0x7f0200d1;
  public static final int lock_normal=0x7f0200d2;
  public static final int lock_screen=0x7f0200d3;
  public static final int lock_wifi=0x7f0200d4;
  public static final int locked=0x7f0200d5;
  public static final int ltrb_bg=0x7f0200d6;
  public static final int mat_menu_it_bg=0x7f0200d7;
  public static final int menu_bg=0x7f0200d8;
  /**
   * 0x7f02012e, far from menu_bg at 0x7f0200d8. Replacing one with the other in code changes which
   * image is drawn, not just some offset.
   */
  public static final int menu_bg_new=0x7f02012e;
  public static final int native_ad_common=0x7f0200d9;
  public static final int native_ad_common_large=0x7f0200da;
  public static final int native_ad_go=0x7f0200db;
  public static final int native_ad_green_bg=0x7f0200dc;
  public static final int native_ad_green_dark=0x7f0200dd;
  public static final int native_ad_green_light=0x7f0200de;
  public static final int notification_template_icon_bg=0x7f02012f;
  public static final int notification_theme=0x7f0200df;
  /**
   * num_back, num_del and the numpad_ names without _create use low values 0x7f02000d, 0x7f02000e
   * and 0x7f02001a to 0x7f02001c, while their _create names use 0x7f0200e0 and up.
   */
  public static final int num_back=0x7f02000d;
  public static final int num_del=0x7f02000e;
  public static final int numpad_bg=0x7f02001a;
  /**
   * numpad_bg is 0x7f02001a (entry 26) and numpad_bg_create is 0x7f0200e0 (entry 224). The gap of
   * 198 is not a fixed rule, so any code switching between a normal and a _create look must name
   * both constants.
   */
  public static final int numpad_bg_create=0x7f0200e0;
  public static final int numpad_normal=0x7f02001b;
  public static final int numpad_normal_create=0x7f0200e1;
  public static final int numpad_pressed=0x7f02001c;
  public static final int numpad_ring_bright=0x7f0200e2;
  public static final int numpad_solid_inner=0x7f0200e3;
  public static final int overflow=0x7f020004;
  public static final int overflow_btn=0x7f020005;
  /**
   * passwd_dot (0x7f020006) and passwd_dot_create (0x7f0200e4) follow the same split between a low
   * ID and a high _create ID seen with numpad_.
   */
  public static final int passwd_dot=0x7f020006;
  public static final int passwd_dot_create=0x7f0200e4;
  public static final int passwd_normal=0x7f02000f;
  public static final int passwd_normal_create=0x7f0200e5;
  public static final int passwd_right=0x7f020010;
  public static final int passwd_wrong=0x7f020011;
  /**
   * pattern_inner_normal is 0x7f02001f and pattern_inner_right 0x7f020020, but the _create form
   * between them jumps to 0x7f0200e6; pattern_normal, pattern_right and pattern_wrong below take
   * 0x7f020012 to 0x7f020014.
   */
  public static final int pattern_inner_normal=0x7f02001f;
  public static final int pattern_inner_normal_create=0x7f0200e6;
  public static final int pattern_inner_right=0x7f020020;
  public static final int pattern_normal=0x7f020012;
  public static final int pattern_normal_create=0x7f0200e7;
  public static final int pattern_right=0x7f020013;
  public static final int pattern_right_create=0x7f0200e8;
  public static final int pattern_wrong=0x7f020014;
  public static final int photo=0x7f0200e9;
  public static final int place_holder=0x7f020130;
  public static final int play_is_empty=0x7f0200ea;
  public static final int plugin=0x7f0200eb;
  /**
   * preview1 and preview2 are the adjacent low values 0x7f020018 and 0x7f020019, separate from the
   * profile names that follow at 0x7f0200ec onward.
   */
  public static final int preview1=0x7f020018;
  public static final int preview2=0x7f020019;
  public static final int profile=0x7f0200ec;
  public static final int profile_add=0x7f0200ed;
  public static final int profile_switch=0x7f0200ee;
  public static final int protect_stop=0x7f0200ef;
  public static final int protect_switch=0x7f0200f0;
  public static final int protecting=0x7f0200f1;
  public static final int rate_bad=0x7f0200f2;
  public static final int rate_close=0x7f0200f3;
  public static final int rate_good=0x7f0200f4;
  public static final int rate_star_small_off_holo_light=0x7f0200f5;
  public static final int reddot=0x7f0200f6;
  public static final int reddot_nostroke=0x7f0200f7;
  public static final int redlock_48=0x7f0200f8;
  public static final int scan_result_button=0x7f0200f9;
  public static final int scan_result_rate=0x7f0200fa;
  public static final int selected_dir=0x7f020131;
  public static final int setting=0x7f0200fb;
  public static final int share_btnbg_clicked=0x7f020132;
  public static final int share_btnbg_normal=0x7f020133;
  public static final int share_button_bg=0x7f0200fc;
  public static final int slide=0x7f0200fd;
  /**
   * smoke1 to smoke7 take seven consecutive values, 0x7f0200fe (entry 254) to 0x7f020104 (entry
   * 260), so smoke7 happens to equal smoke1 plus 6. Frame-by-frame code should still list the
   * names, because that arithmetic holds only while the layout stays the same.
   */
  public static final int smoke1=0x7f0200fe;
  public static final int smoke2=0x7f0200ff;
  public static final int smoke3=0x7f020100;
  public static final int smoke4=0x7f020101;
  public static final int smoke5=0x7f020102;
  public static final int smoke6=0x7f020103;
  public static final int smoke7=0x7f020104;
  /**
   * 0x7f020105 comes straight after smoke7 at 0x7f020104, since smoke_list sorts after the
   * numbered names.
   */
  public static final int smoke_list=0x7f020105;
  public static final int speed=0x7f020106;
  public static final int speed1=0x7f020107;
  public static final int speed_bg_line=0x7f020108;
  public static final int speed_rocket=0x7f020109;
  public static final int speed_rocket_fire=0x7f02010a;
  /**
   * The six switch_ names take six consecutive values, 0x7f02010b to 0x7f020110, in the same order
   * as their names.
   */
  public static final int switch_blue=0x7f02010b;
  public static final int switch_gprs=0x7f02010c;
  public static final int switch_gps=0x7f02010d;
  public static final int switch_hotspot=0x7f02010e;
  public static final int switch_nfc=0x7f02010f;
  public static final int switch_wifi=0x7f020110;
  public static final int textfield_multiline_focused_holo_dark=0x7f020111;
  public static final int theme=0x7f020112;
  public static final int theme_bg=0x7f020113;
  public static final int theme_install_apply=0x7f020114;
  public static final int theme_pic=0x7f020115;
  public static final int title_bar=0x7f020007;
  public static final int title_icon=0x7f020116;
  public static final int trickle=0x7f020117;
  public static final int trickle1=0x7f020118;
  public static final int tutorial_check=0x7f020119;
  public static final int tutorial_check_final=0x7f02011a;
  public static final int tutorial_lock_bg=0x7f02011b;
  public static final int tutorial_not_check=0x7f02011c;
  public static final int un_checkbox=0x7f02011d;
  public static final int unin=0x7f02011e;
  public static final int uninstall=0x7f02011f;
  /**
   * The five unityads_ names take consecutive values 0x7f020120 to 0x7f020124, in name order, the
   * same pattern as the switch_ group.
   */
  public static final int unityads_background_button_pause=0x7f020120;
  public static final int unityads_icon_play=0x7f020121;
  public static final int unityads_icon_speaker_base=0x7f020122;
  public static final int unityads_icon_speaker_triangle=0x7f020123;
  public static final int unityads_icon_speaker_waves=0x7f020124;
  public static final int unlock=0x7f020125;
  public static final int video=0x7f020126;
  public static final int widget=0x7f020127;
  public static final int widget_desktop=0x7f020128;
  public static final int widget_switch_font_color=0x7f020129;
  /**
   * The last name in sort order but not the last value: 0x7f02012a (entry 298), while
   * share_btnbg_normal above holds 0x7f020133.
   */
  public static final int xiala_close=0x7f02012a;
}
