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
    public static void flush() {
        prefs().edit().commit();
    }

    public static void setDisableOthers(boolean disableOthers) {
        put("debug_disable_others", disableOthers);
    }

    public static void setDisableRecommend(boolean disableRecommend) {
        put("debug_disable_recommend", disableRecommend);
    }

    public static void setDisableSmart(boolean disableSmart) {
        put("debug_disable_smart", disableSmart);
    }

    public static void setCardEnable(boolean card) {
        put("debug_card_enable", card);
    }

    public static void setCollisionEnable(boolean collision) {
        put("debug_collision_enable", collision);
    }

    public static void setPoiBuildingEnable(boolean poiBuilding) {
        put("debug_poi_building_enable", poiBuilding);
    }

    public static void setPointInfoEnable(boolean pointInfo) {
        put("debug_point_info_enable", pointInfo);
    }

    public static void setRoadNameEnable(boolean roadName) {
        put("debug_road_name_enable", roadName);
    }

    /**
     * Whether the mock playback records the screen.
     */
    public static void setPlaybackVideo(boolean screenRecording) {
        put("playback_video", screenRecording);
    }
}
