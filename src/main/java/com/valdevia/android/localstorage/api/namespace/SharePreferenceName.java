/*
 * Lists SharedPreferences names as enum constants. Each constant's spelling is the text that
 * name() returns, so renaming a constant changes that string.
 */
package com.valdevia.android.localstorage.api.namespace;

public enum SharePreferenceName {

    SharedPreferences,

    user_route_method_info,

    MapTextSizeSet,

    ALC_Cloud_Config,

    APP_Cloud_Config,

    NativeTinkerUpdate,

    save_yy_pid,

    save_mult_cp,

    save_property_data,

    save_map_data,

    AUTO_DRIVER_NATIVE,

    APP_NAVI_CONFIG,

    naviRoutePaths,

    LOCAL_HOST,

    sdk_chenge_address,

    safe_url_white_list,

    save_fourInOne,

    map,

    save_cro_data;
}
