/*
 * Declares one public compile-time int constant per named string entry, all held in a final class
 * with a private constructor, so the class is never instantiated and its values are read only
 * through static access. The constants are laid out in several blocks. The first block uses
 * hexadecimal literals and the later blocks use decimal literals. Declaration order does not
 * follow value order, and because each field is a constant variable, javac copies its value into
 * every class that reads it, so a changed value reaches a caller only after that caller is
 * recompiled.
 */
package com.valdevia.android.map;

/**
 * String resource identifier constants.
 */
public final class R$string {
  /**
   * The hexadecimal block starts here, and its values strictly rise from one line to the next.
   * They do not always rise by one, so code must name the constant it needs and must never derive
   * an ID by adding an offset to a neighbour.
   */
  public static final int head_pulldown_ref=0x7f0f066c;
  public static final int head_taxihisorder_add_screen=0x7f0f066d;
  public static final int head_taxihisorder_company=0x7f0f066e;
  public static final int head_taxihisorder_home=0x7f0f066f;
  public static final int head_taxihisorder_onetake=0x7f0f0670;
  public static final int head_taxihisorder_order_his=0x7f0f0671;
  public static final int head_taxihisorder_order_num=0x7f0f0672;
  public static final int head_taxihisorder_unset_addr=0x7f0f0673;
  public static final int healthride_declare_msg=0x7f0f0674;
  public static final int healthrun_declare_msg=0x7f0f0675;
  public static final int healthy_ride_using_tips=0x7f0f0676;
  public static final int healthy_run_using_tips=0x7f0f0677;
  public static final int hide_traffic_event_group=0x7f0f0678;
  public static final int hint_correct_address=0x7f0f0679;
  public static final int hint_correct_name=0x7f0f067a;
  public static final int hint_correct_tel=0x7f0f067b;
  /**
   * hint_waiting is 0x7f0f067c and the next constant, home, is 0x7f0f0686. The difference is 0xA,
   * so nine values between them belong to no constant declared here.
   */
  public static final int hint_waiting=0x7f0f067c;
  /**
   * home starts a run that climbs by exactly one per line up to ic_update_proc. Adding an offset
   * to home is correct only within that run and only while no entry is inserted into it.
   */
  public static final int home=0x7f0f0686;
  public static final int home_clean_service_tip=0x7f0f0687;
  public static final int home_route_navigation_no_history_tip=0x7f0f0688;
  public static final int horus_collisionres_debug=0x7f0f0689;
  public static final int horus_debug_slogan=0x7f0f068a;
  public static final int horus_draw_all_custom_texture=0x7f0f068b;
  public static final int horus_dynamic_scale_debug=0x7f0f068c;
  public static final int horus_mock_background=0x7f0f068d;
  public static final int horus_mock_case=0x7f0f068e;
  public static final int horus_mock_float_window=0x7f0f068f;
  public static final int horus_mock_foreground=0x7f0f0690;
  public static final int horus_mock_logScreenshot=0x7f0f0691;
  public static final int horus_mock_pageswitch_error=0x7f0f0692;
  public static final int horus_mock_playback=0x7f0f0693;
  public static final int horus_mock_record=0x7f0f0694;
  public static final int horus_mock_record_enabled=0x7f0f0695;
  public static final int horus_mock_time=0x7f0f0696;
  public static final int horus_mock_websocket=0x7f0f0697;
  public static final int horus_show_camera_debug_info=0x7f0f0698;
  public static final int horus_show_card_debug_info=0x7f0f0699;
  public static final int horus_show_debug_window=0x7f0f069a;
  public static final int horus_use_local_tts_event=0x7f0f069b;
  public static final int hot=0x7f0f069c;
  public static final int hot_broadcast_movie_no_result=0x7f0f069d;
  public static final int hot_broadcast_title=0x7f0f069e;
  public static final int hot_image_on_off=0x7f0f069f;
  public static final int hot_products_car=0x7f0f06a0;
  public static final int hotel_brand=0x7f0f06a1;
  public static final int hotel_distance=0x7f0f06a2;
  public static final int hotel_name=0x7f0f06a3;
  public static final int hotel_order_title=0x7f0f06a4;
  public static final int hotel_order_title_history=0x7f0f06a5;
  public static final int hotel_recommand=0x7f0f06a6;
  public static final int hotpot_adword=0x7f0f06a7;
  public static final int hour=0x7f0f06a8;
  public static final int hour_picker_description=0x7f0f06a9;
  public static final int hours=0x7f0f06aa;
  public static final int hours_after=0x7f0f06ab;
  public static final int hours_ago=0x7f0f06ac;
  public static final int i_know=0x7f0f06ad;
  public static final int ic_countrywide=0x7f0f06ae;
  public static final int ic_delete_cache=0x7f0f06af;
  public static final int ic_loc_fail=0x7f0f06b0;
  public static final int ic_loc_wait_position=0x7f0f06b1;
  public static final int ic_login_fail=0x7f0f06b2;
  public static final int ic_net_error=0x7f0f06b3;
  public static final int ic_net_error_check=0x7f0f06b4;
  public static final int ic_net_error_indoor_noresult=0x7f0f06b5;
  public static final int ic_net_error_noresult=0x7f0f06b6;
  public static final int ic_net_error_noresult_real_time_bus=0x7f0f06b7;
  public static final int ic_net_error_noresult_real_time_refresh_failed=0x7f0f06b8;
  public static final int ic_net_error_tipinfo=0x7f0f06b9;
  public static final int ic_net_proc_querydata=0x7f0f06ba;
  public static final int ic_net_proc_waiting=0x7f0f06bb;
  public static final int ic_net_sucess_real_time_refresh_success=0x7f0f06bc;
  public static final int ic_no_rect_search_result=0x7f0f06bd;
  public static final int ic_offline_map=0x7f0f06be;
  public static final int ic_toolbox=0x7f0f06bf;
  /**
   * ic_update_proc (0x7f0f06c0) is followed by if_del at 0x7f0f06da. That is a step of 0x1A, so 25
   * values are skipped at this point.
   */
  public static final int ic_update_proc=0x7f0f06c0;
  public static final int if_del=0x7f0f06da;
  public static final int if_del_img=0x7f0f06db;
  public static final int ignore=0x7f0f06dc;
  public static final int illegal_webview_esc=0x7f0f06dd;
  public static final int illegal_webview_gaode=0x7f0f06de;
  public static final int illegal_webview_ref=0x7f0f06df;
  public static final int image=0x7f0f06e0;
  public static final int image_save_to_album_fail=0x7f0f06e1;
  public static final int image_save_to_album_sdcard_full=0x7f0f06e2;
  public static final int image_save_to_album_success=0x7f0f06e3;
  public static final int imax=0x7f0f06e4;
  public static final int img_desc=0x7f0f06e5;
  public static final int improve_location_gps=0x7f0f06e6;
  public static final int improve_location_wifi=0x7f0f06e7;
  public static final int improve_location_wifi_gps=0x7f0f06e8;
  public static final int in_total=0x7f0f06e9;
  public static final int indoor2d_above_price=0x7f0f06ea;
  public static final int indoor2d_below_price=0x7f0f06eb;
  public static final int indoor2d_calc_route=0x7f0f06ec;
  public static final int indoor2d_data_parse_error=0x7f0f06ed;
  public static final int indoor2d_detail=0x7f0f06ee;
  public static final int indoor2d_empty_shop=0x7f0f06ef;
  public static final int indoor2d_equal_price=0x7f0f06f0;
  public static final int indoor2d_error_enter=0x7f0f06f1;
  public static final int indoor2d_foot_distance=0x7f0f06f2;
  public static final int indoor2d_in_station_info=0x7f0f06f3;
  public static final int indoor2d_invalid_data_cache=0x7f0f06f4;
  public static final int indoor2d_invalid_end=0x7f0f06f5;
  public static final int indoor2d_invalid_start=0x7f0f06f6;
  public static final int indoor2d_load_search_data=0x7f0f06f7;
  public static final int indoor2d_loading=0x7f0f06f8;
  public static final int indoor2d_low_price_shop=0x7f0f06f9;
  public static final int indoor2d_message_fail_offline_data=0x7f0f06fa;
  public static final int indoor2d_message_loc_fail=0x7f0f06fb;
  public static final int indoor2d_message_loc_stop=0x7f0f06fc;
  public static final int indoor2d_message_locating=0x7f0f06fd;
  public static final int indoor2d_message_net_fail=0x7f0f06fe;
  public static final int indoor2d_message_not_in_building=0x7f0f06ff;
  public static final int indoor2d_message_stop_loc=0x7f0f0700;
  public static final int indoor2d_no_address=0x7f0f0701;
  public static final int indoor2d_no_info=0x7f0f0702;
  public static final int indoor2d_no_routing=0x7f0f0703;
  public static final int indoor2d_no_search_result=0x7f0f0704;
  public static final int indoor2d_no_service=0x7f0f0705;
  public static final int indoor2d_no_service_and_switch=0x7f0f0706;
  public static final int indoor2d_open_wifi=0x7f0f0707;
  public static final int indoor2d_out_station_info=0x7f0f0708;
  public static final int indoor2d_please_open_wifi=0x7f0f0709;
  public static final int indoor2d_price_info=0x7f0f070a;
  public static final int indoor2d_report_new=0x7f0f070b;
  public static final int indoor2d_route_invalid_end=0x7f0f070c;
  public static final int indoor2d_route_invalid_start=0x7f0f070d;
  public static final int indoor2d_route_not_support=0x7f0f070e;
  public static final int indoor2d_route_same_build=0x7f0f070f;
  public static final int indoor2d_same_start_end=0x7f0f0710;
  public static final int indoor2d_service=0x7f0f0711;
  public static final int indoor2d_shop=0x7f0f0712;
  public static final int indoor2d_time_cost=0x7f0f0713;
  public static final int indoor_map=0x7f0f0714;
  public static final int indoor_navi_dir=0x7f0f0715;
  public static final int indoor_navi_dist=0x7f0f0716;
  public static final int indoor_navi_time=0x7f0f0717;
  public static final int indoor_search_no_result=0x7f0f0718;
  public static final int information=0x7f0f0719;
  /**
   * From here the init_log_ constants are not adjacent. init_error is 0x7f0f071a and
   * init_log_create_engine_frame is 0x7f0f071c, which skips one value. The next constant is
   * 0x7f0f071f, skipping two, and the one after is 0x7f0f0729, skipping nine.
   */
  public static final int init_error=0x7f0f071a;
  public static final int init_log_create_engine_frame=0x7f0f071c;
  public static final int init_log_enter_default_page=0x7f0f071f;
  /**
   * init_log_page_pre_draw through init_log_time_all are consecutive (0x7f0f0729, 0x7f0f072a,
   * 0x7f0f072b, 0x7f0f072c), and input_car_plate continues the same run at 0x7f0f072d.
   */
  public static final int init_log_page_pre_draw=0x7f0f0729;
  public static final int init_log_render_complete=0x7f0f072a;
  public static final int init_log_render_first_frame=0x7f0f072b;
  public static final int init_log_time_all=0x7f0f072c;
  public static final int input_car_plate=0x7f0f072d;
  public static final int input_name=0x7f0f072e;
  public static final int input_phone=0x7f0f072f;
  public static final int input_phone_num=0x7f0f0730;
  public static final int input_taxi_cost=0x7f0f0731;
  public static final int input_verifycode=0x7f0f0732;
  public static final int insist_search_in_this_city=0x7f0f0733;
  public static final int intent_category_hotel=0x7f0f0734;
  public static final int intent_category_ktv=0x7f0f0735;
  public static final int intent_category_main_beauty=0x7f0f0736;
  public static final int intent_category_main_food=0x7f0f0737;
  public static final int intent_category_main_hotel=0x7f0f0738;
  public static final int intent_category_main_life=0x7f0f0739;
  public static final int intent_category_movie=0x7f0f073a;
  public static final int intent_low_app_version=0x7f0f073b;
  public static final int intent_not_allow_install=0x7f0f073c;
  public static final int intent_not_support=0x7f0f073d;
  public static final int intent_not_support_and_update=0x7f0f073e;
  public static final int intent_not_support_current=0x7f0f073f;
  public static final int intent_open_fail=0x7f0f0740;
  public static final int intent_open_fail_param_error=0x7f0f0741;
  public static final int intent_open_web_fail=0x7f0f0742;
  public static final int intent_weixin_end=0x7f0f0743;
  public static final int intent_weixin_name_reg=0x7f0f0744;
  public static final int intent_weixin_start=0x7f0f0745;
  public static final int invaild_voucher=0x7f0f0746;
  public static final int invalid_location=0x7f0f0747;
  public static final int invalidate=0x7f0f0748;
  public static final int is_call_phone=0x7f0f0749;
  public static final int is_del_all_save=0x7f0f074a;
  public static final int is_delete_renrenuser=0x7f0f074b;
  public static final int is_delete_weibouser=0x7f0f074c;
  public static final int is_discount_text=0x7f0f074d;
  public static final int is_find=0x7f0f074e;
  public static final int is_getting_address_des=0x7f0f074f;
  public static final int is_getting_location=0x7f0f0750;
  public static final int is_menu_quit_desc=0x7f0f0751;
  public static final int is_menu_quit_desc_amap_update=0x7f0f0752;
  public static final int is_save_voice=0x7f0f0753;
  public static final int is_set_download_path_nomovedata=0x7f0f0754;
  public static final int is_set_download_path_pause=0x7f0f0755;
  public static final int isloading=0x7f0f0756;
  public static final int issue_description=0x7f0f0757;
  public static final int item_is_selected=0x7f0f0758;
  public static final int jam_time=0x7f0f0759;
  public static final int jam_type=0x7f0f075a;
  public static final int ji_xu_dian_ji_di_tu=0x7f0f075b;
  public static final int join_user_experience_plan=0x7f0f075c;
  public static final int jump_page_error=0x7f0f075d;
  /**
   * just_refresh (0x7f0f075e) is followed by kilometer at 0x7f0f07da. The step is 0x7C, the
   * largest jump in the hexadecimal block, with 123 values unused by the constants shown.
   */
  public static final int just_refresh=0x7f0f075e;
  public static final int kilometer=0x7f0f07da;
  public static final int km=0x7f0f07db;
  /**
   * known is 0x7f0f07dc and the next entry is 0x7f0f07de, so one value is skipped before
   * large_china_scale_text.
   */
  public static final int known=0x7f0f07dc;
  public static final int large_china_scale_text=0x7f0f07de;
  public static final int last_page=0x7f0f07df;
  public static final int last_refresh=0x7f0f07e0;
  public static final int layer_bus=0x7f0f07e1;
  public static final int layer_commuting=0x7f0f07e2;
  public static final int layer_map_setting=0x7f0f07e3;
  public static final int layer_realscene=0x7f0f07e4;
  public static final int layer_traffic=0x7f0f07e5;
  public static final int lbs_drawer=0x7f0f07e6;
  public static final int learn_more=0x7f0f07e7;
  public static final int leave=0x7f0f07e8;
  public static final int life_cancel=0x7f0f07e9;
  public static final int life_common_dlg_open_setting_failed=0x7f0f07ea;
  public static final int life_common_net_error=0x7f0f07eb;
  public static final int life_common_no_result=0x7f0f07ec;
  public static final int life_common_no_result_error=0x7f0f07ed;
  public static final int life_common_progress=0x7f0f07ee;
  public static final int life_movie_net_error=0x7f0f07ef;
  public static final int life_ok=0x7f0f07f0;
  /**
   * life_select_city (0x7f0f07f1) and line_item_name (0x7f0f07f4) are two values apart from being
   * adjacent. Only the alphabetical order of the names makes them look consecutive.
   */
  public static final int life_select_city=0x7f0f07f1;
  public static final int line_item_name=0x7f0f07f4;
  public static final int line_not_exist=0x7f0f07f5;
  public static final int linzhiling_downloadFinish_text=0x7f0f07f6;
  public static final int list=0x7f0f07f7;
  public static final int list_item_delete=0x7f0f07f8;
  public static final int list_item_favorites=0x7f0f07f9;
  public static final int listdialog_drag_downward_to_load=0x7f0f07fa;
  public static final int listdialog_drag_upward_to_load=0x7f0f07fb;
  public static final int listview_click_more=0x7f0f07fc;
  public static final int live_search_result_cat_search=0x7f0f07fd;
  public static final int live_search_result_fen=0x7f0f07fe;
  public static final int live_search_result_more_option=0x7f0f07ff;
  /**
   * live_search_result_search is 0x7f0f0800 and load_error is 0x7f0f0841, a step of 0x41 that
   * leaves 64 values unassigned here.
   */
  public static final int live_search_result_search=0x7f0f0800;
  /**
   * Small skips continue in this area: load_error 0x7f0f0841 to loading 0x7f0f0843, then loading_a
   * 0x7f0f0845 to locate_before_traffic_critic 0x7f0f0847. Each skips one value.
   */
  public static final int load_error=0x7f0f0841;
  public static final int loading=0x7f0f0843;
  public static final int loadingMessage=0x7f0f0844;
  public static final int loading_a=0x7f0f0845;
  public static final int locate_before_traffic_critic=0x7f0f0847;
  public static final int locate_error_report_end_toast=0x7f0f0848;
  public static final int locating=0x7f0f0849;
  public static final int location_alert_notifi_title=0x7f0f084a;
  public static final int location_content_1=0x7f0f084b;
  public static final int location_decl_gaode=0x7f0f084c;
  public static final int location_decl_gaode_ltd=0x7f0f084d;
  public static final int location_fail=0x7f0f084e;
  public static final int location_has_allow=0x7f0f084f;
  public static final int location_invite=0x7f0f0850;
  public static final int location_name_title=0x7f0f0851;
  public static final int location_no_show=0x7f0f0852;
  public static final int location_not_allow=0x7f0f0853;
  public static final int location_not_allow_need=0x7f0f0854;
  public static final int location_open_all=0x7f0f0855;
  public static final int location_open_gps=0x7f0f0856;
  public static final int location_open_wifi=0x7f0f0857;
  public static final int location_title=0x7f0f0858;
  public static final int log_setting_title=0x7f0f0859;
  public static final int log_test_mode=0x7f0f085a;
  public static final int login_again=0x7f0f085b;
  public static final int login_alert=0x7f0f085c;
  public static final int login_for_sync=0x7f0f085d;
  public static final int login_forget=0x7f0f085e;
  /**
   * login_now (0x7f0f085f) to look_detail_desc (0x7f0f0862) skips two values.
   */
  public static final int login_now=0x7f0f085f;
  public static final int look_detail_desc=0x7f0f0862;
  public static final int look_for_clean_disclaim=0x7f0f0863;
  public static final int look_for_clean_partner=0x7f0f0864;
  public static final int look_over=0x7f0f0865;
  public static final int looking_for_clean_str=0x7f0f0866;
  public static final int loosen_and_cancel_send=0x7f0f0867;
  public static final int lottery=0x7f0f0868;
  public static final int lottie_error_path=0x7f0f0869;
  public static final int lottie_error_play=0x7f0f086a;
  public static final int loweranchored=0x7f0f086b;
  public static final int ls=0x7f0f086c;
  public static final int ls_add=0x7f0f086d;
  public static final int ls_contacts=0x7f0f086e;
  public static final int ls_most_support=0x7f0f086f;
  public static final int ls_offline_or_invisiable=0x7f0f0870;
  public static final int ls_to_see=0x7f0f0871;
  public static final int magicbox_bussiness_desc=0x7f0f0872;
  public static final int magicbox_bussiness_discount=0x7f0f0873;
  public static final int magicbox_bussiness_haidilao=0x7f0f0874;
  public static final int magicbox_bussiness_store=0x7f0f0875;
  public static final int main_drawer_event_item_busradar_name=0x7f0f0876;
  public static final int main_drawer_event_item_fav_name=0x7f0f0877;
  public static final int main_drawer_event_item_traffic_name=0x7f0f0878;
  public static final int main_drawer_title_event=0x7f0f0879;
  public static final int main_drawer_title_ip_theme=0x7f0f087a;
  public static final int main_drawer_title_mode=0x7f0f087b;
  public static final int main_drawer_title_other=0x7f0f087c;
  public static final int main_drawer_title_setting=0x7f0f087d;
  public static final int main_tips_id_agroup=0x7f0f087e;
  public static final int main_tips_id_bus_card=0x7f0f087f;
  public static final int main_tips_id_environmental_map=0x7f0f0880;
  public static final int main_tips_id_free_ride=0x7f0f0881;
  public static final int main_tips_id_school_bus=0x7f0f0882;
  public static final int main_tips_id_sketch_scenic=0x7f0f0883;
  public static final int mainland_car_help=0x7f0f0884;
  public static final int mainland_car_help_number=0x7f0f0885;
  public static final int map_center_point=0x7f0f0886;
  public static final int map_cont_des_commute=0x7f0f0887;
  public static final int map_cont_des_maplayer=0x7f0f0888;
  public static final int map_cont_des_real_scene=0x7f0f0889;
  public static final int map_cont_des_realtime_bus=0x7f0f088a;
  public static final int map_cont_des_traffic=0x7f0f088b;
  public static final int map_debug_setting_card=0x7f0f088c;
  public static final int map_debug_setting_collision=0x7f0f088d;
  public static final int map_debug_setting_disable_others=0x7f0f088e;
  public static final int map_debug_setting_disable_recommend=0x7f0f088f;
  public static final int map_debug_setting_disable_smart=0x7f0f0890;
  public static final int map_debug_setting_poi_building=0x7f0f0891;
  public static final int map_debug_setting_point_info=0x7f0f0892;
  public static final int map_debug_setting_road_name=0x7f0f0893;
  public static final int map_download_is_del=0x7f0f0894;
  public static final int map_footer_is_tip=0x7f0f0895;
  public static final int map_footer_not_tip=0x7f0f0896;
  public static final int map_header_search=0x7f0f0897;
  public static final int map_header_voice_input=0x7f0f0898;
  public static final int map_home_page_ab_btn_cancel=0x7f0f0899;
  public static final int map_home_page_ab_btn_ok=0x7f0f089a;
  public static final int map_home_page_ab_dialog_msg=0x7f0f089b;
  public static final int map_indoor_guide=0x7f0f089c;
  public static final int map_install_msg=0x7f0f089d;
  public static final int map_layer_2d_view=0x7f0f089e;
  public static final int map_layer_3d_view=0x7f0f089f;
  public static final int map_layer_bus_map=0x7f0f08a0;
  public static final int map_layer_map_view=0x7f0f08a1;
  public static final int map_layer_mode=0x7f0f08a2;
  public static final int map_layer_no_saved_point=0x7f0f08a3;
  public static final int map_layer_satellite_map=0x7f0f08a4;
  public static final int map_layer_saved_layer_is_closed=0x7f0f08a5;
  public static final int map_layer_saved_layer_is_opened=0x7f0f08a6;
  public static final int map_layer_standard_map=0x7f0f08a7;
  /**
   * map_layer_traffic_layer_is_closed is 0x7f0f08a8, but its opened counterpart on the next line
   * is 0x7f0f08aa, not 0x7f0f08a9. The pair is not adjacent, so the open and closed IDs cannot be
   * toggled by adding or subtracting one.
   */
  public static final int map_layer_traffic_layer_is_closed=0x7f0f08a8;
  public static final int map_layer_traffic_layer_is_opened=0x7f0f08aa;
  /**
   * map_mode_2d_vision (0x7f0f08ac) again skips one value after the previous constant, and from
   * here the run to miuiv6_tips_but_set1 (0x7f0f08fc) rises by exactly one per line.
   */
  public static final int map_mode_2d_vision=0x7f0f08ac;
  public static final int map_mode_3d_vision=0x7f0f08ad;
  public static final int map_mode_bus_map=0x7f0f08ae;
  public static final int map_mode_close_switch=0x7f0f08af;
  public static final int map_mode_indoor=0x7f0f08b0;
  public static final int map_mode_my_fav=0x7f0f08b1;
  public static final int map_mode_normal_map=0x7f0f08b2;
  public static final int map_mode_sate_map=0x7f0f08b3;
  public static final int map_mode_tip=0x7f0f08b4;
  public static final int map_mode_traffic=0x7f0f08b5;
  public static final int map_point=0x7f0f08b6;
  public static final int map_selected_location=0x7f0f08b7;
  public static final int map_specific_location=0x7f0f08b8;
  public static final int map_traffic_off_err=0x7f0f08b9;
  public static final int map_traffic_on_err=0x7f0f08ba;
  public static final int map_traffic_radio_off=0x7f0f08bb;
  public static final int map_traffic_radio_on=0x7f0f08bc;
  public static final int map_traffics_off=0x7f0f08bd;
  public static final int map_traffics_on=0x7f0f08be;
  public static final int map_unnamed_location=0x7f0f08bf;
  public static final int map_view_find_here=0x7f0f08c0;
  public static final int map_vioce=0x7f0f08c1;
  public static final int map_zoom_max=0x7f0f08c2;
  public static final int map_zoom_min=0x7f0f08c3;
  /**
   * max_input_tip1, max_input_tip2 and max_input_tip3 hold 0x7f0f08c4, 0x7f0f08c5 and 0x7f0f08c6.
   * A loop stepping from the first by one reaches the other two only while these three stay
   * adjacent.
   */
  public static final int max_input_tip1=0x7f0f08c4;
  public static final int max_input_tip2=0x7f0f08c5;
  public static final int max_input_tip3=0x7f0f08c6;
  public static final int max_length_tips=0x7f0f08c7;
  public static final int maximum_speed=0x7f0f08c8;
  public static final int mbox_child_pois_east_gate=0x7f0f08c9;
  public static final int mbox_child_pois_west_gate=0x7f0f08ca;
  public static final int mbox_hotel_activity=0x7f0f08cb;
  public static final int mbox_hotel_brand=0x7f0f08cc;
  public static final int mbox_hotel_cur_price=0x7f0f08cd;
  public static final int mbox_hotel_discount=0x7f0f08ce;
  public static final int mbox_hotel_dist=0x7f0f08cf;
  public static final int mbox_hotel_food=0x7f0f08d0;
  public static final int mbox_hotel_modify_checkin=0x7f0f08d1;
  public static final int mbox_hotel_name=0x7f0f08d2;
  public static final int mbox_hotel_ori_price=0x7f0f08d3;
  public static final int mbox_hotel_recom=0x7f0f08d4;
  public static final int mbox_hotel_reservation=0x7f0f08d5;
  public static final int mbox_hotel_score=0x7f0f08d6;
  public static final int mbox_hotel_special=0x7f0f08d7;
  public static final int mbox_hotel_today_recom=0x7f0f08d8;
  public static final int mbox_hotel_view_all=0x7f0f08d9;
  public static final int mbox_map=0x7f0f08da;
  public static final int mbox_map_btn=0x7f0f08db;
  public static final int mbox_text_college_category=0x7f0f08dc;
  public static final int mbox_text_college_property=0x7f0f08dd;
  public static final int md5_error_auto=0x7f0f08de;
  public static final int md5_error_check=0x7f0f08df;
  public static final int md5_error_notification=0x7f0f08e0;
  public static final int measure_qing_kong=0x7f0f08e1;
  public static final int mei_zu_shou_ji_bu_zhi_chi=0x7f0f08e2;
  public static final int menu_phoncall_err=0x7f0f08e3;
  public static final int menu_poi_list_delete_all=0x7f0f08e4;
  public static final int menu_route_list_delete_all=0x7f0f08e5;
  public static final int menu_save_needDel=0x7f0f08e6;
  public static final int menu_simulate_navi_export_text=0x7f0f08e7;
  public static final int menu_simulate_navi_path=0x7f0f08e8;
  public static final int menu_simulate_navi_request_navi_line=0x7f0f08e9;
  public static final int menu_simulate_navi_show_tmc=0x7f0f08ea;
  public static final int merge_public_data_dialog_title=0x7f0f08eb;
  public static final int merge_public_data_ok_button=0x7f0f08ec;
  public static final int meter=0x7f0f08ed;
  public static final int mic_vioce=0x7f0f08ee;
  public static final int mid_poi_limit=0x7f0f08ef;
  public static final int mine_gold=0x7f0f08f0;
  public static final int mins_after=0x7f0f08f1;
  public static final int mins_ago=0x7f0f08f2;
  public static final int minute=0x7f0f08f3;
  public static final int minute_picker_description=0x7f0f08f4;
  public static final int minutes=0x7f0f08f5;
  public static final int mirro_image=0x7f0f08f6;
  /**
   * miuiv6_content_set1 to miuiv6_content_set3 are three consecutive values, 0x7f0f08f7 to
   * 0x7f0f08f9, immediately followed by the two header_tips entries.
   */
  public static final int miuiv6_content_set1=0x7f0f08f7;
  public static final int miuiv6_content_set2=0x7f0f08f8;
  public static final int miuiv6_content_set3=0x7f0f08f9;
  public static final int miuiv6_header_tips1=0x7f0f08fa;
  public static final int miuiv6_header_tips2=0x7f0f08fb;
  public static final int miuiv6_tips_but_set1=0x7f0f08fc;


