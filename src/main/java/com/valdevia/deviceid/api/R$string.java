/*
 * Groups named int constants that other code reads as static fields of this class. It holds no
 * mutable state and does no work at run time. Each field is a compile-time constant, so Java
 * copies its value into any class that uses it. Changing a value here therefore needs those
 * classes to be recompiled as well.
 */
package com.valdevia.deviceid.api;

public final class R$string {
  /**
   * From here, the abc_ constants run in alphabetical order, and each value is one more than the
   * one before it, from a0 up to ba.
   */
  public static final int abc_action_bar_home_description = 0x7f1000a0;
  
  public static final int abc_action_bar_up_description = 0x7f1000a1;
  
  public static final int abc_action_menu_overflow_description = 0x7f1000a2;
  
  public static final int abc_action_mode_done = 0x7f1000a3;
  
  public static final int abc_activity_chooser_view_see_all = 0x7f1000a4;
  
  public static final int abc_activitychooserview_choose_application = 0x7f1000a5;
  
  public static final int abc_capital_off = 0x7f1000a6;
  
  public static final int abc_capital_on = 0x7f1000a7;
  
  public static final int abc_menu_alt_shortcut_label = 0x7f1000a8;
  
  public static final int abc_menu_ctrl_shortcut_label = 0x7f1000a9;
  
  public static final int abc_menu_delete_shortcut_label = 0x7f1000aa;
  
  public static final int abc_menu_enter_shortcut_label = 0x7f1000ab;
  
  public static final int abc_menu_function_shortcut_label = 0x7f1000ac;
  
  public static final int abc_menu_meta_shortcut_label = 0x7f1000ad;
  
  public static final int abc_menu_shift_shortcut_label = 0x7f1000ae;
  
  public static final int abc_menu_space_shortcut_label = 0x7f1000af;
  
  public static final int abc_menu_sym_shortcut_label = 0x7f1000b0;
  
  public static final int abc_prepend_shortcut_label = 0x7f1000b1;
  
  public static final int abc_search_hint = 0x7f1000b2;
  
  public static final int abc_searchview_description_clear = 0x7f1000b3;
  
  public static final int abc_searchview_description_query = 0x7f1000b4;
  
  public static final int abc_searchview_description_search = 0x7f1000b5;
  
  public static final int abc_searchview_description_submit = 0x7f1000b6;
  
  public static final int abc_searchview_description_voice = 0x7f1000b7;
  
  public static final int abc_shareactionprovider_share_with = 0x7f1000b8;
  
  public static final int abc_shareactionprovider_share_with_application = 0x7f1000b9;
  
  public static final int abc_toolbar_collapse_description = 0x7f1000ba;
  
  /**
   * The values jump after the abc_ run, so the remaining constants are not contiguous, though they
   * still rise along with the alphabetical order of the names.
   */
  public static final int androidx_startup = 0x7f1001dc;
  
  public static final int app_name = 0x7f100202;
  
  public static final int search_menu_title = 0x7f100ce6;
  
  public static final int status_bar_notification_info_overflow = 0x7f100df5;
  
  /**
   * With the class final and this constructor private, outside code can neither subclass nor
   * instantiate it, so the static fields are the only way in.
   */
  private R$string() {}
}
