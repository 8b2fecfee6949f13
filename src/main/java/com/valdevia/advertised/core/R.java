package com.valdevia.advertised.core;

/**
 * Resource ids of this package, one nested class per resource type, with the ids of the app's
 * resource table. res/values/public.xml pins the ids of the resources that the code reads, so aapt
 * gives the packaged resources the same numbers; the build writes no other R for this package.
 */
public final class R {
    private R() {}

    public static final class dimen {
        public static final int guide_dot_margin_right = 0x7f070400;
        public static final int guide_dot_width_6dp = 0x7f070401;

        private dimen() {}
    }

    public static final class id {
        public static final int ad_imageView = 0x7f0905a2;
        public static final int ad_root_layout = 0x7f0905a3;
        public static final int ad_time = 0x7f0905a4;
        public static final int ad_videoView = 0x7f0905a5;
        public static final int pos_points_layout = 0x7f0905a6;
        public static final int tvRecommend = 0x7f0905a7;
        public static final int tv_advertisement = 0x7f0905a8;
        public static final int viewpager = 0x7f0905a9;

        private id() {}
    }

    public static final class layout {
        public static final int ad_movie_splash = 0x7f0c0175;
        public static final int ad_muti_image_splash = 0x7f0c0176;
        public static final int ad_single_image_splash = 0x7f0c0177;

        private layout() {}
    }

    /**
     * String resource IDs, passed to lookups such as Resources.getString. Each value must match the
     * app's packaged resource table, so a hand-edited number makes a lookup return another string or
     * fail. Being static final ints, they are inlined into calling classes, so a changed value only
     * takes effect where callers are recompiled.
     */
    public static final class string {
      public static final int abc_action_bar_home_description=0x7f0f00a0;
      public static final int abc_action_bar_up_description=0x7f0f00a1;
      public static final int abc_action_menu_overflow_description=0x7f0f00a2;
      public static final int abc_action_mode_done=0x7f0f00a3;
      public static final int abc_activity_chooser_view_see_all=0x7f0f00a4;
      public static final int abc_activitychooserview_choose_application=0x7f0f00a5;
      public static final int abc_capital_off=0x7f0f00a6;
      public static final int abc_capital_on=0x7f0f00a7;
      public static final int abc_menu_alt_shortcut_label=0x7f0f00a8;
      public static final int abc_menu_ctrl_shortcut_label=0x7f0f00a9;
      public static final int abc_menu_delete_shortcut_label=0x7f0f00aa;
      public static final int abc_menu_enter_shortcut_label=0x7f0f00ab;
      public static final int abc_menu_function_shortcut_label=0x7f0f00ac;
      public static final int abc_menu_meta_shortcut_label=0x7f0f00ad;
      public static final int abc_menu_shift_shortcut_label=0x7f0f00ae;
      public static final int abc_menu_space_shortcut_label=0x7f0f00af;
      public static final int abc_menu_sym_shortcut_label=0x7f0f00b0;
      public static final int abc_prepend_shortcut_label=0x7f0f00b1;
      public static final int abc_search_hint=0x7f0f00b2;
      public static final int abc_searchview_description_clear=0x7f0f00b3;
      public static final int abc_searchview_description_query=0x7f0f00b4;
      public static final int abc_searchview_description_search=0x7f0f00b5;
      public static final int abc_searchview_description_submit=0x7f0f00b6;
      public static final int abc_searchview_description_voice=0x7f0f00b7;
      public static final int abc_shareactionprovider_share_with=0x7f0f00b8;
      public static final int abc_shareactionprovider_share_with_application=0x7f0f00b9;
      public static final int abc_toolbar_collapse_description=0x7f0f00ba;
      public static final int androidx_startup=0x7f0f01dc;
      public static final int app_name=0x7f0f0202;
      public static final int search_menu_title=0x7f0f0ce6;
      public static final int status_bar_notification_info_overflow=0x7f0f0df5;

      /**
       * Private so the class stays a holder of constants and is never instantiated.
       */
      private string() {

      }
    }
}
