/*
 * Collects string resource identifiers as public int constants, which other code passes around in
 * place of the text itself. Each field is static final with a constant value, so Java copies that
 * value into any class reading it at compile time, and those readers must be recompiled if a value
 * changes.
 */
package com.valdevia.record.api;

public final class R$string
{
	/**
	 * These 27 ids rise in steps of one from 0x7F0F00A0 to 0x7F0F00BA, in the same order as their
	 * names.
	 */
	public static final int abc_action_bar_home_description = 0x7F0F00A0;
	public static final int abc_action_bar_up_description = 0x7F0F00A1;
	public static final int abc_action_menu_overflow_description = 0x7F0F00A2;
	public static final int abc_action_mode_done = 0x7F0F00A3;
	public static final int abc_activity_chooser_view_see_all = 0x7F0F00A4;
	public static final int abc_activitychooserview_choose_application = 0x7F0F00A5;
	public static final int abc_capital_off = 0x7F0F00A6;
	public static final int abc_capital_on = 0x7F0F00A7;
	public static final int abc_menu_alt_shortcut_label = 0x7F0F00A8;
	public static final int abc_menu_ctrl_shortcut_label = 0x7F0F00A9;
	public static final int abc_menu_delete_shortcut_label = 0x7F0F00AA;
	public static final int abc_menu_enter_shortcut_label = 0x7F0F00AB;
	public static final int abc_menu_function_shortcut_label = 0x7F0F00AC;
	public static final int abc_menu_meta_shortcut_label = 0x7F0F00AD;
	public static final int abc_menu_shift_shortcut_label = 0x7F0F00AE;
	public static final int abc_menu_space_shortcut_label = 0x7F0F00AF;
	public static final int abc_menu_sym_shortcut_label = 0x7F0F00B0;
	public static final int abc_prepend_shortcut_label = 0x7F0F00B1;
	public static final int abc_search_hint = 0x7F0F00B2;
	public static final int abc_searchview_description_clear = 0x7F0F00B3;
	public static final int abc_searchview_description_query = 0x7F0F00B4;
	public static final int abc_searchview_description_search = 0x7F0F00B5;
	public static final int abc_searchview_description_submit = 0x7F0F00B6;
	public static final int abc_searchview_description_voice = 0x7F0F00B7;
	public static final int abc_shareactionprovider_share_with = 0x7F0F00B8;
	public static final int abc_shareactionprovider_share_with_application = 0x7F0F00B9;
	public static final int abc_toolbar_collapse_description = 0x7F0F00BA;
	/**
	 * The values still rise with the names but skip ahead from here, so no id can be assumed to
	 * follow the previous one.
	 */
	public static final int androidx_startup = 0x7F0F01DC;
	public static final int app_name = 0x7F0F0202;
	public static final int search_menu_title = 0x7F0F0CE6;
	public static final int status_bar_notification_info_overflow = 0x7F0F0DF5;

	/**
	 * Together with the final class, this keeps the type a constants holder that is never
	 * instantiated or extended.
	 */
	private R$string() {}
}
