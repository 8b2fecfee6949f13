/*
 * Returns the activity's hashCode() value as an integer key for that activity.
 */
package com.amap.api.services.support;

import android.app.Activity;

import androidx.annotation.NonNull;

public final class ActivityIdentity {
    public static int activityKey(@NonNull Activity activity) {
        int hashCode = activity.hashCode();
        activity.toString();
        return hashCode;
    }
}
