package com.amap.api.services.support;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * The app's common settings: a is its preferences file (where the permission guides keep their
 * "do not remind" choices). CommonSettings.a.a is the one instance.
 */
public final class CommonSettings {
    public final MapSharePreference a = new MapSharePreference(MapSharePreference.PreferenceName.SharedPreferences);

    public static final class a {
        public static final CommonSettings a = new CommonSettings();
    }
}