	/**
	 * The decimal literals start here. They are ordinary int values like the hexadecimal ones
	 * above, so the notation alone changes nothing about how a constant is used or compared.
	 * waiting_add (2131693832) is exactly one above waiting (2131693831), which is declared much
	 * further down.
	 */
	public static final int waiting_add = 2131693832;
	public static final int walk = 2131693833;
	public static final int walk_back = 2131693834;
	public static final int walk_backward_along_left = 2131693835;
	public static final int walk_backward_along_right = 2131693836;
	public static final int walk_front = 2131693837;
	public static final int walk_keep_left = 2131693838;
	public static final int walk_keep_right = 2131693839;
	public static final int walk_left_backward = 2131693840;
	public static final int walk_right_backward = 2131693841;
	public static final int walk_straight = 2131693842;
	public static final int walk_straight_along_left = 2131693843;
	public static final int walk_straight_along_right = 2131693844;
	public static final int walk_street = 2131693845;
	public static final int walk_turn_around = 2131693846;
	public static final int walking = 2131693847;
	public static final int walking_to = 2131693848;
	/**
	 * warn_data_space_low through warning_content_province_830 continue the same one-by-one run,
	 * ending at 2131693853. The next higher value declared is weather_day at 2131693857, three
	 * values later.
	 */
	public static final int warn_data_space_low = 2131693849;
	public static final int warn_plugin_install_error = 2131693850;
	public static final int warning_830 = 2131693851;
	public static final int warning_content_city_830 = 2131693852;
	public static final int warning_content_province_830 = 2131693853;

