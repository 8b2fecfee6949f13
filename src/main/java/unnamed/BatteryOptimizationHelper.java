/*
 * Checks whether the app is exempt from battery optimization and opens the system settings screen
 * to ask for that exemption. A request stores its callback in a static field and starts the
 * settings activity for a result. The host activity must forward its onActivityResult here; when
 * the request code matches, the stored callback is invoked and then cleared. Only one request can
 * be pending, because a new request overwrites the stored callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.valdevia.activity.NewMapActivity;
import com.valdevia.global.AMapAppGlobal;

public class BatteryOptimizationHelper {

    public static final int REQUEST_CODE = 10086;

    public static BatteryOptimizationCallback pendingCallback = null;

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            BatteryOptimizationCallback callback = pendingCallback;
            if (callback != null) {
                // The callback receives true when the user cancelled the screen, and false for any
                // other result code.
                callback.callback(resultCode == Activity.RESULT_CANCELED);
            }
            // Cleared even when it was already null, so a later result with this code cannot reach
            // a stale callback.
            pendingCallback = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations(Activity activity) {
        boolean ignoring = false;
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            ignoring = pm.isIgnoringBatteryOptimizations(activity.getPackageName());
        }
        return ignoring;
    }

    public static boolean isMapActivityIgnoringBatteryOptimization() {
        // 判断activity
        Activity activity = AMapAppGlobal.getNewMapActivity();
        // Returns false when the global map activity is absent or is not a NewMapActivity; below
        // API 23 the check is skipped and true is returned.
        if (!(activity instanceof NewMapActivity)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return isIgnoringBatteryOptimizations(activity);
        }
        return true;
    }

    public static void requestIgnoreBatteryOptimization(Activity activity, BatteryOptimizationCallback callback) {

        pendingCallback = callback;

        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Throwable throwable) {
            // Failures, such as no activity handling the intent, are only logged, and the callback
            // stays pending until a result with this request code arrives.
            ErrorLogger.log(throwable);
        }

    }

    public interface BatteryOptimizationCallback {
        void callback(boolean isOptimization);
    }
}
