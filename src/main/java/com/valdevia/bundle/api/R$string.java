/*
 * Declares a final class that holds only public static final int fields, one fixed identifier per
 * name, with no methods, no instance state and no call order to respect. Callers read the fields
 * by name through the class. Every value begins with 0x7f0f, and the values rise strictly in
 * declaration order, from 0x7f0f0337 in the first field to 0x7f0f0506 in the last. Each
 * initializer is a constant expression, so the Java compiler copies the number into any class that
 * reads the field, and a changed value reaches that class only when it is recompiled.
 */
package com.valdevia.bundle.api;

/**
 * String resource identifiers.
 */
public final class R$string {
  /**
   * Lowest value in the class. Each later field is larger than the one before it, so the first and
   * last fields bound the whole range: 0x7f0f0337 is 2131690295 and 0x7f0f0506 is 2131690758.
   */
  public static final int close_torch = 0x7f0f0337;

  /**
   * Every field is static and final, so it is read through the class name without an instance and
   * can't be reassigned at runtime. Any change to a value has to be made in its initializer here.
   */
  public static final int collapsed = 0x7f0f0338;

  /**
   * The values rise strictly, so no two fields share a number. Code that maps an id back to a
   * single field, such as a switch with one case per field, can match at most one case and never
   * hits a duplicate-label compile error.
   */
  public static final int collect_phone_safe = 0x7f0f0339;

  public static final int colon_RMB = 0x7f0f033a;

  public static final int comfirm_submit = 0x7f0f033b;

  /**
   * This field and the next hold consecutive values, 0x7f0f033c and 0x7f0f033d. Neighbours differ
   * by one only where the declarations show it, so a value must be taken from the field itself and
   * not by adding to another field.
   */
  public static final int command_zoom_max_level = 0x7f0f033c;

  public static final int command_zoom_min_level = 0x7f0f033d;

  /**
   * The seven comment_ fields from here through comment_tab_done run without a break, from
   * 0x7f0f033e to 0x7f0f0344.
   */
  public static final int comment_album_title = 0x7f0f033e;

  public static final int comment_cancel_edit = 0x7f0f033f;

  public static final int comment_photo_last = 0x7f0f0340;

  public static final int comment_photo_publish = 0x7f0f0341;

  public static final int comment_publish = 0x7f0f0342;

  public static final int comment_tab_doing = 0x7f0f0343;

  public static final int comment_tab_done = 0x7f0f0344;

  public static final int commit_wrong_detail = 0x7f0f0345;

  public static final int commiting_progress_text = 0x7f0f0346;

  /**
   * common_city, common_city_load_error and common_city_loading hold three consecutive values,
   * 0x7f0f0347 to 0x7f0f0349.
   */
  public static final int common_city = 0x7f0f0347;

  public static final int common_city_load_error = 0x7f0f0348;

  public static final int common_city_loading = 0x7f0f0349;

  /**
   * The value rises here from 0x7f0f0349 to 0x7f0f035a, a step of 0x11 (17) and not 1, so the next
   * id can't be found by adding one to the previous field.
   */
  public static final int common_route_search = 0x7f0f035a;

  public static final int common_search_header_search = 0x7f0f035b;

  public static final int common_search_header_search_str = 0x7f0f035c;

  public static final int common_search_header_vinput = 0x7f0f035d;

  public static final int common_search_voice_input = 0x7f0f035e;

  /**
   * Another step larger than one: common_search_voice_input is 0x7f0f035e and this field is
   * 0x7f0f0361, a difference of 3.
   */
  public static final int common_telphone_null = 0x7f0f0361;

  public static final int common_used_city = 0x7f0f0362;

  public static final int common_webview_take_to = 0x7f0f0363;

  public static final int common_webview_waiting = 0x7f0f0364;

  /**
   * The two commute_ fields are adjacent, 0x7f0f0365 and 0x7f0f0366.
   */
  public static final int commute_go_to_work = 0x7f0f0365;

  public static final int commute_off_from_work = 0x7f0f0366;

  public static final int company = 0x7f0f0367;