    /**
     * The private constructor, together with the final modifier, keeps the class from being
     * instantiated or extended. Static fields declared after it are still ordinary class
     * constants, because Java does not tie field availability to where a member sits relative to a
     * constructor.
     */
    private R$string() {}

		/**
		 * This block sits after the constructor but picks up numerically from
		 * travel_tip_number_day (2131693555), declared at the end of the class.
		 * travel_guide_spot_route is 2131693551, one above travel_guide_route (2131693550), and
		 * truck_avoid_limited_path_open is 2131693556.
		 */
		public static final int travel_guide_spot_route = 2131693551;
		public static final int truck_avoid_limited_path_open = 2131693556;
		public static final int tts_broadcast_home_not_set = 2131693557;
		public static final int tts_broadcast_work_not_set = 2131693558;
		public static final int tts_start_broadcast_traffic = 2131693559;
		public static final int tuesday = 2131693560;
		public static final int turn_off_layer_switch = 2131693561;
		public static final int tv_multi_error_exit_info = 2131693562;
		public static final int tv_skip = 2131693563;
		public static final int type = 2131693564;
		/**
		 * udes_notfind is 2131693565, unattached_fragment is 2131693567 and underground is
		 * 2131693569. Each of these steps skips one value, although the surrounding entries rise
		 * by one.
		 */
		public static final int udes_notfind = 2131693565;
		public static final int unattached_fragment = 2131693567;
		public static final int underground = 2131693569;
		public static final int unit = 2131693570;
		public static final int unknow_city = 2131693571;
		public static final int unknown_location = 2131693572;
		public static final int unknown_road = 2131693573;
		public static final int unkown_place = 2131693574;
		public static final int unlocal_car_limit_rule = 2131693575;
		public static final int unlocal_truck_limit_rule = 2131693576;
		public static final int up = 2131693577;
		public static final int up_data_del_download_is_yes = 2131693578;
		public static final int up_data_txt_complete = 2131693579;
		public static final int up_data_txt_pause = 2131693580;
		public static final int up_data_txt_save_size_not = 2131693581;
		public static final int up_data_txt_unzip = 2131693582;
		public static final int up_data_txt_waiting = 2131693583;
		public static final int updata_all_pause = 2131693584;
		public static final int updata_all_resume = 2131693585;
		public static final int updata_all_stop = 2131693586;
		public static final int updata_all_update = 2131693587;
		public static final int updata_download_tip_txt_21 = 2131693588;
		public static final int updata_download_tip_txt_22 = 2131693589;
		public static final int updata_download_tip_txt_23 = 2131693590;
		public static final int updata_download_tip_txt_24 = 2131693591;
		public static final int updata_download_tip_txt_all = 2131693592;
		public static final int updata_download_tip_txt_have_downloaded = 2131693593;
		public static final int update_favourite_successful = 2131693594;
		public static final int update_not_now = 2131693595;
		public static final int update_remind = 2131693596;
		public static final int update_tip = 2131693597;
		public static final int update_to_latest = 2131693598;
		public static final int upgrade = 2131693599;
		public static final int upgrade_immediately = 2131693600;
		public static final int upload_log_failure = 2131693601;
		public static final int upload_log_success = 2131693602;
		public static final int use_record_config_switch = 2131693603;
		public static final int useful_addr_addr = 2131693604;
		public static final int useful_addr_addr_set = 2131693605;
		public static final int useful_addr_custom_icon = 2131693606;
		public static final int useful_addr_del = 2131693607;
		public static final int useful_addr_edit = 2131693608;
		public static final int useful_addr_ignore_express = 2131693609;
		public static final int useful_addr_ignore_fee = 2131693610;
		public static final int useful_addr_ignore_traffic = 2131693611;
		public static final int useful_addr_name = 2131693612;
		public static final int useful_addr_name_set = 2131693613;
		public static final int useful_addr_pref_set = 2131693614;
		public static final int useful_addr_set = 2131693615;
		public static final int useful_addr_using_express = 2131693616;
		public static final int useful_address_add_address = 2131693617;
		public static final int useful_address_delete = 2131693618;
		public static final int useful_address_hint_title = 2131693619;
		public static final int useful_address_name_exist = 2131693620;
		public static final int useful_address_not_set = 2131693621;
		public static final int useful_address_save_hint = 2131693622;
		public static final int useful_address_title = 2131693623;
		public static final int useful_point = 2131693624;
		public static final int user_agree_title = 2131693625;
		public static final int user_experience_imporvement_plan = 2131693626;
		/**
		 * user_guide_1, user_guide_2 and user_guide_3 are the consecutive values 2131693627 to
		 * 2131693629, with user_guide_prefix following at 2131693630.
		 */
		public static final int user_guide_1 = 2131693627;
		public static final int user_guide_2 = 2131693628;
		public static final int user_guide_3 = 2131693629;
		public static final int user_guide_prefix = 2131693630;
		public static final int user_verify_cannot_get_phone_service = 2131693631;
		public static final int user_verify_invalid_user = 2131693632;
		public static final int user_verify_modify_config = 2131693633;
		public static final int user_verify_modify_generate = 2131693634;
		public static final int user_verify_modify_title = 2131693635;
		public static final int user_verify_read_imei_fail = 2131693636;
		public static final int user_verify_save_success = 2131693637;
		public static final int ut_channel_switch = 2131693638;
		public static final int v3_dlg_clear = 2131693639;
		public static final int v3_dlg_delete = 2131693640;
		public static final int v3_dlg_warning = 2131693641;
		public static final int v3_list_dlg_web_search = 2131693642;
		public static final int v3_poi_detail_location_dialog_setting = 2131693643;
		public static final int v3_poi_detail_location_dialog_skip = 2131693644;
		public static final int v3_poi_detail_location_history = 2131693645;
		public static final int v3_update_v4_alert__msg = 2131693646;
		public static final int v3_update_v4_alert_active_login_msg = 2131693647;
		public static final int v3_update_v4_alert_active_msg = 2131693648;
		public static final int v3_update_v4_alert_active_title = 2131693649;
		public static final int v3_update_v4_alert_coin = 2131693650;
		public static final int v3_update_v4_alert_msg = 2131693651;
		public static final int v4_back_error_str = 2131693652;
		public static final int v4_btn_list = 2131693653;
		public static final int v4_btn_map = 2131693654;
		public static final int v4_comments = 2131693655;
		public static final int v4_del_his_footer_clear_history = 2131693656;
		public static final int v4_del_his_footer_clear_history_all = 2131693657;
		public static final int v4_errorback = 2131693658;
		public static final int v4_exit = 2131693659;
		public static final int v4_guide_traffic_remind_home_company_edit_subscrie = 2131693660;
		public static final int v4_guide_traffic_remind_home_company_view_tips = 2131693661;
		public static final int v4_his_order_item_company_name = 2131693662;
		public static final int v4_his_order_item_date = 2131693663;
		public static final int v4_his_order_item_driver_name = 2131693664;
		public static final int v4_his_order_item_license_plate = 2131693665;
		public static final int v4_his_order_item_payment_success = 2131693666;
		public static final int v4_his_order_item_preorder = 2131693667;
		public static final int v4_his_order_item_rate = 2131693668;
		public static final int v4_label_company = 2131693669;
		public static final int v4_label_home = 2131693670;
		public static final int v4_list_item_poi_subtitle = 2131693671;
		public static final int v4_list_item_poi_title = 2131693672;
		public static final int v4_mapclick = 2131693673;
		public static final int v4_poi_detail_address = 2131693674;
		public static final int v4_poi_detail_btn_toggle = 2131693675;
		public static final int v4_poi_detail_distance = 2131693676;
		public static final int v4_poi_detail_more_info = 2131693677;
		public static final int v4_poi_detail_price_per_person = 2131693678;
		public static final int v4_poi_detail_station_text = 2131693679;
		public static final int v4_poi_detail_text_name = 2131693680;
		public static final int v4_poi_qrcode_dialog_btn_share = 2131693681;
		public static final int v4_poi_qrcode_dialog_poiname = 2131693682;
		public static final int v4_qrscan = 2131693683;
		public static final int v4_qrscan_prompt_info = 2131693684;
		public static final int v4_qrscan_result = 2131693685;
		public static final int v4_qrscan_tolink = 2131693686;
		public static final int v4_road_condition_title = 2131693687;
		public static final int v4_save = 2131693688;
		public static final int v4_saved = 2131693689;
		public static final int v4_search_result_filter_popup_item_iv_check = 2131693690;
		public static final int v4_search_result_filter_popup_item_tv_text = 2131693691;
		public static final int v4_search_result_listview_footer = 2131693692;
		public static final int v4_share = 2131693693;
		public static final int v4_tips_sensor_close = 2131693694;
		public static final int v4_tips_sensor_open = 2131693695;
		public static final int v4_tips_share_no_sdcard = 2131693696;
		public static final int v4_tips_share_qrcode = 2131693697;
		public static final int v4_title_poi_qrcode = 2131693698;
		public static final int v4_traffic_my_position = 2131693699;
		public static final int v4_traffic_my_position_tab_route = 2131693700;
		public static final int v4_zoom_tip_china = 2131693701;
		public static final int v4_zoom_tip_city = 2131693702;
		public static final int v4_zoom_tip_province = 2131693703;
		public static final int v4_zoom_tip_street = 2131693704;
		/**
		 * vaild_voucher (2131693705) is followed by verify_error at 2131693708, skipping two
		 * values. The names are kept exactly as declared, so callers must spell them the same way.
		 */
		public static final int vaild_voucher = 2131693705;
		public static final int verify_error = 2131693708;
		public static final int verifycode_expired_error = 2131693709;
		public static final int versify_enter = 2131693710;
		/**
		 * via_station is 2131693711 and viewpoint_order_history_title is 2131693713, so one value
		 * is skipped between them.
		 */
		public static final int via_station = 2131693711;
		public static final int viewpoint_order_history_title = 2131693713;
		public static final int viewpoint_order_title = 2131693714;
		public static final int voice_bot = 2131693715;
		public static final int voice_bubble_tips_word = 2131693716;
		public static final int voice_check_net = 2131693717;
		public static final int voice_choose_drive_mode_tip = 2131693718;
		public static final int voice_choose_normal_mode_tip = 2131693719;
		public static final int voice_click_mic_for_search = 2131693720;
		public static final int voice_click_mic_for_speak = 2131693721;
		public static final int voice_click_mic_to_stop = 2131693722;
		public static final int voice_command_close_traffic = 2131693723;
		public static final int voice_command_open_traffic = 2131693724;
		public static final int voice_command_zoom_down_min = 2131693725;
		public static final int voice_command_zoom_up_max = 2131693726;
		public static final int voice_dialog_tip_i_know = 2131693727;
		public static final int voice_done = 2131693728;
		public static final int voice_drive_tips = 2131693729;
		public static final int voice_feed_back = 2131693730;
		public static final int voice_gps_tip = 2131693731;
		public static final int voice_guide_tips = 2131693732;
		public static final int voice_help_text = 2131693733;
		public static final int voice_iflytek_error_tip = 2131693734;
		public static final int voice_input = 2131693735;
		/**
		 * voice_introduce_content_common_func1 through voice_introduce_content_common_func5 occupy
		 * the five consecutive values 2131693736 to 2131693740. The route, traffic and
		 * search_content groups that follow are also consecutive within each group.
		 */
		public static final int voice_introduce_content_common_func1 = 2131693736;
		public static final int voice_introduce_content_common_func2 = 2131693737;
		public static final int voice_introduce_content_common_func3 = 2131693738;
		public static final int voice_introduce_content_common_func4 = 2131693739;
		public static final int voice_introduce_content_common_func5 = 2131693740;
		public static final int voice_introduce_content_route1 = 2131693741;
		public static final int voice_introduce_content_route2 = 2131693742;
		public static final int voice_introduce_content_route3 = 2131693743;
		public static final int voice_introduce_content_route4 = 2131693744;
		public static final int voice_introduce_content_traffic1 = 2131693745;
		public static final int voice_introduce_content_traffic2 = 2131693746;
		public static final int voice_introduce_search_content1 = 2131693747;
		public static final int voice_introduce_search_content2 = 2131693748;
		public static final int voice_introduce_search_content3 = 2131693749;
		public static final int voice_introduce_title_common_func = 2131693750;
		public static final int voice_introduce_title_route = 2131693751;
		public static final int voice_introduce_title_search = 2131693752;
		public static final int voice_introduce_title_traffic = 2131693753;
		public static final int voice_kilometer = 2131693754;
		public static final int voice_loading = 2131693755;
		public static final int voice_locate_error = 2131693756;
		public static final int voice_meter = 2131693757;
		public static final int voice_mic_error_tip = 2131693758;
		public static final int voice_mic_long_press_listen_tip = 2131693759;
		public static final int voice_mic_long_press_normal_tip = 2131693760;
		public static final int voice_mode_drive = 2131693761;
		public static final int voice_mode_drive_tips = 2131693762;
		public static final int voice_mode_normal = 2131693763;
		public static final int voice_mode_switch_tip = 2131693764;
		public static final int voice_mode_switched = 2131693765;
		public static final int voice_mode_wakeup = 2131693766;
		public static final int voice_msg_modify_button = 2131693767;
		public static final int voice_msg_modify_ok = 2131693768;
		public static final int voice_msg_modify_ok_error_tip = 2131693769;
		public static final int voice_navi_tag = 2131693770;
		public static final int voice_net_error = 2131693771;
		public static final int voice_net_error_please_retry = 2131693772;
		public static final int voice_no_net_tip = 2131693773;
		public static final int voice_noresult_modify = 2131693774;
		public static final int voice_open_gps_tips = 2131693775;
		public static final int voice_recognizer_dialog_not_support = 2131693776;
		public static final int voice_recognizer_dialog_title = 2131693777;
		public static final int voice_recognizing = 2131693778;
		public static final int voice_record_permission_denied = 2131693779;
		public static final int voice_route_not_found_tip = 2131693780;
		public static final int voice_search_example_tip_title = 2131693781;
		public static final int voice_search_example_tips = 2131693782;
		public static final int voice_search_example_tips_drive = 2131693783;
		public static final int voice_search_loading = 2131693784;
		public static final int voice_search_microphone_hint_click_to_speak = 2131693785;
		public static final int voice_search_microphone_hint_speak = 2131693786;
		public static final int voice_search_microphone_hint_wait = 2131693787;
		public static final int voice_search_shark_tip1 = 2131693788;
		public static final int voice_search_shark_tip2 = 2131693789;
		public static final int voice_search_shark_tip3 = 2131693790;
		public static final int voice_set = 2131693791;
		public static final int voice_shake_tips = 2131693792;
		public static final int voice_speak_after_ding = 2131693793;
		public static final int voice_speak_again = 2131693794;
		public static final int voice_speaker_init_tts_failed = 2131693795;
		public static final int voice_speech_error = 2131693796;
		public static final int voice_speech_error_msg = 2131693797;
		public static final int voice_switch_mode_tip1 = 2131693798;
		public static final int voice_switch_mode_tip2 = 2131693799;
		public static final int voice_switch_mode_tip3 = 2131693800;
		public static final int voice_system_busy_main = 2131693801;
		public static final int voice_system_busy_title = 2131693802;
		public static final int voice_text_my_location = 2131693803;
		public static final int voice_tips_navigation_confirm_from = 2131693804;
		public static final int voice_tips_navigation_confirm_to = 2131693805;
		public static final int voice_tips_no_result = 2131693806;
		public static final int voice_tips_no_result_respeak = 2131693807;
		public static final int voice_tips_no_speak = 2131693808;
		public static final int voice_tips_no_speak_respeak = 2131693809;
		public static final int voice_tips_no_speak_tips = 2131693810;
		public static final int voice_tips_speach_too_short = 2131693811;
		public static final int voice_tips_too_fuzzy_speak_again = 2131693812;
		public static final int voice_too_short = 2131693813;
		public static final int voice_traffic_ab_time_key_word = 2131693814;
		public static final int voice_traffic_not_support_hint = 2131693815;
		public static final int voice_traffic_state_congestion = 2131693816;
		public static final int voice_traffic_state_slow = 2131693817;
		public static final int voice_usefuladdr_company_hint = 2131693818;
		public static final int voice_usefuladdr_home_hint = 2131693819;
		public static final int voice_user = 2131693820;
		public static final int voice_wake_up_tip_fuc_text = 2131693821;
		public static final int voice_wake_up_tip_text = 2131693822;
		public static final int voice_wake_up_tip_title_text = 2131693823;
		public static final int voice_wakeup_shake = 2131693824;
		public static final int voice_wakeup_tips = 2131693825;
		public static final int voice_was_canceled = 2131693826;
		public static final int voucher_prompt = 2131693827;
		public static final int vui_switch_save_wave = 2131693828;
		/**
		 * wait, wait_for_search and waiting (2131693829 to 2131693831) close this block. The
		 * numeric sequence carries on with waiting_add at 2131693832, declared earlier in the
		 * class, so finding the next value means searching the whole class, not just reading
		 * downward.
		 */
		public static final int wait = 2131693829;
		public static final int wait_for_search = 2131693830;
		public static final int waiting = 2131693831;

