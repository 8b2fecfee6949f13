package com.valdevia.android.screenshot;

/**
 * Resource ids of this package, one nested class per resource type, with the ids of the app's
 * resource table. res/values/public.xml pins the ids of the resources that the code reads, so aapt
 * gives the packaged resources the same numbers; the build writes no other R for this package.
 */
public final class R {
    private R() {}

    /**
     * One int ID per drawable resource. Every value in this class is distinct, so each ID names
     * exactly one entry. Values also rise in the same alphabetical order as the field names.
     */
    public static final class drawable {
      /**
       * The private constructor keeps the class from ever being instantiated. It only holds constants.
       */
      private drawable() {}

      public static final int abc_ab_share_pack_mtrl_alpha = 2131230721;

      public static final int abc_action_bar_item_background_material = 2131230722;

      public static final int abc_btn_borderless_material = 2131230723;

      public static final int abc_btn_check_material = 2131230724;

      public static final int abc_btn_check_material_anim = 2131230725;

      public static final int abc_btn_check_to_on_mtrl_000 = 2131230726;

      public static final int abc_btn_check_to_on_mtrl_015 = 2131230727;

      public static final int abc_btn_colored_material = 2131230728;

      public static final int abc_btn_default_mtrl_shape = 2131230729;

      public static final int abc_btn_radio_material = 2131230730;

      public static final int abc_btn_radio_material_anim = 2131230731;

      public static final int abc_btn_radio_to_on_mtrl_000 = 2131230732;

      public static final int abc_btn_radio_to_on_mtrl_015 = 2131230733;

      public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230734;

      public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230735;

      public static final int abc_cab_background_internal_bg = 2131230736;

      public static final int abc_cab_background_top_material = 2131230737;

      public static final int abc_cab_background_top_mtrl_alpha = 2131230738;

      public static final int abc_control_background_material = 2131230739;

      public static final int abc_dialog_material_background = 2131230740;

      public static final int abc_edit_text_material = 2131230741;

      public static final int abc_ic_ab_back_material = 2131230742;

      public static final int abc_ic_arrow_drop_right_black_24dp = 2131230743;

      public static final int abc_ic_clear_material = 2131230744;

      public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230745;

      public static final int abc_ic_go_search_api_material = 2131230746;

      public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230747;

      public static final int abc_ic_menu_cut_mtrl_alpha = 2131230748;

      public static final int abc_ic_menu_overflow_material = 2131230749;

      public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230750;

      public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230751;

      public static final int abc_ic_menu_share_mtrl_alpha = 2131230752;

      public static final int abc_ic_search_api_material = 2131230753;

      public static final int abc_ic_voice_search_api_material = 2131230754;

      public static final int abc_item_background_holo_dark = 2131230755;

      public static final int abc_item_background_holo_light = 2131230756;

      public static final int abc_list_divider_material = 2131230757;

      public static final int abc_list_divider_mtrl_alpha = 2131230758;

      public static final int abc_list_focused_holo = 2131230759;

      public static final int abc_list_longpressed_holo = 2131230760;

      public static final int abc_list_pressed_holo_dark = 2131230761;

      public static final int abc_list_pressed_holo_light = 2131230762;

      public static final int abc_list_selector_background_transition_holo_dark = 2131230763;

      public static final int abc_list_selector_background_transition_holo_light = 2131230764;

      public static final int abc_list_selector_disabled_holo_dark = 2131230765;

      public static final int abc_list_selector_disabled_holo_light = 2131230766;

      public static final int abc_list_selector_holo_dark = 2131230767;

      public static final int abc_list_selector_holo_light = 2131230768;

      public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230769;

      public static final int abc_popup_background_mtrl_mult = 2131230770;

      public static final int abc_ratingbar_indicator_material = 2131230771;

      public static final int abc_ratingbar_material = 2131230772;

      public static final int abc_ratingbar_small_material = 2131230773;

      public static final int abc_scrubber_control_off_mtrl_alpha = 2131230774;

      public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230775;

      public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230776;

      public static final int abc_scrubber_primary_mtrl_alpha = 2131230777;

      public static final int abc_scrubber_track_mtrl_alpha = 2131230778;

      public static final int abc_seekbar_thumb_material = 2131230779;

      public static final int abc_seekbar_tick_mark_material = 2131230780;

      public static final int abc_seekbar_track_material = 2131230781;

      public static final int abc_spinner_mtrl_am_alpha = 2131230782;

      public static final int abc_spinner_textfield_background_material = 2131230783;

      public static final int abc_star_black_48dp = 2131230784;

      public static final int abc_star_half_black_48dp = 2131230785;

      public static final int abc_switch_thumb_material = 2131230786;

      public static final int abc_switch_track_mtrl_alpha = 2131230787;

      public static final int abc_tab_indicator_material = 2131230788;

      public static final int abc_tab_indicator_mtrl_alpha = 2131230789;

      public static final int abc_text_cursor_material = 2131230790;

      public static final int abc_text_select_handle_left_mtrl = 2131230791;

      public static final int abc_text_select_handle_middle_mtrl = 2131230792;

      public static final int abc_text_select_handle_right_mtrl = 2131230793;

      public static final int abc_textfield_activated_mtrl_alpha = 2131230794;

      public static final int abc_textfield_default_mtrl_alpha = 2131230795;

      public static final int abc_textfield_search_activated_mtrl_alpha = 2131230796;

      public static final int abc_textfield_search_default_mtrl_alpha = 2131230797;

      public static final int abc_textfield_search_material = 2131230798;

      public static final int abc_vector_test = 2131230799;

