/*
 * Holds integer IDs for string resources as compile-time constants, so code that looks up a string
 * refers to it by one of these names rather than by a raw number. The class has only static fields
 * and no behaviour, and callers read the values directly.
 */
package com.valdevia.push.core;

public final class R$string {
    /**
     * The private constructor and the final class stop anyone from creating an instance or a
     * subclass, since the class is only a holder for constants.
     */
    private R$string () {}
    /**
     * Each field is a static final int set from a literal, so the Java compiler copies its value
     * into any class that reads it. If a value here changes, classes already compiled against the
     * old value keep using it until they are recompiled too.
     */
    public static final int abc_action_bar_home_description  = 0x7f0f00a0;
    public static final int abc_action_bar_up_description  = 0x7f0f00a1;
    public static final int abc_action_menu_overflow_description  = 0x7f0f00a2;
    public static final int abc_action_mode_done  = 0x7f0f00a3;
    public static final int abc_activity_chooser_view_see_all  = 0x7f0f00a4;
    public static final int abc_activitychooserview_choose_application  = 0x7f0f00a5;
    public static final int abc_capital_off  = 0x7f0f00a6;
    public static final int abc_capital_on  = 0x7f0f00a7;
    public static final int abc_menu_alt_shortcut_label  = 0x7f0f00a8;
    public static final int abc_menu_ctrl_shortcut_label  = 0x7f0f00a9;
    public static final int abc_menu_delete_shortcut_label  = 0x7f0f00aa;
    public static final int abc_menu_enter_shortcut_label  = 0x7f0f00ab;
    public static final int abc_menu_function_shortcut_label  = 0x7f0f00ac;
    public static final int abc_menu_meta_shortcut_label  = 0x7f0f00ad;
    public static final int abc_menu_shift_shortcut_label  = 0x7f0f00ae;
    public static final int abc_menu_space_shortcut_label  = 0x7f0f00af;
    public static final int abc_menu_sym_shortcut_label  = 0x7f0f00b0;
    public static final int abc_prepend_shortcut_label  = 0x7f0f00b1;
    public static final int abc_search_hint  = 0x7f0f00b2;
    public static final int abc_searchview_description_clear  = 0x7f0f00b3;
    public static final int abc_searchview_description_query  = 0x7f0f00b4;
    public static final int abc_searchview_description_search  = 0x7f0f00b5;
    public static final int abc_searchview_description_submit  = 0x7f0f00b6;
    public static final int abc_searchview_description_voice  = 0x7f0f00b7;
    public static final int abc_shareactionprovider_share_with  = 0x7f0f00b8;
    public static final int abc_shareactionprovider_share_with_application  = 0x7f0f00b9;
    public static final int abc_toolbar_collapse_description  = 0x7f0f00ba;
    /**
     * The values rise in the same order as the names, with gaps between groups. Each group, such
     * as the abc_ run from 0x7f0f00a0 to 0x7f0f00ba, uses consecutive values.
     */
    public static final int androidx_startup  = 0x7f0f01dc;
    public static final int app_name  = 0x7f0f0202;
    public static final int hms_apk_not_installed_hints  = 0x7f0f067f;
    public static final int hms_bindfaildlg_message  = 0x7f0f0680;
    public static final int hms_bindfaildlg_title  = 0x7f0f0681;
    public static final int hms_confirm  = 0x7f0f0682;
    public static final int hms_is_spoof  = 0x7f0f0683;
    public static final int hms_push_channel  = 0x7f0f0684;
    public static final int hms_spoof_hints  = 0x7f0f0685;
    public static final int push_cat_body  = 0x7f0f0b81;
    public static final int push_cat_head  = 0x7f0f0b82;
    public static final int search_menu_title  = 0x7f0f0ce6;
    /**
     * This field stores a resource ID that points to a string, not the key text itself.
     */
    public static final int security_public_key  = 0x7f0f0d0b;
    public static final int status_bar_notification_info_overflow  = 0x7f0f0df5;
    public static final int sure  = 0x7f0f0e27;
    public static final int system_default_channel  = 0x7f0f0e46;
    public static final int umeng_p_btn_detail  = 0x7f0f0ffe;
}