		/**
		 * weather_day is 2131693857, and weather_day0 to weather_day6 follow as seven consecutive
		 * values, 2131693858 to 2131693864. Code that reaches a day entry by adding an index to
		 * weather_day0 depends on all seven staying adjacent.
		 */
		public static final int weather_day = 2131693857;
		public static final int weather_day0 = 2131693858;
		public static final int weather_day1 = 2131693859;
		public static final int weather_day2 = 2131693860;
		public static final int weather_day3 = 2131693861;
		public static final int weather_day4 = 2131693862;
		public static final int weather_day5 = 2131693863;
		public static final int weather_day6 = 2131693864;
		public static final int weather_drawer = 2131693865;
		public static final int weather_effect_switch = 2131693866;
		public static final int weather_limit = 2131693867;
		public static final int weather_month = 2131693868;
		public static final int weather_month_day = 2131693869;
		public static final int weather_no_data = 2131693870;
		public static final int weather_no_information = 2131693871;
		public static final int weather_no_result = 2131693872;
		public static final int weather_not_support = 2131693873;
		public static final int weather_seaching = 2131693874;
		public static final int weather_support_by = 2131693875;
		public static final int weather_support_url = 2131693876;
		public static final int weather_unknow_city = 2131693877;
		public static final int weather_wash_car = 2131693878;