  public static final int company_name = 0x7f0f0368;

  //指南针
  public static final int compass = 0x7f0f0369;

  /**
   * The field above this one carries 0x7f0f0369, so this value, 0x7f0f036a, continues the run by
   * one.
   */
  public static final int compass_map_tip = 0x7f0f036a;

  public static final int config_navi_gps = 0x7f0f036b;

  public static final int confirm = 0x7f0f036c;

  public static final int contact_hint = 0x7f0f036d;

  /**
   * Java matches field names exactly, so callers must use each spelling and letter case as
   * declared. This camelCase name and the snake_case content_description_ fields below are
   * separate identifiers with separate values.
   */
  public static final int contentDescription = 0x7f0f036e;

  /**
   * The three content_description_voice_ fields hold consecutive values, 0x7f0f036f through
   * 0x7f0f0371.
   */
  public static final int content_description_voice_button = 0x7f0f036f;

  public static final int content_description_voice_exit = 0x7f0f0370;

  public static final int content_description_voice_setting = 0x7f0f0371;

  public static final int continue_navi = 0x7f0f0372;

  public static final int continue_navi_msg = 0x7f0f0373;

  public static final int continue_str = 0x7f0f0374;

  public static final int copy_link_share_get_content_failed = 0x7f0f0375;

  public static final int copy_link_share_get_content_success = 0x7f0f0376;

  public static final int correct_address = 0x7f0f0377;

  public static final int correct_locate = 0x7f0f0378;

  public static final int correct_name = 0x7f0f0379;

  public static final int correct_tel = 0x7f0f037a;

  public static final int corrected = 0x7f0f037b;

  public static final int cost_full_trip = 0x7f0f037c;

  public static final int cost_starting_price = 0x7f0f037d;

  public static final int cost_ticket = 0x7f0f037e;

  public static final int cost_time_start = 0x7f0f037f;

  public static final int coupon_list_empty = 0x7f0f0380;

  public static final int coupon_phone_confirm = 0x7f0f0381;

  /**
   * The cp_ fields from here through cp_down_tip run without a break: 0x7f0f0382 to 0x7f0f038d is
   * 12 values for 12 fields.
   */
  public static final int cp_dialog_back_cancel = 0x7f0f0382;

  public static final int cp_dialog_back_confirm = 0x7f0f0383;

  public static final int cp_dialog_back_msg = 0x7f0f0384;

  public static final int cp_dialog_back_msg_fail = 0x7f0f0385;

  public static final int cp_down_des = 0x7f0f0386;

  public static final int cp_down_fail_call_phone = 0x7f0f0387;

  public static final int cp_down_fail_des = 0x7f0f0388;

  public static final int cp_down_load_fail = 0x7f0f0389;

  public static final int cp_down_load_fail_retry = 0x7f0f038a;

  public static final int cp_down_load_fail_retry_btn = 0x7f0f038b;

  public static final int cp_down_loading = 0x7f0f038c;

  public static final int cp_down_tip = 0x7f0f038d;

  public static final int create_navi_shortcut_str = 0x7f0f038e;

  public static final int credit = 0x7f0f038f;

  public static final int cross = 0x7f0f0390;

  public static final int cross_pic_download = 0x7f0f0391;

  public static final int crosswalk = 0x7f0f0392;

  public static final int current_at = 0x7f0f0393;

  public static final int current_city = 0x7f0f0394;

  public static final int current_location = 0x7f0f0395;

  public static final int current_page_no_more_page = 0x7f0f0396;

  public static final int current_page_no_next_page = 0x7f0f0397;

  public static final int custom = 0x7f0f0398;

  public static final int custom_category_not_empty_tip = 0x7f0f0399;

  public static final int cut_day_description = 0x7f0f039a;

  public static final int cycle = 0x7f0f039b;

  /**
   * From data_loading onward the values again step by one through day_picker_description,
   * 0x7f0f039c to 0x7f0f03a5.
   */
  public static final int data_loading = 0x7f0f039c;

  public static final int date_am = 0x7f0f039d;

  public static final int date_pm = 0x7f0f039e;

