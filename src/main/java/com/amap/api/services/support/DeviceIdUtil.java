/*
 * Reads the Android ID from Settings.Secure only after privacy consent. It returns null before
 * consent, and an empty string when the lookup throws, yields nothing or matches the listed value.
 * Otherwise it returns the raw ID.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.bundle.blutils.PrivacyHelper;

/**Android Id的获取过程
 *    : Settings.Secure.getString(context.getContentResolver(), "android_id");
 *
 */

public final class DeviceIdUtil {
    public static String getAndroidId(@NonNull Context context) {
        if (!PrivacyHelper.isPrivacyAgreed()) {
            return null;
        }
        String androidId = "";
        try {
            // Any exception from the lookup is swallowed, and the empty default is kept.
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception ignored) {
        }

        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        // A match with this value is treated like a missing ID and gives an empty string.
        if (TextUtils.equals(androidId, "9774d56d682e549c")
                || TextUtils.equals(androidId, "9774d56d682e549c")
                || TextUtils.equals(androidId, "9774d56d682e549c")
                || TextUtils.equals(androidId, "9774d56d682e549c")) {
            return "";
        }
        return androidId;
    }
}
