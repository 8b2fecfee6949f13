/*
 * Stores and resolves a device id that is kept encrypted by IBasaltService under a key built from
 * the configured sdRoot. The encrypted value is stored in both Settings.System and the
 * "SharedPreferences" local storage. Reads prefer Settings.System and backfill it from local
 * storage, and writes go to both. On Android Q and later resolveDeviceId returns only the stored
 * id. Below Q it rereads the IMEI when the stored id is invalid or a configurable interval has
 * passed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valdevia.android.basalt.api.IBasaltService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;

import org.json.JSONObject;

/**
 * 设备 ID 管理工具（统一读写/解密/IMEI 获取）
 */
public final class DeviceIdUtil {

    /**
     * Settings.System + SharedPreferences 两级存储 deviceId
     */
    public static String readStoredDeviceId(@NonNull Context context, @NonNull String deviceIdKey) {
        // Returned unchanged when both levels miss, so the result is empty rather than null.
        String deviceId = "";
        try {
            String encodedDeviceId = Settings.System.getString(context.getContentResolver(), deviceIdKey);
            if (!TextUtils.isEmpty(encodedDeviceId)) {
                deviceId = ServiceLookup.getDefaultImpl(IBasaltService.class).decrypt(encodedDeviceId);
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
            }
        } catch (Exception e) {
            // Read or decrypt failures here fall through to the local-storage level.
            Logger7.logException(e);
        }

        String encodedDeviceId = ServiceLookup.getDefaultImpl(ILocalStorageService.class).get("SharedPreferences").getString(deviceIdKey, "");
        if (!TextUtils.isEmpty(encodedDeviceId)) {
            deviceId = ServiceLookup.getDefaultImpl(IBasaltService.class).decrypt(encodedDeviceId);
            // The backfill writes the encrypted value, not the decrypted id.
            if (!TextUtils.isEmpty(deviceId)) {
                // 回填 Settings.System
                writeSystemSetting(context, deviceIdKey, encodedDeviceId);
            }
        }

        return deviceId;
    }

    /**
     * 读取当前/历史 deviceId（通过 sd-root 走 config 获取前缀）
     */
    public static String getSavedDeviceId(Context context, boolean isOld) {
        // Example: with sdRoot "abc" and isOld false the key is "abc_device_id", and with isOld
        // true it is "abc_device_id_old".
        String key = getSdRoot() + (isOld ? "_device_id_old" : "_device_id");
        String temp = readStoredDeviceId(context, key);
        // The all-zero id is normalized to an empty string, the same as a missing one.
        return !TextUtils.isEmpty(temp) && !TextUtils.equals("000000000000000", temp) ? temp : "";
    }

    public static void saveDeviceId(Context context, String deviceId, boolean isOld) {
        // Nothing is written for an empty id or when encryption returns empty.
        if (!TextUtils.isEmpty(deviceId)) {
            String encodedDeviceId = ServiceLookup.getDefaultImpl(IBasaltService.class).encrypt(deviceId);
            if (!TextUtils.isEmpty(encodedDeviceId)) {
                String deviceIdKey = getSdRoot() + (isOld ? "_device_id_old" : "_device_id");
                writeSystemSetting(context, deviceIdKey, encodedDeviceId);
                ServiceLookup.getDefaultImpl(ILocalStorageService.class).get("SharedPreferences").putString(deviceIdKey, encodedDeviceId);
            }
        }
    }

    public static String getDeviceId(Context context) {
        return getSavedDeviceId(context, false);
    }

    /**
     * 对外统一入口：优先取用缓存的 deviceId，必要时尝试获取 IMEI
     * <p>
     * - Android 10+ 直接 getDeviceId
     * - 低版本使用 IMEI 并按周期刷新
     */
    public static String resolveDeviceId(@NonNull Context context) {
        String deviceId = getDeviceId(context);
        boolean isEmptyDeviceId = isInvalidDeviceId(deviceId);
        // On Q and later the IMEI is never read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return !isEmptyDeviceId ? deviceId : "";
        } else {
            long updateInterval = getImeiUpdateInterval();
            ILocalStorage localStorage = ServiceLookup.getDefaultImpl(ILocalStorageService.class).get(SharePreferenceName.SharedPreferences.toString());
            long lastUpdateTime = localStorage.getLong("last_update_imei_time", 0L);
            long now = System.currentTimeMillis();
            // Example: with the default interval of 86400000 and no stored timestamp (0), the
            // difference is large, so a read happens. An invalid stored id bypasses the interval
            // and forces a read on every call.
            if (now - lastUpdateTime > updateInterval || isEmptyDeviceId) {
                deviceId = ImeiReader.readImei(context);
                isEmptyDeviceId = isInvalidDeviceId(deviceId);
                // The timestamp is updated even when the read fails.
                localStorage.putLong("last_update_imei_time", now);
                if (!isEmptyDeviceId) {
                    // A valid IMEI is saved with isOld true, under the "_device_id_old" key, while
                    // the lookup at the top of this method reads "_device_id".
                    saveDeviceId(context, deviceId, true);
                }
            }

            return !isEmptyDeviceId ? deviceId : "";
        }
    }

    public static long getImeiUpdateInterval() {
        // Defaults to 86400000 when the cloud config is unparseable or has no "imei" object.
        // Example: {"imei":{"update_imei":3600000}} gives 3600000.
        long updateInterval = 86400000L;

        try {
            String config = ServiceLookup.getDefaultImpl(ICloudConfigService.class).getStrConfig("ajx_cloud_nativeCloud", "");
            JSONObject jsonObject = new JSONObject(config);
            JSONObject imeiObject = jsonObject.optJSONObject("imei");
            if (imeiObject != null) {
                updateInterval = (long)imeiObject.optInt("update_imei", 86400000);
            }
        } catch (Exception e) {
        }

        return updateInterval;
    }

    public static String getSdRoot() {
        return ServiceLookup.getDefaultImpl(AppContextProvider.class).getAppContext().getConfig().getString("sdRoot");
    }

    /**
     * From Android M on, the write is skipped unless the app may write system settings; any
     * exception is logged, not thrown.
     */
    public static void writeSystemSetting(@NonNull Context context, String key, String value) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(context)) {
                    Settings.System.putString(context.getContentResolver(), key, value);
                }
            } else {
                Settings.System.putString(context.getContentResolver(), key, value);
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    public static boolean isInvalidDeviceId(String deviceId) {
        boolean isEmptyDeviceId = TextUtils.isEmpty(deviceId) || TextUtils.equals("000000000000000", deviceId);
        return isEmptyDeviceId;
    }

    public static class ImeiReader {
        /**
         * Returns null when READ_PHONE_STATE is not granted, when there is no TelephonyManager, on
         * Q or later, or when the call throws.
         */
        public static String readImei(@NonNull Context context) {
            String imei = null;

            try {
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                    if (telephonyManager != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            imei = telephonyManager.getDeviceId();
                        }
                    }
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }

            return imei;
        }
    }
}
