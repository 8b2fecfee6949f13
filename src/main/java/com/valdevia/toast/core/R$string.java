package com.valdevia.toast.core;

/**
 * Android string resource IDs for this module; each constant is passed where an int resource ID is
 * expected, such as getString. The values must match the IDs in the packaged resource table, so
 * they are regenerated with the resources rather than edited by hand.
 */
public final class R$string {
  /**
   * The private constructor keeps this holder of constants from being instantiated.
   */
  private R$string() {
  }
  
  /**
   * The abc_ names run 2131689632 to 2131689658 with no gaps, and the next IDs jump ahead. Code
   * should use the names and never rely on these numbers or their order.
   */
  public static final int abc_action_bar_home_description = 2131689632;
  
  public static final int abc_action_bar_up_description = 2131689633;
  
  public static final int abc_action_menu_overflow_description = 2131689634;
  
  public static final int abc_action_mode_done = 2131689635;
  
  public static final int abc_activity_chooser_view_see_all = 2131689636;
  
  public static final int abc_activitychooserview_choose_application = 2131689637;
  
  public static final int abc_capital_off = 2131689638;
  
  public static final int abc_capital_on = 2131689639;
  
  public static final int abc_menu_alt_shortcut_label = 2131689640;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131689641;
  
  public static final int abc_menu_delete_shortcut_label = 2131689642;
  
  public static final int abc_menu_enter_shortcut_label = 2131689643;
  
  public static final int abc_menu_function_shortcut_label = 2131689644;
  
  public static final int abc_menu_meta_shortcut_label = 2131689645;
  
  public static final int abc_menu_shift_shortcut_label = 2131689646;
  
  public static final int abc_menu_space_shortcut_label = 2131689647;
  
  public static final int abc_menu_sym_shortcut_label = 2131689648;
  
  public static final int abc_prepend_shortcut_label = 2131689649;
  
  public static final int abc_search_hint = 2131689650;
  
  public static final int abc_searchview_description_clear = 2131689651;
  
  public static final int abc_searchview_description_query = 2131689652;
  
  public static final int abc_searchview_description_search = 2131689653;
  
  public static final int abc_searchview_description_submit = 2131689654;
  
  public static final int abc_searchview_description_voice = 2131689655;
  
  public static final int abc_shareactionprovider_share_with = 2131689656;
  
  public static final int abc_shareactionprovider_share_with_application = 2131689657;
  
  public static final int abc_toolbar_collapse_description = 2131689658;
  
  public static final int androidx_startup = 2131689948;
  
  public static final int app_name = 2131689986;
  
  public static final int search_menu_title = 2131692774;
  
  public static final int status_bar_notification_info_overflow = 2131693045;
}
