/*
 * Reads vivo's approximate-location setting for this app from the vivo permission-manager content
 * provider, on Android 11 (R) and later when bit 0b10 of the "dim" cloud mask is set. update()
 * queries the provider and stores the flag that isDim() returns, so the flag only changes when
 * update() runs. getRealAccuracy() separately extracts vivo's accuracy value from a location's
 * extras.
 */
package com.amap.location.sdkh.environment.device.dimloc;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;

public class VivoDimLocator {
    private static final String TAG = "VivoDimLocator";
    private static final Uri FUZZY_LOC_URI = Uri.parse("content://com.vivo.permissionmanager.provider.permission/fuzzy_location_apps");
    private static boolean sOnDim;
    private static boolean sEnable = true;
    private static ContentResolver contentResolver = null;
    private static final int DEFAULT_VIVO_DIM = 0b10;

    static {
        try {
            int cityBits = CloudHelper.getInstance().getCloud("dim", 0b1111);
            sEnable = (cityBits & DEFAULT_VIVO_DIM) == DEFAULT_VIVO_DIM;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    /**
     * Parses the "flAcc" string from the extras: "350.5" gives 350.5, while a null bundle, a
     * missing key (parseFloat of null throws) or a non-numeric value all yield 2000.
     */
    public static float getRealAccuracy(Bundle extras) {
        //default 2000
        float accuracy = 2000;
        if (null != extras) {
            try {
                //vivo flAcc
                accuracy = Float.parseFloat(extras.getString("flAcc"));
                if (LocationGlobal.DEBUG) {
                    LogUtils.d(TAG, "vivo dim flAcc:" + accuracy);
                }
            } catch (Exception ignored) {
                //ignored
            }
        }
        return accuracy;
    }

    public static boolean isDim() {
        if (!isEnable()) {
            return false;
        }
        return sOnDim;
    }

    public static boolean isEnable() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && sEnable;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return false;
    }

    public static void update() {
        if (!isEnable()) {
            return;
        }
        Cursor cursor = null;
        try {
            // Cleared first so that any failed or empty query leaves the flag false.
            sOnDim = false;
            if (contentResolver == null) {
                contentResolver = LocationContext.getContext().getContentResolver();
            }
            // Selects rows whose package_name equals the configured app name; the flag turns true
            // at the first such row with a non-null name and selected_fuzzy equal to 1.
            cursor = contentResolver.query(
                    FUZZY_LOC_URI,
                    new String[]{"package_name", "selected_fuzzy"},
                    "package_name=?",
                    new String[]{LocationGlobal.getConfig().appName},
                    null);
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null && cursor.getInt(1) == 1) {
                    sOnDim = true;
                    break;
                }
            }
        } catch (IllegalArgumentException exception) {
            LogUtils.d(exception);
            sOnDim = false;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            sOnDim = false;
        } finally {
            // The cursor is closed whether the loop breaks early, finishes or throws.
            if (cursor != null) {
                cursor.close();
            }
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "vivo isDim = " + sOnDim + "," + LocationGlobal.getConfig().appName);
            }
        }
    }
}