  public static final int date_today = 0x7f0f039f;

  public static final int date_tomorrow = 0x7f0f03a0;

  public static final int day = 0x7f0f03a1;

  public static final int day_774 = 0x7f0f03a2;

  public static final int day_ago = 0x7f0f03a3;

  public static final int day_of_week_label_typeface = 0x7f0f03a4;

  public static final int day_picker_description = 0x7f0f03a5;

  /**
   * The three ddd_ fields hold consecutive values, 0x7f0f03a6 to 0x7f0f03a8.
   */
  public static final int ddd_permission_agreement_text = 0x7f0f03a6;

  public static final int ddd_permission_agreement_title = 0x7f0f03a7;

  public static final int ddd_permission_tips_content = 0x7f0f03a8;

  public static final int deal_info = 0x7f0f03a9;

  public static final int default_back = 0x7f0f03aa;

  public static final int default_city = 0x7f0f03ab;

  /**
   * The value here rises by 2, from default_city at 0x7f0f03ab to 0x7f0f03ad, so adjacent
   * declarations are not always adjacent numbers.
   */
  public static final int default_no_history_tip = 0x7f0f03ad;

  public static final int default_title_description_format = 0x7f0f03ae;

  public static final int default_value = 0x7f0f03af;

  public static final int del_all_error_buttom_text = 0x7f0f03b0;

  public static final int del_cache = 0x7f0f03b1;

  public static final int del_cache_comment = 0x7f0f03b2;

  public static final int del_fail = 0x7f0f03b3;

  public static final int del_history = 0x7f0f03b4;

  public static final int del_map_cache_comment = 0x7f0f03b5;

  public static final int del_now = 0x7f0f03b6;

  public static final int del_success = 0x7f0f03b7;

  public static final int del_success1 = 0x7f0f03b8;

  public static final int delayed_report = 0x7f0f03b9;

  public static final int delete = 0x7f0f03ba;

  public static final int delete_address = 0x7f0f03bb;

  public static final int delete_blank = 0x7f0f03bc;

  /**
   * Another step of 2: delete_blank is 0x7f0f03bc and this field is 0x7f0f03be.
   */
  public static final int delete_confirm = 0x7f0f03be;

  public static final int delete_friend = 0x7f0f03bf;

  public static final int delete_rightnow = 0x7f0f03c0;

  public static final int delete_tag_title = 0x7f0f03c1;

  public static final int delete_tip = 0x7f0f03c2;

  public static final int delete_toast = 0x7f0f03c3;

  public static final int deleted_key = 0x7f0f03c4;

  /**
   * The demo_ fields from here through demo_uptime run without a break: 0x7f0f03c5 to 0x7f0f03e4
   * is 32 values for 32 fields.
   */
  public static final int demo_avoidjam = 0x7f0f03c5;

  public static final int demo_bus_subdes = 0x7f0f03c6;

  public static final int demo_busline_station_distance = 0x7f0f03c7;

  public static final int demo_busline_station_interval = 0x7f0f03c8;

  public static final int demo_busline_station_price = 0x7f0f03c9;

  public static final int demo_busline_station_realtime = 0x7f0f03ca;

  public static final int demo_busline_station_timeend = 0x7f0f03cb;

  public static final int demo_busline_station_timestart = 0x7f0f03cc;

  public static final int demo_busline_stationname = 0x7f0f03cd;

  public static final int demo_busname = 0x7f0f03ce;

  public static final int demo_busnumber = 0x7f0f03cf;

  public static final int demo_busroute_title = 0x7f0f03d0;

  public static final int demo_detail = 0x7f0f03d1;

  public static final int demo_downtime = 0x7f0f03d2;

  public static final int demo_gonow = 0x7f0f03d3;

  public static final int demo_gotime = 0x7f0f03d4;

  public static final int demo_incident = 0x7f0f03d5;

  public static final int demo_indoor_init = 0x7f0f03d6;

  public static final int demo_onfoottips = 0x7f0f03d7;

  public static final int demo_prefertips = 0x7f0f03d8;

