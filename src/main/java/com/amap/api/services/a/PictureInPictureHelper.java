/*
 * Wraps Android picture-in-picture calls for an activity and for the application held by
 * PlatformAbilities. Each method returns false on versions before O, where the feature does not
 * exist. The four methods that act on the system catch every Throwable and return false instead of
 * throwing. Callers can check deviceSupportPipMode and hasPipPermission before entering, and use
 * openPipSetting to send the user to the system screen.
 */
package com.amap.api.services.a;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.util.Rational;

import androidx.annotation.NonNull;

public final class PictureInPictureHelper {
    /**
     * True only on O or later when the package manager reports the picture-in-picture system
     * feature.
     */
    public final boolean deviceSupportPipMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PlatformAbilities.application.getPackageManager().hasSystemFeature("android.software.picture_in_picture");
    }

    public final boolean enterPictureInPictureMode(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            final PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            // A 3:4 ratio makes the floating window taller than it is wide.
            builder.setAspectRatio(new Rational(3, 4));
            // Returns the platform's answer, which is false when the system declines to enter the
            // mode.
            return activity.enterPictureInPictureMode(builder.build());
        } catch (Throwable t) {
            Log.getStackTraceString(t);
            return false;
        }
    }

    public final boolean exitPictureInPictureMode(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            // Starts a new intent for the activity's own class; true means only that the start
            // call did not throw.
            activity.startActivity(new Intent(activity, activity.getClass()));
            return true;
        } catch (Throwable t) {
            Log.getStackTraceString(t);
            return false;
        }
    }

    public final boolean hasPipPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            // A mode of 0 is AppOpsManager.MODE_ALLOWED; checkOpNoThrow reports any other mode as
            // a value instead of throwing.
            return ((AppOpsManager) PlatformAbilities.application.getSystemService("appops")).checkOpNoThrow("android:picture_in_picture", Process.myUid(), PlatformAbilities.application.getPackageName()) == 0;
        } catch (Throwable t) {
            Log.getStackTraceString(t);
            return false;
        }
    }

    public final boolean openPipSetting(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            final Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS");
            // The package: URI points the settings screen at this app's own entry.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            return true;
        } catch (Throwable t) {
            Log.getStackTraceString(t);
            return false;
        }
    }
}