		/**
		 * web_template_rsa_pk is 2131693888, ten above weather_wash_car (2131693878), so nine
		 * values are skipped. wednesday then follows at 2131693891, skipping two more.
		 */
		public static final int web_template_rsa_pk = 2131693888;
		public static final int wednesday = 2131693891;
		public static final int weekend_happy_country = 2131693892;
		public static final int weekend_happy_empty_list = 2131693893;
		public static final int weekend_happy_i_like = 2131693894;
		public static final int weekend_happy_load_picture_error = 2131693895;
		public static final int weekend_happy_loading_picture = 2131693896;
		public static final int weekend_happy_map = 2131693897;
		public static final int weekend_happy_no_article_hint = 2131693898;
		public static final int weekend_happy_no_data_update = 2131693899;
		public static final int weekend_happy_no_favourite = 2131693900;
		public static final int weekend_happy_share = 2131693901;
		public static final int weekend_happy_title = 2131693902;
		public static final int weekend_happy_update_data = 2131693903;
		public static final int weekend_happy_update_db = 2131693904;
		/**
		 * weibo_pub is 2131693906, two above weekend_happy_update_db (2131693904), so one value is
		 * skipped here.
		 */
		public static final int weibo_pub = 2131693906;
		public static final int weibo_register = 2131693907;
		public static final int weibo_share_topic = 2131693908;
		public static final int welocome_to_use_amap = 2131693909;
		public static final int west = 2131693910;
		public static final int west_gate = 2131693911;
		public static final int whatrudoing = 2131693912;
		public static final int whole_city = 2131693913;
		public static final int widget_amap_text_view = 2131693914;
		public static final int wind_level = 2131693915;