  public static final int demo_realbus = 0x7f0f03d9;

  public static final int demo_stationdes = 0x7f0f03da;

  public static final int demo_stationinfo = 0x7f0f03db;

  public static final int demo_taxiprice = 0x7f0f03dc;

  public static final int demo_taxitime = 0x7f0f03dd;

  public static final int demo_ticketpriceinfo = 0x7f0f03de;

  public static final int demo_title = 0x7f0f03df;

  public static final int demo_todest = 0x7f0f03e0;

  public static final int demo_tostation = 0x7f0f03e1;

  public static final int demo_traffic_remind = 0x7f0f03e2;

  public static final int demo_traffic_remind_del = 0x7f0f03e3;

  public static final int demo_uptime = 0x7f0f03e4;

  /**
   * After demo_uptime at 0x7f0f03e4 the sequence resumes at 0x7f0f03e6, a step of 2.
   */
  public static final int describe_problem = 0x7f0f03e6;

  public static final int describe_word_limit = 0x7f0f03e7;

  public static final int description_txt = 0x7f0f03e8;

  public static final int designated_derived_declare_str = 0x7f0f03e9;

  public static final int designated_drive = 0x7f0f03ea;

  public static final int desktop_widget = 0x7f0f03eb;

  public static final int dest_navi_using_tips = 0x7f0f03ec;

  public static final int destination = 0x7f0f03ed;

  public static final int devicemap_drawer = 0x7f0f03ee;

  public static final int dialog_back_btn = 0x7f0f03ef;

  /**
   * The dialog_ fields through dialog_title follow one another by one, 0x7f0f03ef to 0x7f0f03f3.
   */
  public static final int dialog_message_bluetooth_connect_to_car = 0x7f0f03f0;

  public static final int dialog_photo_take_example_content = 0x7f0f03f1;

  public static final int dialog_photo_take_example_title = 0x7f0f03f2;

  public static final int dialog_title = 0x7f0f03f3;

  /**地图点击测距 */
  public static final int dian_ji_di_tu_ce_ju = 0x7f0f03f4;

  /**
   * The field declared just above carries 0x7f0f03f4, and the values step by one from here through
   * the end of the dtf_ block.
   */
  public static final int dian_ji_di_tu_kai_shi = 0x7f0f03f5;

  public static final int did_not_implement_fragmentcontainerdelegater = 0x7f0f03f6;

  public static final int ding_wei_dian = 0x7f0f03f7;

  public static final int direct_to = 0x7f0f03f8;

  public static final int direction = 0x7f0f03f9;

  public static final int direction2 = 0x7f0f03fa;

  public static final int direction_drawer = 0x7f0f03fb;

  public static final int disagree = 0x7f0f03fc;

  public static final int discover_load_data_failed = 0x7f0f03fd;

  public static final int discover_title_tab_left = 0x7f0f03fe;

  public static final int discvoer_title_tab_right = 0x7f0f03ff;

  public static final int diy_main_entry_agroup_info = 0x7f0f0400;

  public static final int do_delete = 0x7f0f0401;

  public static final int do_not_notify_any_more = 0x7f0f0402;

  public static final int done_label = 0x7f0f0403;

  public static final int door_address_title = 0x7f0f0404;

  public static final int down = 0x7f0f0405;

  public static final int down_load_bundle_rollback = 0x7f0f0406;

  public static final int down_load_bundle_rollback_msg = 0x7f0f0407;

  public static final int down_load_fourInOne = 0x7f0f0408;

  /**
   * The download_ fields through download_tts_file_txt hold consecutive values, 0x7f0f0409 to
   * 0x7f0f040f.
   */
  public static final int download = 0x7f0f0409;

  public static final int download_file_fail = 0x7f0f040a;

  public static final int download_not_wifi_alert = 0x7f0f040b;

  public static final int download_now = 0x7f0f040c;

  public static final int download_percent_text = 0x7f0f040d;

  public static final int download_tts_file_title = 0x7f0f040e;

  public static final int download_tts_file_txt = 0x7f0f040f;

  public static final int drag_confirm_locate = 0x7f0f0410;

