/*
 * Holds a flat table of named int constants and nothing else. Every value shares the upper 16 bits
 * 0x7F08, and the lower 16 bits rise strictly from the top of the list to the bottom, so no two
 * names map to the same number. Other code reads these fields by name. Each field is a static
 * final int set from a literal, so the Java compiler copies the value into each caller's class
 * file instead of reading it at run time. The class cannot be instantiated or extended, so these
 * constants are all it offers.
 */
package com.valdevia.onekeylogin.core;

/**
 * Declared final so no subclass can add or shadow entries. The dollar sign is an ordinary
 * identifier character here, so callers must write R$drawable in full to reach the fields.
 */
public final class R$drawable {
    /**
     * Lowest entry in the table. Each value splits into a fixed upper half and an entry number in
     * the lower half: 0x7F080001 gives upper half 0x7F08 and lower half 0x0001, which is 1.
     * Changing any value here affects only code compiled afterwards. Callers that were already
     * compiled keep the old inlined literal until they are rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080001;
    public static final int abc_action_bar_item_background_material = 0x7F080002;
    public static final int abc_btn_borderless_material = 0x7F080003;
    public static final int abc_btn_check_material = 0x7F080004;
    public static final int abc_btn_check_material_anim = 0x7F080005;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F080006;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F080007;
    public static final int abc_btn_colored_material = 0x7F080008;
    public static final int abc_btn_default_mtrl_shape = 0x7F080009;
    public static final int abc_btn_radio_material = 0x7F08000A;
    public static final int abc_btn_radio_material_anim = 0x7F08000B;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F08000C;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F08000D;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F08000E;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F08000F;
    public static final int abc_cab_background_internal_bg = 0x7F080010;
    public static final int abc_cab_background_top_material = 0x7F080011;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F080012;
    public static final int abc_control_background_material = 0x7F080013;
    public static final int abc_dialog_material_background = 0x7F080014;
    public static final int abc_edit_text_material = 0x7F080015;
    public static final int abc_ic_ab_back_material = 0x7F080016;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F080017;
    public static final int abc_ic_clear_material = 0x7F080018;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F080019;
    public static final int abc_ic_go_search_api_material = 0x7F08001A;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F08001B;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F08001C;
    public static final int abc_ic_menu_overflow_material = 0x7F08001D;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F08001E;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F08001F;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080020;
    public static final int abc_ic_search_api_material = 0x7F080021;
    public static final int abc_ic_voice_search_api_material = 0x7F080022;
    public static final int abc_item_background_holo_dark = 0x7F080023;
    public static final int abc_item_background_holo_light = 0x7F080024;
    public static final int abc_list_divider_material = 0x7F080025;
    public static final int abc_list_divider_mtrl_alpha = 0x7F080026;
    public static final int abc_list_focused_holo = 0x7F080027;
    public static final int abc_list_longpressed_holo = 0x7F080028;
    public static final int abc_list_pressed_holo_dark = 0x7F080029;
    public static final int abc_list_pressed_holo_light = 0x7F08002A;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F08002B;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F08002C;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F08002D;
    public static final int abc_list_selector_disabled_holo_light = 0x7F08002E;
    public static final int abc_list_selector_holo_dark = 0x7F08002F;
    public static final int abc_list_selector_holo_light = 0x7F080030;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F080031;
    public static final int abc_popup_background_mtrl_mult = 0x7F080032;
    public static final int abc_ratingbar_indicator_material = 0x7F080033;
    public static final int abc_ratingbar_material = 0x7F080034;
    public static final int abc_ratingbar_small_material = 0x7F080035;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F080036;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080037;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080038;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080039;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F08003A;
    public static final int abc_seekbar_thumb_material = 0x7F08003B;
    public static final int abc_seekbar_tick_mark_material = 0x7F08003C;
    public static final int abc_seekbar_track_material = 0x7F08003D;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F08003E;
    public static final int abc_spinner_textfield_background_material = 0x7F08003F;
    public static final int abc_star_black_48dp = 0x7F080040;
    public static final int abc_star_half_black_48dp = 0x7F080041;
    public static final int abc_switch_thumb_material = 0x7F080042;
    public static final int abc_switch_track_mtrl_alpha = 0x7F080043;
    public static final int abc_tab_indicator_material = 0x7F080044;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F080045;
    public static final int abc_text_cursor_material = 0x7F080046;
    public static final int abc_text_select_handle_left_mtrl = 0x7F080047;
    public static final int abc_text_select_handle_middle_mtrl = 0x7F080048;
    public static final int abc_text_select_handle_right_mtrl = 0x7F080049;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F08004A;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F08004B;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F08004C;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F08004D;
    public static final int abc_textfield_search_material = 0x7F08004E;
    /**
     * Last entry of a dense run. The lower halves go from 0x0001 through 0x004F with no gap, so
     * the 79 names from the top of the class down to this one hold exactly 79 consecutive numbers.
     */
    public static final int abc_vector_test = 0x7F08004F;
    /**
     * The sequence jumps here from 0x004F to 0x0063, leaving the 19 numbers 0x0050 through 0x0062
     * unused by this class. Code that scans a numeric range looking for a matching name must
     * therefore handle numbers that match no field.
     */
    public static final int ajx3_common_loading = 0x7F080063;
    public static final int ajx3_common_progressbar = 0x7F080064;
    public static final int ajx3_pull_to_refresh_arrow = 0x7F080065;
    public static final int ajx3_pull_to_refresh_progress = 0x7F080066;
    public static final int ajx3_title_background = 0x7F080067;
    public static final int ajx_btn_bg = 0x7F08006B;
    public static final int ajx_input_cursor_default = 0x7F08006C;
    public static final int ajx_radio_btn_style = 0x7F08006D;
    public static final int ajx_radio_checked = 0x7F08006E;
    public static final int ajx_radio_unchecked = 0x7F08006F;
    /**
     * Another jump, from 0x006F to 0x0205. Gaps like this recur further down, for example at
     * 0x0209, 0x06A2, 0x06A9 and 0x0897 to 0x089C. The lower half is therefore not an index into
     * this list, and a field's position in the file differs from its number.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7F080205;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F080206;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F080207;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F080208;
    public static final int btn_radio_off_mtrl = 0x7F08020A;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F08020B;
    public static final int btn_radio_on_mtrl = 0x7F08020C;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F08020D;
    public static final int gradient_coverer_darker = 0x7F080423;
    public static final int gradient_coverer_lighter = 0x7F080424;
    public static final int guide_pos_points = 0x7F08043A;
    public static final int guide_pos_points_hl = 0x7F08043B;
    /**
     * Single numbers are skipped even inside a block of similar names: 0x06A1 is followed by
     * 0x06A3, and 0x06A8 by 0x06AA. A field's value cannot be inferred from its neighbour's.
     */
    public static final int notification_action_background = 0x7F0806A1;
    public static final int notification_bg = 0x7F0806A3;
    public static final int notification_bg_low = 0x7F0806A4;
    public static final int notification_bg_low_normal = 0x7F0806A5;
    public static final int notification_bg_low_pressed = 0x7F0806A6;
    public static final int notification_bg_normal = 0x7F0806A7;
    public static final int notification_bg_normal_pressed = 0x7F0806A8;
    public static final int notification_icon_background = 0x7F0806AA;
    public static final int notification_template_icon_bg = 0x7F0806AB;
    public static final int notification_template_icon_low_bg = 0x7F0806AC;
    public static final int notification_tile_bg = 0x7F0806AD;
    public static final int notify_panel_notification_icon_bg = 0x7F0806AE;
    public static final int qrcode_scan_err_frame = 0x7F08072A;
    public static final int qrcode_scan_frame = 0x7F08072B;
    public static final int qrcode_scan_frame_new = 0x7F08072C;
    public static final int qrcode_scan_line = 0x7F08072D;
    public static final int qrcode_scan_line_new = 0x7F08072E;
    /**
     * The ascending order still holds across the gaps. The values 0x0891 to 0x0896 here are six
     * consecutive numbers, matching the six fields in this block, and the next field resumes at
     * 0x089D.
     */
    public static final int taxi_start_point_move = 0x7F080891;
    public static final int taxi_start_point_select_tip_call_taxi = 0x7F080892;
    public static final int taxi_start_point_select_tip_call_taxi_dark = 0x7F080893;
    public static final int taxi_start_point_tip_circle_bg = 0x7F080894;
    /**
     * The compiler resolves fields by exact name, so any reference elsewhere must match this
     * spelling character for character. Renaming the field breaks every caller that uses the
     * current name.
     */
    public static final int taxi_start_point_tip_circle_bg_drak = 0x7F080895;
    public static final int taxi_tip_shadow_scaled = 0x7F080896;
    public static final int test_level_drawable = 0x7F08089D;
    public static final int timepicker_item = 0x7F08089F;
    public static final int toast_bg_default = 0x7F0808C5;
    public static final int tooltip_frame_dark = 0x7F0808C9;
    public static final int tooltip_frame_light = 0x7F0808CA;
    /**
     * Last dense block in the table. The range 0x0952 through 0x0973 holds 34 numbers (0x973 minus
     * 0x952 is 33, plus one). The 34 fields from here to the end of the list fill that range with
     * no gap.
     */
    public static final int vp_bottom_controller_bg = 0x7F080952;
    public static final int vp_bottom_controller_seek_progress_drawable = 0x7F080953;
    public static final int vp_bottom_controller_seek_thumb = 0x7F080954;
    public static final int vp_brightness = 0x7F080955;
    public static final int vp_error_text_bg = 0x7F080956;
    public static final int vp_fast_back = 0x7F080957;
    public static final int vp_fast_forward = 0x7F080958;
    public static final int vp_fullscreen = 0x7F080959;
    public static final int vp_fullscreen_attr_progress_bg = 0x7F08095A;
    public static final int vp_fullscreen_attr_progress_vertical = 0x7F08095B;
    public static final int vp_fullscreen_back = 0x7F08095C;
    public static final int vp_fullscreen_back_normal = 0x7F08095D;
    public static final int vp_fullscreen_back_pressed = 0x7F08095E;
    public static final int vp_fullscreen_lock = 0x7F08095F;
    public static final int vp_fullscreen_unlocked = 0x7F080960;
    public static final int vp_loading = 0x7F080961;
    public static final int vp_loading_selector = 0x7F080962;
    public static final int vp_minimize = 0x7F080963;
    public static final int vp_pause_normal = 0x7F080964;
    public static final int vp_pause_pressed = 0x7F080965;
    public static final int vp_pause_selector = 0x7F080966;
    public static final int vp_play_normal = 0x7F080967;
    public static final int vp_play_pressed = 0x7F080968;
    public static final int vp_play_selector = 0x7F080969;
    public static final int vp_replay_normal = 0x7F08096A;
    public static final int vp_replay_pressed = 0x7F08096B;
    public static final int vp_replay_selector = 0x7F08096C;
    public static final int vp_seek_thumb_normal = 0x7F08096D;
    public static final int vp_seek_thumb_pressed = 0x7F08096E;
    public static final int vp_small_window_back_normal = 0x7F08096F;
    public static final int vp_small_window_back_pressed = 0x7F080970;
    public static final int vp_small_window_back_selector = 0x7F080971;
    public static final int vp_video_header_view_bg = 0x7F080972;
    /**
     * Highest value in the table: 0x7F080973, whose lower half 0x0973 is 2419. A new field added
     * after it keeps the ascending order only if it takes a larger number. Reusing a number
     * already listed would make two names compare equal.
     */
    public static final int vp_volume = 0x7F080973;

    /**
     * Private and empty, so no code outside the class can create an instance. Together with the
     * final modifier on the class, this leaves the static fields as the only way to use it.
     */
    private R$drawable() {
    }
}
