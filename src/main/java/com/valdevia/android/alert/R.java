package com.valdevia.android.alert;

/**
 * Resource ids of this package, one nested class per resource type, with the ids of the app's
 * resource table. res/values/public.xml pins the ids of the resources that the code reads, so aapt
 * gives the packaged resources the same numbers; the build writes no other R for this package.
 */
public final class R {
    private R() {}

    public static final class color {
        public static final int alert_c_1 = 0x7f060029;
        public static final int alert_c_5_b = 0x7f06002d;
        public static final int alert_f_c_2 = 0x7f06002f;
        public static final int alert_f_c_6 = 0x7f060030;
        public static final int alert_f_c_8 = 0x7f060031;

        private color() {}
    }

    public static final class dimen {
        public static final int alert_f_s_18 = 0x7f070402;
        public static final int alert_view_content_padding = 0x7f070403;
        public static final int alert_view_top_padding = 0x7f070404;
        public static final int alert_view_content_max_height = 0x7f070406;

        private dimen() {}
    }

    /**
     * This class holds Android drawable resource ids for this package, one static int per drawable
     * name. Each id follows the platform layout 0xPPTTEEEE. For example, 0x7f080070 is package 0x7f,
     * type 0x08 and entry 0x0070. Every field here shares the 0x7f08 prefix, so only the low four hex
     * digits tell them apart.
     */
    public static final class drawable {
        /**
         * Fields with an inline constant are copied into any class that uses them at compile time. If
         * a value changes, those classes must be rebuilt, or they will keep the old number. Every
         * value must match the id the app's resource table gives the same name; if not, lookups load
         * the wrong drawable or throw Resources.NotFoundException.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080001;
        public static final int abc_action_bar_item_background_material = 0x7f080002;
        public static final int abc_btn_borderless_material = 0x7f080003;
        public static final int abc_btn_check_material = 0x7f080004;
        public static final int abc_btn_check_material_anim = 0x7f080005;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080006;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080007;
        public static final int abc_btn_colored_material = 0x7f080008;
        public static final int abc_btn_default_mtrl_shape = 0x7f080009;
        public static final int abc_btn_radio_material = 0x7f08000a;
        public static final int abc_btn_radio_material_anim = 0x7f08000b;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000c;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000d;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000e;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000f;
        public static final int abc_cab_background_internal_bg = 0x7f080010;
        public static final int abc_cab_background_top_material = 0x7f080011;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080012;
        public static final int abc_control_background_material = 0x7f080013;
        public static final int abc_dialog_material_background = 0x7f080014;
        public static final int abc_edit_text_material = 0x7f080015;
        public static final int abc_ic_ab_back_material = 0x7f080016;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080017;
        public static final int abc_ic_clear_material = 0x7f080018;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080019;
        public static final int abc_ic_go_search_api_material = 0x7f08001a;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001b;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001c;
        public static final int abc_ic_menu_overflow_material = 0x7f08001d;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001e;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001f;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080020;
        public static final int abc_ic_search_api_material = 0x7f080021;
        public static final int abc_ic_voice_search_api_material = 0x7f080022;
        public static final int abc_item_background_holo_dark = 0x7f080023;
        public static final int abc_item_background_holo_light = 0x7f080024;
        public static final int abc_list_divider_material = 0x7f080025;
        public static final int abc_list_divider_mtrl_alpha = 0x7f080026;
        public static final int abc_list_focused_holo = 0x7f080027;
        public static final int abc_list_longpressed_holo = 0x7f080028;
        public static final int abc_list_pressed_holo_dark = 0x7f080029;
        public static final int abc_list_pressed_holo_light = 0x7f08002a;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f08002b;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f08002c;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f08002d;
        public static final int abc_list_selector_disabled_holo_light = 0x7f08002e;
        public static final int abc_list_selector_holo_dark = 0x7f08002f;
        public static final int abc_list_selector_holo_light = 0x7f080030;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080031;
        public static final int abc_popup_background_mtrl_mult = 0x7f080032;
        public static final int abc_ratingbar_indicator_material = 0x7f080033;
        public static final int abc_ratingbar_material = 0x7f080034;
        public static final int abc_ratingbar_small_material = 0x7f080035;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080036;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080037;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080038;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080039;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f08003a;
        public static final int abc_seekbar_thumb_material = 0x7f08003b;
        public static final int abc_seekbar_tick_mark_material = 0x7f08003c;
        public static final int abc_seekbar_track_material = 0x7f08003d;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f08003e;
        public static final int abc_spinner_textfield_background_material = 0x7f08003f;
        public static final int abc_star_black_48dp = 0x7f080040;
        public static final int abc_star_half_black_48dp = 0x7f080041;
        public static final int abc_switch_thumb_material = 0x7f080042;
        public static final int abc_switch_track_mtrl_alpha = 0x7f080043;
        public static final int abc_tab_indicator_material = 0x7f080044;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f080045;
        public static final int abc_text_cursor_material = 0x7f080046;
        public static final int abc_text_select_handle_left_mtrl = 0x7f080047;
        public static final int abc_text_select_handle_middle_mtrl = 0x7f080048;
        public static final int abc_text_select_handle_right_mtrl = 0x7f080049;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f08004a;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f08004b;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08004c;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08004d;
        public static final int abc_textfield_search_material = 0x7f08004e;
        public static final int abc_vector_test = 0x7f08004f;
        /**
         * The entry index jumps from 0x004f to 0x0063 here, and it jumps again further down. Lookups
         * only need each id to be exact, not packed together, so the gaps are harmless.
         */
        public static final int ajx3_common_loading = 0x7f080063;
        public static final int ajx3_common_progressbar = 0x7f080064;
        public static final int ajx3_pull_to_refresh_arrow = 0x7f080065;
        public static final int ajx3_pull_to_refresh_progress = 0x7f080066;
        public static final int ajx3_title_background = 0x7f080067;
        public static final int ajx_btn_bg = 0x7f08006b;
        public static final int ajx_input_cursor_default = 0x7f08006c;
        public static final int ajx_radio_btn_style = 0x7f08006d;
        public static final int ajx_radio_checked = 0x7f08006e;
        public static final int ajx_radio_unchecked = 0x7f08006f;
        /**
         * Unlike its neighbours, this field gets its value in the static block, not here. So it is not
         * a compile-time constant: other classes read it when this class initialises instead of
         * copying the number in. It also cannot serve as a switch case label or annotation value.
         */
        public static final int alert_bg;
        public static final int alert_bg_button_cancel = 0x7f080071;
        public static final int alert_bg_button_confirm = 0x7f080072;
        public static final int alert_button_selector = 0x7f080073;
        public static final int alert_common_toast_bg = 0x7f080074;
        public static final int alert_loading_close = 0x7f080075;
        /**
         * This field is also filled in the static block rather than inline. Code that reads it before
         * this class has initialised would not see a stable value.
         */
        public static final int alert_top_pannel_bg;
        /**
         * The next jump is from 0x0076 to 0x01b0. Ids rise with the names through this list, which
         * makes a value out of sequence easy to spot.
         */
        public static final int basemap_dialog_background = 0x7f0801b0;
        public static final int basemap_location_btn_normal = 0x7f0801b1;
        public static final int basemap_location_btn_presssed = 0x7f0801b2;
        public static final int basemap_location_button_selector = 0x7f0801b3;
        public static final int btn_checkbox_checked_mtrl = 0x7f080205;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080206;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f080207;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080208;
        public static final int btn_radio_off_mtrl = 0x7f08020a;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08020b;
        public static final int btn_radio_on_mtrl = 0x7f08020c;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08020d;
        public static final int dark_bg_loading = 0x7f080328;
        public static final int gradient_coverer_darker = 0x7f080423;
        public static final int gradient_coverer_lighter = 0x7f080424;
        public static final int guide_pos_points = 0x7f08043a;
        public static final int guide_pos_points_hl = 0x7f08043b;
        public static final int line = 0x7f0805bf;
        public static final int notification_action_background = 0x7f0806a1;
        public static final int notification_bg = 0x7f0806a3;
        public static final int notification_bg_low = 0x7f0806a4;
        public static final int notification_bg_low_normal = 0x7f0806a5;
        public static final int notification_bg_low_pressed = 0x7f0806a6;
        public static final int notification_bg_normal = 0x7f0806a7;
        public static final int notification_bg_normal_pressed = 0x7f0806a8;
        public static final int notification_icon_background = 0x7f0806aa;
        public static final int notification_template_icon_bg = 0x7f0806ab;
        public static final int notification_template_icon_low_bg = 0x7f0806ac;
        public static final int notification_tile_bg = 0x7f0806ad;
        public static final int notify_panel_notification_icon_bg = 0x7f0806ae;
        public static final int qrcode_scan_err_frame = 0x7f08072a;
        public static final int qrcode_scan_frame = 0x7f08072b;
        public static final int qrcode_scan_frame_new = 0x7f08072c;
        public static final int qrcode_scan_line = 0x7f08072d;
        public static final int qrcode_scan_line_new = 0x7f08072e;
        public static final int taxi_start_point_move = 0x7f080891;
        public static final int taxi_start_point_select_tip_call_taxi = 0x7f080892;
        public static final int taxi_start_point_select_tip_call_taxi_dark = 0x7f080893;
        public static final int taxi_start_point_tip_circle_bg = 0x7f080894;
        public static final int taxi_start_point_tip_circle_bg_drak = 0x7f080895;
        public static final int taxi_tip_shadow_scaled = 0x7f080896;
        public static final int test_level_drawable = 0x7f08089d;
        public static final int timepicker_item = 0x7f08089f;
        public static final int toast_bg_default = 0x7f0808c5;
        public static final int tooltip_frame_dark = 0x7f0808c9;
        public static final int tooltip_frame_light = 0x7f0808ca;
        public static final int vp_bottom_controller_bg = 0x7f080952;
        public static final int vp_bottom_controller_seek_progress_drawable = 0x7f080953;
        public static final int vp_bottom_controller_seek_thumb = 0x7f080954;
        public static final int vp_brightness = 0x7f080955;
        public static final int vp_error_text_bg = 0x7f080956;
        public static final int vp_fast_back = 0x7f080957;
        public static final int vp_fast_forward = 0x7f080958;
        public static final int vp_fullscreen = 0x7f080959;
        public static final int vp_fullscreen_attr_progress_bg = 0x7f08095a;
        public static final int vp_fullscreen_attr_progress_vertical = 0x7f08095b;
        public static final int vp_fullscreen_back = 0x7f08095c;
        public static final int vp_fullscreen_back_normal = 0x7f08095d;
        public static final int vp_fullscreen_back_pressed = 0x7f08095e;
        public static final int vp_fullscreen_lock = 0x7f08095f;
        public static final int vp_fullscreen_unlocked = 0x7f080960;
        public static final int vp_loading = 0x7f080961;
        public static final int vp_loading_selector = 0x7f080962;
        public static final int vp_minimize = 0x7f080963;
        public static final int vp_pause_normal = 0x7f080964;
        public static final int vp_pause_pressed = 0x7f080965;
        public static final int vp_pause_selector = 0x7f080966;
        public static final int vp_play_normal = 0x7f080967;
        public static final int vp_play_pressed = 0x7f080968;
        public static final int vp_play_selector = 0x7f080969;
        public static final int vp_replay_normal = 0x7f08096a;
        public static final int vp_replay_pressed = 0x7f08096b;
        public static final int vp_replay_selector = 0x7f08096c;
        public static final int vp_seek_thumb_normal = 0x7f08096d;
        public static final int vp_seek_thumb_pressed = 0x7f08096e;
        public static final int vp_small_window_back_normal = 0x7f08096f;
        public static final int vp_small_window_back_pressed = 0x7f080970;
        public static final int vp_small_window_back_selector = 0x7f080971;
        public static final int vp_video_header_view_bg = 0x7f080972;
        public static final int vp_volume = 0x7f080973;