  public static final int drag_select_new_locate = 0x7f0f0411;

  public static final int drag_select_right_locate = 0x7f0f0412;

  public static final int drive = 0x7f0f0413;

  public static final int drive_joint_debugging_tools = 0x7f0f0414;

  public static final int drive_tools = 0x7f0f0415;

  /**
   * The dtf_ fields from here through dtf_wish_voice_record_tips form the longest unbroken run in
   * the class: 0x7f0f0416 to 0x7f0f0483 is 0x6e, or 110 values, for 110 fields.
   */
  public static final int dtf_action_next_step = 0x7f0f0416;

  public static final int dtf_audio_permission_open_hint = 0x7f0f0417;

  public static final int dtf_bad_brightness = 0x7f0f0418;

  public static final int dtf_bad_eye_openness = 0x7f0f0419;

  public static final int dtf_bad_pitch = 0x7f0f041a;

  public static final int dtf_bad_quality = 0x7f0f041b;

  public static final int dtf_bad_yaw = 0x7f0f041c;

  public static final int dtf_blink_openness = 0x7f0f041d;

  public static final int dtf_calibrate_too_close = 0x7f0f041e;

  public static final int dtf_calibrate_too_far = 0x7f0f041f;

  public static final int dtf_camera_permission_open_hint = 0x7f0f0420;

  public static final int dtf_distance_too_close = 0x7f0f0421;

  public static final int dtf_distance_too_far = 0x7f0f0422;

  public static final int dtf_face_comm_tips_text = 0x7f0f0423;

  public static final int dtf_face_init_text = 0x7f0f0424;

  public static final int dtf_face_message_box_title_failed = 0x7f0f0425;

  public static final int dtf_face_name = 0x7f0f0426;

  public static final int dtf_face_not_in_center = 0x7f0f0427;

  public static final int dtf_face_not_in_position = 0x7f0f0428;

  public static final int dtf_face_photinus_comm_tips_text = 0x7f0f0429;

  public static final int dtf_face_processing = 0x7f0f042a;

  public static final int dtf_face_suitable_exit = 0x7f0f042b;

  public static final int dtf_face_too_more = 0x7f0f042c;

  public static final int dtf_has_hat = 0x7f0f042d;

  public static final int dtf_has_occlusion = 0x7f0f042e;

  public static final int dtf_is_blur = 0x7f0f042f;

  public static final int dtf_is_moving = 0x7f0f0430;

  public static final int dtf_left_yaw_guide = 0x7f0f0431;

  public static final int dtf_message_box_btn_cancel_tip = 0x7f0f0432;

  public static final int dtf_message_box_btn_confirm = 0x7f0f0433;

  public static final int dtf_message_box_btn_exit = 0x7f0f0434;

  public static final int dtf_message_box_btn_i_know = 0x7f0f0435;

  public static final int dtf_message_box_btn_ok_tip = 0x7f0f0436;

  public static final int dtf_message_box_btn_retry = 0x7f0f0437;

  public static final int dtf_message_box_btn_retry_exit = 0x7f0f0438;

  public static final int dtf_message_box_btn_retry_ok = 0x7f0f0439;

  public static final int dtf_message_box_message_btn_retry_ok_time_out = 0x7f0f043a;

  public static final int dtf_message_box_message_exit_tip = 0x7f0f043b;

  public static final int dtf_message_box_message_network = 0x7f0f043c;

  public static final int dtf_message_box_message_not_support = 0x7f0f043d;

  public static final int dtf_message_box_message_operation_fail = 0x7f0f043e;

  public static final int dtf_message_box_message_operation_time_out = 0x7f0f043f;

  public static final int dtf_message_box_message_reopen = 0x7f0f0440;

  public static final int dtf_message_box_message_retry_face_scan = 0x7f0f0441;

  public static final int dtf_message_box_message_retry_face_scan_time_out = 0x7f0f0442;

  public static final int dtf_message_box_message_sys_error = 0x7f0f0443;

  public static final int dtf_message_box_message_verify = 0x7f0f0444;

