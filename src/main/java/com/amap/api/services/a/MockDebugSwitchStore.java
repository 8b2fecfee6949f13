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
    public static void a() {
        h(false);
    }

    public static void a(boolean value) {
        put("com_amap_bundle_horus_mock_debug_disable_others", value);
    }

    public static void b(boolean value) {
        put("com_amap_bundle_horus_mock_debug_disable_recommend", value);
    }

    public static void c(boolean value) {
        put("com_amap_bundle_horus_mock_debug_disable_smart", value);
    }

    public static void d(boolean value) {
        put("com_amap_bundle_horus_mock_alc_log_debug_switch", value);
    }

    public static void f(boolean value) {
        put("com_amap_bundle_horus_card_debug", value);
    }

    public static void g(boolean value) {
        put("com_amap_bundle_horus_mock_collisionres_debug", value);
    }

    public static void h(boolean value) {
        put("com_amap_bundle_horus_debug_window", value);
    }

    public static void i(boolean value) {
        put("com_amap_bundle_horus_draw_all_texture", value);
    }

    public static void k(boolean value) {
        put("com_amap_bundle_horus_mock_debug_card_enable", value);
    }

    public static void l(boolean value) {
        put("com_amap_bundle_horus_mock_debug_collision_enable", value);
    }

    public static void m(boolean value) {
        put("com_amap_bundle_horus_mock_debug_poi_building_enable", value);
    }

    public static void n(boolean value) {
        put("com_amap_bundle_horus_mock_debug_point_info_enable", value);
    }

    public static void o(boolean value) {
        put("com_amap_bundle_horus_mock_debug_road_name_enable", value);
    }

    public static void t(boolean value) {
        put("com_amap_bundle_horus_mock_playback_video", value);
    }

    public static void u(boolean value) {
        put("com_amap_bundle_horus_mock_record_video", value);
    }

    public static void w(boolean value) {
        put("com_amap_bundle_horus_mock_use_system_logscreenshot", value);
    }
}
