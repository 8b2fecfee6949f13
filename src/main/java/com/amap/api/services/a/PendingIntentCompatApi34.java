/*
 * Builds activity PendingIntents whose ActivityOptions carry a background activity start mode,
 * reaching the option setters by reflection so that a missing method only costs the options. Each
 * get method returns null for a null context or intent and passes the flag through the inherited
 * adjust. It then asks one of the two static builders for an options Bundle and falls back to the
 * plain four-argument getActivity when that Bundle is null. Any exception yields null.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.PendingIntentCompatApi31;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

@RequiresApi(api = 34)
public final class PendingIntentCompatApi34 extends PendingIntentCompatApi31 {
    public static Bundle creatorBackgroundStartOptions() {
        try {
            // makeBasic is static, so the receiver passed to invoke is null. If this method or the
            // setter below cannot be found or invoked, the exception is caught and null is
            // returned.
            ActivityOptions options = (ActivityOptions) ActivityOptions.class.getMethod("makeBasic", new Class[0]).invoke(null, new Object[0]);
            if (options == null) {
                return null;
            }
            // The creator mode is always set to 1, unlike the sender variant, which takes the mode
            // from its caller.
            ActivityOptions.class.getMethod("setPendingIntentCreatorBackgroundActivityStartMode", Integer.TYPE).invoke(options, Integer.valueOf(1));
            return options.toBundle();
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Like creatorBackgroundStartOptions() but sets the sender background start mode to the given value.
     */
    public static Bundle senderBackgroundStartOptions(int i) {
        try {
            ActivityOptions options = (ActivityOptions) ActivityOptions.class.getMethod("makeBasic", new Class[0]).invoke(null, new Object[0]);
            if (options == null) {
                return null;
            }
            // The caller's value goes to the setter unchanged, so the range of accepted modes is
            // whatever the platform allows.
            ActivityOptions.class.getMethod("setPendingIntentBackgroundActivityStartMode", Integer.TYPE).invoke(options, Integer.valueOf(i));
            return options.toBundle();
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    public final PendingIntent getActivityWithBackgroundStart(Context context, int requestCode, Intent intent, int flag) {
        if (context == null || intent == null) {
            return null;
        }
        try {
            // The requested flag goes through adjust() before use; PendingIntent gets the adjusted
            // value, not the raw one.
            int realFlag = adjust(flag);
            Bundle options = creatorBackgroundStartOptions();
            if (options != null) {
                return PendingIntent.getActivity(context, requestCode, intent, realFlag, options);
            }
            return PendingIntent.getActivity(context, requestCode, intent, realFlag);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    public final PendingIntent getActivityWithSenderBackgroundStart(Context context, int requestCode, Intent intent, int flag, int bgSenderMode) {
        if (context == null || intent == null) {
            return null;
        }
        try {
            int realFlag = adjust(flag);
            // bgSenderMode reaches senderBackgroundStartOptions unchanged. If that returns null,
            // the intent is still created, just without any background-start option.
            Bundle options = senderBackgroundStartOptions(bgSenderMode);
            if (options != null) {
                return PendingIntent.getActivity(context, requestCode, intent, realFlag, options);
            }
            return PendingIntent.getActivity(context, requestCode, intent, realFlag);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
}
