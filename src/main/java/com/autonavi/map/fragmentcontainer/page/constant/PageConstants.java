/*
 * String constants whose names mark them as page bundle keys, covering source application, UI
 * mode, screen and status bar style, theme, DSL, and status bar and map mask visibility, plus the
 * default status bar visibility.
 */
package com.autonavi.map.fragmentcontainer.page.constant;

public class PageConstants {

    public static final String BUNDLE_KEY_SOURCE_APPLICATION = "amap_source_application";

    public static final String BUNDLE_KEY_UI_MODE = "amap_ui_mode";

    public static final String BUNDLE_KEY_AMAP_SCREEN_STYLE = "amap_screen_style";

    public static final String BUNDLE_KEY_STATUS_BAR_STYLE = "amap_status_bar_style";

    public static final String BUNDLE_KEY_THEME = "amap_theme";

    /**
     * Unlike every other key here, this value lacks the amap_ prefix.
     */
    public static final String BUNDLE_KEY_VMAP_DSL = "key_vmap_dsl";

    public static final String BUNDLE_KEY_SHOW_STATUS_BAR = "amap_show_status_bar";
    // 默认是否显示statusbar
    public static final boolean BUNDLE_VALUE_DEFAULT_SHOW_STATUS_BAR = true;

    public static final String BUNDLE_KEY_SHOW_MAP_MASK = "amap_show_map_mask";
}
