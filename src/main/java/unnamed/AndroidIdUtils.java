package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * The device's own ids: the Android id, the device id (IMEI where readable, else the Android id)
 * and the SIM's subscriber id (IMSI, readable only before Android 10 with the phone permission).
 */
public final class AndroidIdUtils {
    private AndroidIdUtils() {
    }

    /** The Android id as DeviceIdUtil reads it (none before the privacy consent); "" for none. */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = com.amap.api.services.support.DeviceIdUtil.getAndroidId(context);
        return id == null ? "" : id;
    }

    public static String getDiu(Context context) {
        String imei = context == null ? null : DeviceIdUtil.ImeiReader.readImei(context);
        return TextUtils.isEmpty(imei) ? getAndroidId(context) : imei;
    }

    public static String getDiu1(Context context) {
        return getAndroidId(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getImsi(Context context) {
        if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager == null ? null : manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