      /**
       * The numbering jumps here, from 2131230799 to 2131230819. IDs in this class are not contiguous,
       * so one ID cannot be derived from another by adding an offset.
       */
      public static final int ajx3_common_loading = 2131230819;

      public static final int ajx3_common_progressbar = 2131230820;

      public static final int ajx3_pull_to_refresh_arrow = 2131230821;

      public static final int ajx3_pull_to_refresh_progress = 2131230822;

      public static final int ajx3_title_background = 2131230823;

      public static final int ajx_btn_bg = 2131230827;

      public static final int ajx_input_cursor_default = 2131230828;

      public static final int ajx_radio_btn_style = 2131230829;

      public static final int ajx_radio_checked = 2131230830;

      public static final int ajx_radio_unchecked = 2131230831;

      /**
       * The gap is much larger here, from 2131230831 to 2131231237. The position of a name in this
       * list says nothing about the size of its value.
       */
      public static final int btn_checkbox_checked_mtrl = 2131231237;

      public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231238;

      public static final int btn_checkbox_unchecked_mtrl = 2131231239;

      public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231240;

      /**
       * 2131231241 is skipped between the checkbox and radio entries. Even closely related names can
       * have non-adjacent values.
       */
      public static final int btn_radio_off_mtrl = 2131231242;

      public static final int btn_radio_off_to_on_mtrl_animation = 2131231243;

      public static final int btn_radio_on_mtrl = 2131231244;

      public static final int btn_radio_on_to_off_mtrl_animation = 2131231245;

      public static final int gradient_coverer_darker = 2131231779;

      public static final int gradient_coverer_lighter = 2131231780;

      public static final int guide_pos_points = 2131231802;

      public static final int guide_pos_points_hl = 2131231803;

      /**
       * This entry begins another gap, from 2131231803 to 2131232417. Within this block, 2131232418
       * and 2131232425 are also absent.
       */
      public static final int notification_action_background = 2131232417;

      public static final int notification_bg = 2131232419;

      public static final int notification_bg_low = 2131232420;

      public static final int notification_bg_low_normal = 2131232421;

      public static final int notification_bg_low_pressed = 2131232422;

      public static final int notification_bg_normal = 2131232423;

      public static final int notification_bg_normal_pressed = 2131232424;

      public static final int notification_icon_background = 2131232426;

      public static final int notification_template_icon_bg = 2131232427;

      public static final int notification_template_icon_low_bg = 2131232428;

      public static final int notification_tile_bg = 2131232429;

      public static final int notify_panel_notification_icon_bg = 2131232430;

      public static final int qrcode_scan_err_frame = 2131232554;

      public static final int qrcode_scan_frame = 2131232555;

      public static final int qrcode_scan_frame_new = 2131232556;

      public static final int qrcode_scan_line = 2131232557;

      public static final int qrcode_scan_line_new = 2131232558;

      public static final int taxi_start_point_move = 2131232913;

      public static final int taxi_start_point_select_tip_call_taxi = 2131232914;

      public static final int taxi_start_point_select_tip_call_taxi_dark = 2131232915;

      public static final int taxi_start_point_tip_circle_bg = 2131232916;

      public static final int taxi_start_point_tip_circle_bg_drak = 2131232917;

      public static final int taxi_tip_shadow_scaled = 2131232918;

      public static final int test_level_drawable = 2131232925;

      public static final int timepicker_item = 2131232927;

      public static final int toast_bg_default = 2131232965;

      public static final int tooltip_frame_dark = 2131232969;

      public static final int tooltip_frame_light = 2131232970;

      public static final int vp_bottom_controller_bg = 2131233106;

      public static final int vp_bottom_controller_seek_progress_drawable = 2131233107;

      public static final int vp_bottom_controller_seek_thumb = 2131233108;

      public static final int vp_brightness = 2131233109;

      public static final int vp_error_text_bg = 2131233110;

      public static final int vp_fast_back = 2131233111;

      public static final int vp_fast_forward = 2131233112;

      public static final int vp_fullscreen = 2131233113;

      public static final int vp_fullscreen_attr_progress_bg = 2131233114;

      public static final int vp_fullscreen_attr_progress_vertical = 2131233115;

      public static final int vp_fullscreen_back = 2131233116;

      public static final int vp_fullscreen_back_normal = 2131233117;

      public static final int vp_fullscreen_back_pressed = 2131233118;

      public static final int vp_fullscreen_lock = 2131233119;

      public static final int vp_fullscreen_unlocked = 2131233120;

      public static final int vp_loading = 2131233121;

      public static final int vp_loading_selector = 2131233122;

      public static final int vp_minimize = 2131233123;

      public static final int vp_pause_normal = 2131233124;

      public static final int vp_pause_pressed = 2131233125;

      public static final int vp_pause_selector = 2131233126;

      public static final int vp_play_normal = 2131233127;

      public static final int vp_play_pressed = 2131233128;

      public static final int vp_play_selector = 2131233129;

      public static final int vp_replay_normal = 2131233130;

      public static final int vp_replay_pressed = 2131233131;

      public static final int vp_replay_selector = 2131233132;

      public static final int vp_seek_thumb_normal = 2131233133;

      public static final int vp_seek_thumb_pressed = 2131233134;

      public static final int vp_small_window_back_normal = 2131233135;

      public static final int vp_small_window_back_pressed = 2131233136;

      public static final int vp_small_window_back_selector = 2131233137;

      public static final int vp_video_header_view_bg = 2131233138;

      public static final int vp_volume = 2131233139;
    }

    public static final class string {
        public static final int screenshot_alert_message = 0x7f0f116d;
        public static final int screenshot_alert_ok = 0x7f0f116e;
        public static final int screenshot_alert_title = 0x7f0f116f;

        private string() {}
    }
}
