/*
 * Decides whether the user has accepted the privacy terms, from a stored flag or else from the
 * stored app version, and provides a receiver that unregisters itself on its first broadcast.
 */
package com.amap.bundle.blutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.services.a.PreferenceBooleanReader;
import com.amap.api.services.support.ProcessNames;
import com.amap.bundle.mapstorage.MapSharePreference;

public final class PrivacyHelper {

    public static class PrivacyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Unregisters from where it was registered: the local broadcast manager in the main
            // process, the context elsewhere.
            if (ProcessNames.isMainProcess(context)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } else {
                context.unregisterReceiver(this);
            }
        }
    }

    public static boolean isPrivacyAgreed() {
        // A set flag means agreed; otherwise only a stored version below 10.73.0 returns false.
        if (!PreferenceBooleanReader.getBoolean("SharedPreferences", "new_privacy_agreed_flag", false)) {
            String versionName = new MapSharePreference("SharedPreferences").sharedPrefs().getString("versionName", "");
            int compareTo;
            if (versionName != null) {
                String[] split = versionName.split("\\.");
                String[] split2 = "10.73.0".split("\\.");
                int length = Math.min(split.length, split2.length);
                compareTo = 0;
                for (int i = 0; i < length; i++) {
                    // The longer segment counts as larger, and equal lengths fall back to string
                    // order: for 10.9.1, 9 is shorter than 73, giving false.
                    compareTo = split[i].length() - split2[i].length();
                    if (compareTo != 0 || (compareTo = split[i].compareTo(split2[i])) != 0) {
                        break;
                    }
                }
                // If the shared segments match, fewer segments is lower: 10.73 gives false.
                if (compareTo == 0) {
                    compareTo = split.length - split2.length;
                }
            } else {
                compareTo = 1;
            }
            if (compareTo < 0) {
                return false;
            }
        }
        return true;
    }

}
