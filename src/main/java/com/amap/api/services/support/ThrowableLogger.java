/*
 * Passes th to AosLogger.logError under str2 and str3, but only when both are non-empty; otherwise
 * nothing is reported.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

public final class ThrowableLogger {
    public static void report(String str, String str2, Throwable th, String str3) {
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3)) {
            AosLogger.logError(str2, str3, th);
        }
    }
}
