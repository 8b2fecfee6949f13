package com.valdevia.android.splash;

/**
 * Holds string resource IDs. Each value must equal the ID in the compiled resource table, or
 * lookups return the wrong string or throw. These are compile-time constants, so callers inline
 * them and must be rebuilt after any change.
 */
public final class R$string {
  /**
   * IDs rise with the names in alphabetical order. The abc_ entries run consecutively from
   * 0x7f0f00a0 to 0x7f0f00ba.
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

  public static final int agreement_desc = 0x7f0f019d;

  public static final int androidx_startup = 0x7f0f01dc;

  public static final int app_name = 0x7f0f0202;

  public static final int permission_desc_audio = 0x7f0f0abd;

  public static final int permission_desc_camera = 0x7f0f0abe;

  public static final int permission_desc_location = 0x7f0f0abf;

  public static final int permission_desc_phone = 0x7f0f0ac0;

  public static final int permission_desc_storage = 0x7f0f0ac1;

  public static final int search_menu_title = 0x7f0f0ce6;

  public static final int status_bar_notification_info_overflow = 0x7f0f0df5;

  public static final int sure = 0x7f0f0e27;

  /**
   * Private so the class is never instantiated; it only carries constants.
   */
  private R$string() {
  }
}