  public static final int dtf_message_box_title_camera_open_fail = 0x7f0f0445;

  public static final int dtf_message_box_title_exit_tip = 0x7f0f0446;

  public static final int dtf_message_box_title_network = 0x7f0f0447;

  public static final int dtf_message_box_title_not_support = 0x7f0f0448;

  public static final int dtf_message_box_title_operation_fail = 0x7f0f0449;

  public static final int dtf_message_box_title_operation_time_out = 0x7f0f044a;

  public static final int dtf_message_box_title_retry_face_scan = 0x7f0f044b;

  public static final int dtf_message_box_title_retry_face_scan_time_out = 0x7f0f044c;

  public static final int dtf_message_box_title_sys_error = 0x7f0f044d;

  public static final int dtf_message_box_title_verify = 0x7f0f044e;

  /**
   * Only the field name tells this one apart from the other dtf_ fields. Its value, 0x7f0f044f,
   * follows the same step of one as its neighbours.
   */
  public static final int dtf_multi_lan_download_url = 0x7f0f044f;

  public static final int dtf_nearfar_collect = 0x7f0f0450;

  public static final int dtf_no_face = 0x7f0f0451;

  public static final int dtf_permission_audio = 0x7f0f0452;

  public static final int dtf_permission_camera = 0x7f0f0453;

  public static final int dtf_permission_content = 0x7f0f0454;

  public static final int dtf_permission_screen_record = 0x7f0f0455;

  public static final int dtf_permission_sdk_name = 0x7f0f0456;

  public static final int dtf_permission_setting = 0x7f0f0457;

  public static final int dtf_permission_setting_refuse = 0x7f0f0458;

  public static final int dtf_permission_title = 0x7f0f0459;

  public static final int dtf_permission_warm_tip = 0x7f0f045a;

  public static final int dtf_right_yaw_guide = 0x7f0f045b;

  public static final int dtf_stack_time = 0x7f0f045c;

  public static final int dtf_static_message_left_yaw_liveness = 0x7f0f045d;

  public static final int dtf_static_message_quality_tips = 0x7f0f045e;

  public static final int dtf_static_message_right_yaw_liveness = 0x7f0f045f;

  public static final int dtf_tantan_top_tip_text = 0x7f0f0460;

  public static final int dtf_target_too_close = 0x7f0f0461;

  public static final int dtf_target_too_far = 0x7f0f0462;

  public static final int dtf_topText_do_photinus = 0x7f0f0463;

  public static final int dtf_wish_code_mode_tips = 0x7f0f0464;

  public static final int dtf_wish_dlg_cancel = 0x7f0f0465;

  public static final int dtf_wish_dlg_default_error = 0x7f0f0466;

  public static final int dtf_wish_dlg_exit = 0x7f0f0467;

  public static final int dtf_wish_dlg_exit_cancel = 0x7f0f0468;

  public static final int dtf_wish_dlg_exit_msg = 0x7f0f0469;

  public static final int dtf_wish_dlg_exit_title = 0x7f0f046a;

  public static final int dtf_wish_dlg_long_time = 0x7f0f046b;

  public static final int dtf_wish_dlg_low_volume = 0x7f0f046c;

  public static final int dtf_wish_dlg_no_face = 0x7f0f046d;

  public static final int dtf_wish_dlg_no_lip_movement = 0x7f0f046e;

  public static final int dtf_wish_dlg_resource_occupy = 0x7f0f046f;

  public static final int dtf_wish_dlg_retry = 0x7f0f0470;

  public static final int dtf_wish_dlg_short_time = 0x7f0f0471;

  public static final int dtf_wish_dlg_timeout = 0x7f0f0472;

  public static final int dtf_wish_follow_mode_tips = 0x7f0f0473;

  public static final int dtf_wish_hold_record = 0x7f0f0474;

  /**
   * The dtf_wish_message_box_message_ fields hold four consecutive values, 0x7f0f0475 to
   * 0x7f0f0478, with the title fields that follow continuing from 0x7f0f0479.
   */
  public static final int dtf_wish_message_box_message_permission_not_granted = 0x7f0f0475;