		/**
		 * work_day is 2131693917, and the previous declared constant, wind_level, is 2131693915.
		 * From here the values rise by one up to zoom_out at 2131693932, the highest value in the
		 * class.
		 */
		public static final int work_day = 2131693917;
		public static final int wx_copyed = 2131693918;
		public static final int wx_num = 2131693919;
		public static final int xian_xing_wei_hao = 2131693920;
		public static final int yard = 2131693921;
		public static final int year_picker_description = 2131693922;
		public static final int yes = 2131693923;
		public static final int yi_jian_cheng_gong = 2131693924;
		public static final int yoshinoya = 2131693925;
		public static final int your_contact = 2131693926;
		public static final int your_contact_must = 2131693927;
		public static final int your_contact_new = 2131693928;
		public static final int yuan = 2131693929;
		public static final int zai_di_tu_shang_xuan_dian = 2131693930;
		public static final int zoom_in = 2131693931;
		public static final int zoom_out = 2131693932;

		/**
		 * This last block holds the lowest decimal values, starting with travel_download_comfrim
		 * at 2131693517 and running by one to travel_guide_route at 2131693550. Being declared
		 * last has no effect at runtime, because each constant's value comes from its own literal,
		 * not from its position.
		 */
		public static final int travel_download_comfrim = 2131693517;
		public static final int travel_download_coming_soon = 2131693518;
		public static final int travel_download_complete = 2131693519;
		public static final int travel_download_del = 2131693520;
		public static final int travel_download_del_confirm = 2131693521;
		public static final int travel_download_faction_one = 2131693522;
		public static final int travel_download_faction_one_a = 2131693523;
		public static final int travel_download_faction_two = 2131693524;
		public static final int travel_download_fail = 2131693525;
		public static final int travel_download_image = 2131693526;
		public static final int travel_download_no_download = 2131693527;
		public static final int travel_download_progress = 2131693528;
		public static final int travel_download_success = 2131693529;
		public static final int travel_download_tvHintCenerTwo = 2131693530;
		public static final int travel_empty_down = 2131693531;
		public static final int travel_guide_main_map_downloader_no_wifi_state_tip = 2131693532;
		public static final int travel_guide_main_map_downloader_single_poi_no_wifi_tip = 2131693533;
		public static final int travel_guide_main_map_downloader_size_tip = 2131693534;
		public static final int travel_guide_main_map_footer_text_line_day = 2131693535;
		public static final int travel_guide_main_map_footer_text_line_hour = 2131693536;
		public static final int travel_guide_main_map_footer_text_line_minute = 2131693537;
		public static final int travel_guide_main_map_footer_voice_k_size = 2131693538;
		public static final int travel_guide_main_map_footer_voice_m_size = 2131693539;
		public static final int travel_guide_main_map_footer_voice_name = 2131693540;
		public static final int travel_guide_main_map_footer_voice_notip_k_size = 2131693541;
		public static final int travel_guide_main_map_footer_voice_notip_m_size = 2131693542;
		public static final int travel_guide_main_map_title = 2131693543;
		public static final int travel_guide_main_map_title_download = 2131693544;
		public static final int travel_guide_main_map_title_download_pause = 2131693545;
		public static final int travel_guide_main_map_title_download_tip1 = 2131693546;
		public static final int travel_guide_main_map_title_download_tip2 = 2131693547;
		public static final int travel_guide_main_map_title_downloading = 2131693548;
		public static final int travel_guide_main_map_title_has_download = 2131693549;
		public static final int travel_guide_route = 2131693550;

		/**
		 * travel_open_gallery through travel_tip_number_day (2131693552 to 2131693555) fill the
		 * values around travel_guide_spot_route (2131693551) and truck_avoid_limited_path_open
		 * (2131693556). Together with the block after the constructor, they form one unbroken
		 * numeric run.
		 */
		public static final int travel_open_gallery = 2131693552;
		public static final int travel_search_around = 2131693553;
		public static final int travel_spot_image_title = 2131693554;
		public static final int travel_tip_number_day = 2131693555;
}
