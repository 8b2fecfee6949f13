package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.valdevia.android.deviceid.api.IDeviceIdService;

import java.util.UUID;

/**
 * Device ids for the SDK modules, by the context they run in. The ids are tried in order: the
 * adiu of the device id service, the IMEI where it can be read, the Android id, and last a random
 * id kept in the app's preferences.
 */
public class DeviceIdProvider {
    public static final String PREFS = "device_id_provider";
    public static final String KEY_FALLBACK = "fallback_id";

    public static String getAdiu(Context context) {
        IDeviceIdService service = ServiceLookup.getDefaultImpl(IDeviceIdService.class);
        String adiu = service == null ? null : service.getAdiu();
        return adiu == null ? "" : adiu;
    }

    public static String getPrimaryId(Context context) {
        return getAdiu(context);
    }

    public static String getSecondaryId(Context context) {
        String imei = context == null ? null : DeviceIdUtil.ImeiReader.readImei(context);
        return imei == null ? "" : imei;
    }

    /** The Android id, as AndroidIdUtils gives it. */
    public static String getTertiaryId(Context context) {
        return AndroidIdUtils.getAndroidId(context);
    }

    public static synchronized String getFallbackId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_FALLBACK, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_FALLBACK, id).apply();
        }
        return id;
    }

    /** The first id that is present, in the order above. */
    public static String getDeviceId(Context context) {
        String id = getPrimaryId(context);
        if (TextUtils.isEmpty(id)) {
            id = getSecondaryId(context);
        }
        if (TextUtils.isEmpty(id)) {
            id = getTertiaryId(context);
        }
        if (TextUtils.isEmpty(id)) {
            id = getFallbackId(context);
        }
        return id;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The type of the active network (ConnectivityManager.TYPE_WIFI is 1), or -1 when there is
     * none or it can't be read.
     */
    public static int getMode(Context context) {
        if (!hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
