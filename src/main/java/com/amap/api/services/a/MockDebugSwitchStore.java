package com.amap.api.services.a;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * Stores the switches of the mock/debug menu in the "SharedPreferences" store, under the keys the
 * menu reads them back from.
 */
public final class MockDebugSwitchStore {

    private static void put(String key, boolean value) {
        new MapSharePreference("SharedPreferences").sharedPrefs().edit().putBoolean(key, value).apply();
    }

    /** The menu closes: its debug window goes with it. */
    public static void onMenuClosed() {
        setDebugWindow(false);
    }

    public static void setDisableOthers(boolean value) {
        put("com_amap_bundle_horus_mock_debug_disable_others", value);
    }

    public static void setDisableRecommend(boolean value) {
        put("com_amap_bundle_horus_mock_debug_disable_recommend", value);
    }

    public static void setDisableSmart(boolean value) {
        put("com_amap_bundle_horus_mock_debug_disable_smart", value);
    }

    public static void setAlcLogDebug(boolean value) {
        put("com_amap_bundle_horus_mock_alc_log_debug_switch", value);
    }

    public static void setCardDebug(boolean value) {
        put("com_amap_bundle_horus_card_debug", value);
    }

    public static void setCollisionResDebug(boolean value) {
        put("com_amap_bundle_horus_mock_collisionres_debug", value);
    }

    public static void setDebugWindow(boolean value) {
        put("com_amap_bundle_horus_debug_window", value);
    }

    public static void setDrawAllTexture(boolean value) {
        put("com_amap_bundle_horus_draw_all_texture", value);
    }

    public static void setCardEnable(boolean value) {
        put("com_amap_bundle_horus_mock_debug_card_enable", value);
    }

    public static void setCollisionEnable(boolean value) {
        put("com_amap_bundle_horus_mock_debug_collision_enable", value);
    }

    public static void setPoiBuildingEnable(boolean value) {
        put("com_amap_bundle_horus_mock_debug_poi_building_enable", value);
    }

    public static void setPointInfoEnable(boolean value) {
        put("com_amap_bundle_horus_mock_debug_point_info_enable", value);
    }

    public static void setRoadNameEnable(boolean value) {
        put("com_amap_bundle_horus_mock_debug_road_name_enable", value);
    }

    public static void setPlaybackVideo(boolean value) {
        put("com_amap_bundle_horus_mock_playback_video", value);
    }

    public static void setRecordVideo(boolean value) {
        put("com_amap_bundle_horus_mock_record_video", value);
    }

    public static void setUseSystemLogScreenshot(boolean value) {
        put("com_amap_bundle_horus_mock_use_system_logscreenshot", value);
    }
}