        static {
            // Its 0x0070 entry sits between ajx_radio_unchecked (0x006f) and alert_bg_button_cancel
            // (0x0071), so the ids stay unique and rising in name order. Giving it a value another
            // field already holds would make both names open the same drawable.
            alert_bg = 0x7f080070;
            // Its entry 0x0076 follows alert_loading_close (0x0075). It stays non-constant for the
            // same reason as alert_bg. The two assignments do not depend on each other, so their order
            // here does not matter.
            alert_top_pannel_bg = 0x7f080076;
        }

        /**
         * The constructor is private so this holder of constants is never created. All access goes
         * through the static fields.
         */
        private drawable() {}
    }

    public static final class id {
        public static final int alertTitle = 0x7f0905aa;
        public static final int alert_select_listview = 0x7f0905ab;
        public static final int button1 = 0x7f0905ac;
        public static final int button2 = 0x7f0905ad;
        public static final int button3 = 0x7f0905ae;
        public static final int buttonPanel = 0x7f0905af;
        public static final int contentPanel = 0x7f0905b0;
        public static final int custom = 0x7f0905b1;
        public static final int customPanel = 0x7f0905b2;
        public static final int divide_left = 0x7f0905b3;
        public static final int divide_right = 0x7f0905b4;
        public static final int icon = 0x7f0905b5;
        public static final int list = 0x7f0905b6;
        public static final int message = 0x7f0905b7;
        public static final int messageDivider = 0x7f0905b8;
        public static final int parentPanel = 0x7f0905b9;
        public static final int perch_layout = 0x7f0905ba;
        public static final int phone = 0x7f0905bb;
        public static final int scrollView = 0x7f0905bc;
        public static final int text1 = 0x7f0905bd;
        public static final int titleDivider = 0x7f0905be;
        public static final int title_template = 0x7f0905bf;
        public static final int topPanel = 0x7f0905c0;
        public static final int tv_cancel = 0x7f0905c1;

        private id() {}
    }

    public static final class layout {
        public static final int alert_select_item = 0x7f0c0178;
        public static final int alert_select_list = 0x7f0c0179;
        public static final int dialog_list = 0x7f0c017a;
        public static final int item_dialog_list = 0x7f0c017b;
        public static final int view_alert = 0x7f0c017c;

        private layout() {}
    }

    public static final class style {
        public static final int dialog_list_animation = 0x7f1001d8;
        public static final int transparent_dlg = 0x7f100210;

        private style() {}
    }
}
