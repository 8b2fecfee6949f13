/*
 * Reacts to a change of the "LOC_LOG_SWITCH" preference key. It detaches itself from the
 * preference store and passes the log switch, encryption flag and log level from the changed
 * preferences to LocManager. It then writes false back to the key.
 */
package com.amap.api.services.support;

import android.content.SharedPreferences;

import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.amap.location.support.log.ALLog;
import com.autonavi.jni.ae.pos.LocManager;

public class LocLogSwitchListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MapSharePreference preference;

    public LocLogSwitchListener(MapSharePreference mapSharePreference) {
        this.preference = mapSharePreference;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if ("LOC_LOG_SWITCH".equals(str)) {
            // The listener is removed before the key is reset to false at the end, so that write
            // cannot call this method again.
            this.preference.sharedPrefs().unregisterOnSharedPreferenceChangeListener(this);
            if (LocationLog.debug) {
                ALLog.d("poseng", "pos engine switch is on");
                LocationLog.checkNotInLocProcess();
            }
            boolean nativeInitialized = PosEngineWrapper.nativeInitialized;
            if (sharedPreferences != null) {
                // Missing keys default to logging off, encryption on and level 0.
                LocManager.setLogSwitch(sharedPreferences.getBoolean("log_switch", false), sharedPreferences.getBoolean("log_encrypt", true), sharedPreferences.getInt("log_level", 0));
            }
            this.preference.putBooleanValue("LOC_LOG_SWITCH", false);
        }
    }
}
