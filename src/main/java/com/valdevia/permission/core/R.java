package com.valdevia.permission.core;

/**
 * Resource ids of this package, one nested class per resource type, with the ids of the app's
 * resource table. res/values/public.xml pins the ids of the resources that the code reads, so aapt
 * gives the packaged resources the same numbers; the build writes no other R for this package.
 */
public final class R {
    private R() {}

    public static final class id {
        public static final int llIncludePermission = 0x7f0905c2;
        public static final int tvPermissionDesc = 0x7f0905c3;
        public static final int tvPermissionName = 0x7f0905c4;

        private id() {}
    }

    public static final class layout {
        public static final int permission_desc_layout = 0x7f0c017e;

        private layout() {}
    }

    /**
     * Holds Android string resource IDs for this package as compile-time int constants. Resolve text
     * through Resources rather than using these numbers directly.
     */
    public static final class string {
        /**
         * Each value packs package, type and entry index. The top byte 0x7f is the application
         * package, the next byte 0x0f is the type shared by every entry here, and the low 16 bits are
         * the entry index.
         */
        public static final int abc_action_bar_home_description = 0x7f0f00a0;
        public static final int abc_action_bar_up_description = 0x7f0f00a1;
        public static final int abc_action_menu_overflow_description = 0x7f0f00a2;
        public static final int abc_action_mode_done = 0x7f0f00a3;
        public static final int abc_activity_chooser_view_see_all = 0x7f0f00a4;
        public static final int abc_activitychooserview_choose_application = 0x7f0f00a5;
        public static final int abc_capital_off = 0x7f0f00a6;
        public static final int abc_capital_on = 0x7f0f00a7;
        public static final int abc_menu_alt_shortcut_label = 0x7f0f00a8;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f0f00a9;
        public static final int abc_menu_delete_shortcut_label = 0x7f0f00aa;
        public static final int abc_menu_enter_shortcut_label = 0x7f0f00ab;
        public static final int abc_menu_function_shortcut_label = 0x7f0f00ac;
        public static final int abc_menu_meta_shortcut_label = 0x7f0f00ad;
        public static final int abc_menu_shift_shortcut_label = 0x7f0f00ae;
        public static final int abc_menu_space_shortcut_label = 0x7f0f00af;
        public static final int abc_menu_sym_shortcut_label = 0x7f0f00b0;
        public static final int abc_prepend_shortcut_label = 0x7f0f00b1;
        public static final int abc_search_hint = 0x7f0f00b2;
        public static final int abc_searchview_description_clear = 0x7f0f00b3;
        public static final int abc_searchview_description_query = 0x7f0f00b4;
        public static final int abc_searchview_description_search = 0x7f0f00b5;
        public static final int abc_searchview_description_submit = 0x7f0f00b6;
        public static final int abc_searchview_description_voice = 0x7f0f00b7;
        public static final int abc_shareactionprovider_share_with = 0x7f0f00b8;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0f00b9;
        public static final int abc_toolbar_collapse_description = 0x7f0f00ba;
        /**
         * Indices are not contiguous, for example 0x00ba then 0x01dc. Only the strings this package
         * references appear here, while the numbering follows the full merged resource table.
         */
        public static final int androidx_startup = 0x7f0f01dc;
        public static final int app_name = 0x7f0f0202;
        public static final int permission_audio = 0x7f0f0aac;
        public static final int permission_calendar = 0x7f0f0ab0;
        public static final int permission_camera = 0x7f0f0ab2;
        public static final int permission_contacts = 0x7f0f0ab6;
        public static final int permission_desc_audio = 0x7f0f0abd;
        public static final int permission_desc_camera = 0x7f0f0abe;
        public static final int permission_desc_location = 0x7f0f0abf;
        public static final int permission_desc_phone = 0x7f0f0ac0;
        public static final int permission_desc_storage = 0x7f0f0ac1;
        public static final int permission_dialog_tip = 0x7f0f0ac4;
        public static final int permission_location = 0x7f0f0ac8;
        public static final int permission_phone = 0x7f0f0acf;
        public static final int permission_read_sms = 0x7f0f0ad4;
        public static final int permission_storage = 0x7f0f0ada;
        public static final int permission_tip = 0x7f0f0add;
        public static final int permission_tip_overlay = 0x7f0f0ade;
        public static final int permission_tip_splitter = 0x7f0f0adf;
        public static final int permission_tip_write_settings = 0x7f0f0ae0;
        public static final int permission_tip_write_settings2 = 0x7f0f0ae1;
        public static final int search_menu_title = 0x7f0f0ce6;
        public static final int status_bar_notification_info_overflow = 0x7f0f0df5;
        public static final int sure = 0x7f0f0e27;
        /**
         * The private constructor keeps the holder from being instantiated. All members are static.
         */
        private string() {
        }
    }
}