  public static final int dtf_wish_message_box_message_screen_not_support = 0x7f0f0476;

  public static final int dtf_wish_message_box_message_space_not_enough = 0x7f0f0477;

  public static final int dtf_wish_message_box_message_system_not_support = 0x7f0f0478;

  public static final int dtf_wish_message_box_title_failed = 0x7f0f0479;

  public static final int dtf_wish_message_box_title_sys_not_support = 0x7f0f047a;

  public static final int dtf_wish_message_box_title_time_out = 0x7f0f047b;

  public static final int dtf_wish_qa_mode_tips = 0x7f0f047c;

  public static final int dtf_wish_record_tips = 0x7f0f047d;

  public static final int dtf_wish_recording = 0x7f0f047e;

  public static final int dtf_wish_step_num_one_text = 0x7f0f047f;

  public static final int dtf_wish_step_num_three_text = 0x7f0f0480;

  public static final int dtf_wish_step_num_two_text = 0x7f0f0481;

  public static final int dtf_wish_voice_quiet_tips = 0x7f0f0482;

  public static final int dtf_wish_voice_record_tips = 0x7f0f0483;

  public static final int dulicate_save_point_modify = 0x7f0f0484;

  public static final int e_designated_drive = 0x7f0f0485;

  public static final int e_home_clean = 0x7f0f0486;

  public static final int east = 0x7f0f0487;

  public static final int east_gate = 0x7f0f0488;

  public static final int eat = 0x7f0f0489;

  public static final int edit = 0x7f0f048a;

  public static final int editSaveInfo = 0x7f0f048b;

  public static final int edit_duplicate_tag_tip = 0x7f0f048c;

  public static final int edit_one_route_tag_page_title = 0x7f0f048d;

  public static final int edit_one_tag_page_title = 0x7f0f048e;

  public static final int edit_one_tag_tip = 0x7f0f048f;

  public static final int edit_photo = 0x7f0f0490;

  public static final int edit_saved_fav_poi = 0x7f0f0491;

  public static final int edit_system_default_tag_tip = 0x7f0f0492;

  /**
   * The edog_ fields from here through edog_traffic_status, including the one under the banner
   * comment below, run without a break: 0x7f0f0493 to 0x7f0f04af is 29 values for 29 fields.
   */
  public static final int edog_accident_caution = 0x7f0f0493;

  /**
 * ------------------------------电子狗------------------------
 */
  public static final int edog_add_fail_not_support = 0x7f0f0494;

  public static final int edog_add_fail_retry = 0x7f0f0495;

  public static final int edog_add_sucess = 0x7f0f0496;

  public static final int edog_content_description = 0x7f0f0497;

  public static final int edog_cur_speed = 0x7f0f0498;

  public static final int edog_emergency_vehicle_lane = 0x7f0f0499;

  public static final int edog_emergency_way_camera = 0x7f0f049a;

  public static final int edog_front_ferry = 0x7f0f049b;

  public static final int edog_front_school = 0x7f0f049c;

  public static final int edog_front_tunnel = 0x7f0f049d;

  public static final int edog_has_opened = 0x7f0f049e;

  public static final int edog_highway_service_zone = 0x7f0f049f;

  public static final int edog_illeagl_radar = 0x7f0f04a0;

  public static final int edog_item = 0x7f0f04a1;

  public static final int edog_many_radar = 0x7f0f04a2;

  public static final int edog_monitor_radar = 0x7f0f04a3;

  public static final int edog_network_fail = 0x7f0f04a4;

  public static final int edog_no_gps_tip = 0x7f0f04a5;

  public static final int edog_non_driveway_camera = 0x7f0f04a6;

  public static final int edog_open_gps_system = 0x7f0f04a7;

  public static final int edog_railway_cross = 0x7f0f04a8;

  public static final int edog_run_red_lights = 0x7f0f04a9;

  public static final int edog_specail_way_radar = 0x7f0f04aa;

  public static final int edog_speed_radar = 0x7f0f04ab;

  public static final int edog_status_good = 0x7f0f04ac;

