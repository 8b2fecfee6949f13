package com.amap.api.services.support;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * The app's common settings: preferences is its preferences file (where the permission guides keep their
 * "do not remind" choices). CommonSettings.Holder.INSTANCE is the one instance.
 */
public final class CommonSettings {
    public final MapSharePreference preferences = new MapSharePreference(MapSharePreference.PreferenceName.SharedPreferences);

    public static final class Holder {
        public static final CommonSettings INSTANCE = new CommonSettings();
    }
}
