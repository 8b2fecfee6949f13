package com.amap.api.services.support;

import android.content.SharedPreferences;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * Stores the mock tool's debug switches in the "SharedPreferences" store, under the keys that the
 * mock dialogs read back.
 */
public final class MockDebugSwitchStore {
    public static final String PREFIX = "com_amap_bundle_horus_mock_";

    private static SharedPreferences prefs() {
        return new MapSharePreference("SharedPreferences").sharedPrefs();
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(PREFIX + key, value).apply();
    }

    /**
     * Writes the stored switches out, before the mock menu closes.
     */
    public static void a() {
        prefs().edit().commit();
    }

    public static void a(boolean disableOthers) {
        put("debug_disable_others", disableOthers);
    }

    public static void b(boolean disableRecommend) {
        put("debug_disable_recommend", disableRecommend);
    }

    public static void c(boolean disableSmart) {
        put("debug_disable_smart", disableSmart);
    }

    public static void k(boolean card) {
        put("debug_card_enable", card);
    }

    public static void l(boolean collision) {
        put("debug_collision_enable", collision);
    }

    public static void m(boolean poiBuilding) {
        put("debug_poi_building_enable", poiBuilding);
    }

    public static void n(boolean pointInfo) {
        put("debug_point_info_enable", pointInfo);
    }

    public static void o(boolean roadName) {
        put("debug_road_name_enable", roadName);
    }

    /**
     * Whether the mock playback records the screen.
     */
    public static void t(boolean screenRecording) {
        put("playback_video", screenRecording);
    }
}