  public static final int edog_traffic_facility = 0x7f0f04ad;

  public static final int edog_traffic_lights = 0x7f0f04ae;

  public static final int edog_traffic_status = 0x7f0f04af;

  /**
   * elevator and elevator_floor hold consecutive values, 0x7f0f04b0 and 0x7f0f04b1.
   */
  public static final int elevator = 0x7f0f04b0;

  public static final int elevator_floor = 0x7f0f04b1;

  public static final int email_share_amap = 0x7f0f04b2;

  public static final int email_share_get_content_failed = 0x7f0f04b3;

  public static final int email_share_no_email_account = 0x7f0f04b4;

  public static final int emergency_event = 0x7f0f04b5;

  public static final int empty_push = 0x7f0f04b6;

  public static final int empty_push_test = 0x7f0f04b7;

  /**
   * The value rises by 2 here, from empty_push_test at 0x7f0f04b7 to 0x7f0f04b9.
   */
  public static final int ending_point = 0x7f0f04b9;

  /**
   * The four engine_offline_ fields hold consecutive values, 0x7f0f04ba to 0x7f0f04bd.
   */
  public static final int engine_offline_data_error_network = 0x7f0f04ba;

  public static final int engine_offline_data_error_no_network = 0x7f0f04bb;

  public static final int engine_offline_data_version_error_network = 0x7f0f04bc;

  public static final int engine_offline_data_version_error_no_network = 0x7f0f04bd;

  public static final int enter = 0x7f0f04be;

  public static final int enter_amap = 0x7f0f04bf;

  public static final int enter_building = 0x7f0f04c0;

  public static final int enter_indoor = 0x7f0f04c1;

  public static final int enter_load_offline_data = 0x7f0f04c2;

  public static final int enter_map = 0x7f0f04c3;

  public static final int error_activities = 0x7f0f04c4;

  public static final int error_all_submit = 0x7f0f04c5;

  /**
   * The error_ fields do not step evenly. From error_all_submit at 0x7f0f04c5 the value jumps to
   * 0x7f0f04ca, then to 0x7f0f04cf, 0x7f0f04d7 and 0x7f0f04e8 further down. Code must use each
   * field rather than derive one error id from another.
   */
  public static final int error_bus_detail_page_busline_hint1 = 0x7f0f04ca;

  public static final int error_delete_pic_title = 0x7f0f04cf;

  public static final int error_detail_select_process_state = 0x7f0f04d0;

  public static final int error_details = 0x7f0f04d1;

  public static final int error_fail_to_parse_data = 0x7f0f04d7;

  public static final int error_mark_position = 0x7f0f04e8;

  public static final int error_mark_position_finish = 0x7f0f04e9;

  public static final int error_mark_station_position = 0x7f0f04ea;

  public static final int error_mark_station_position_finish = 0x7f0f04eb;

  public static final int error_msg_no_indoormap = 0x7f0f04ec;

  /**
   * This value, 0x7f0f04ef, rises to 0x7f0f04ff in the next field, a step of 16.
   */
  public static final int error_network_failure_retry = 0x7f0f04ef;

  /**
   * The step from this field to the next, 0x7f0f04ff to 0x7f0f0500, is still one. The order holds
   * across the carry because the whole int is compared.
   */
  public static final int error_phone = 0x7f0f04ff;

  /**
   * The error_report fields from here to the end of the class run without a break: 0x7f0f0500 to
   * 0x7f0f0506 is 7 values for 7 fields.
   */
  public static final int error_report = 0x7f0f0500;

  public static final int error_report_continue_submit = 0x7f0f0501;

  public static final int error_report_description_label = 0x7f0f0502;

  public static final int error_report_go_take_photo = 0x7f0f0503;

  public static final int error_report_guide_take_photo_msg = 0x7f0f0504;

  public static final int error_report_navibus = 0x7f0f0505;

  /**
   * Highest value in the class, 2131690758. Every value begins with 0x7f, below 0x80, so all are
   * positive ints and sort in the same order as they are declared.
   */
  public static final int error_report_navidrive = 0x7f0f0506;

}
