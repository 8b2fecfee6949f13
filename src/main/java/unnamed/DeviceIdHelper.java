package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.valdevia.global.AMapAppGlobal;

/**
 * Static access to the device ids the app reports. The device id is resolved once and cached; an
 * override (set while a page runs on behalf of another app) takes its place until cleared.
 */
public class DeviceIdHelper {
    public static volatile String cachedDeviceId;
    public static volatile String deviceIdOverride;
    public static volatile String sourceApplication;

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceIdOverride)) {
            return deviceIdOverride;
        }
        String id = cachedDeviceId;
        if (TextUtils.isEmpty(id)) {
            Application application = AMapAppGlobal.getApplication();
            id = application == null ? "" : DeviceIdUtil.resolveDeviceId(application);
            if (TextUtils.isEmpty(id)) {
                id = getAndroidId();
            }
            cachedDeviceId = id;
        }
        return id == null ? "" : id;
    }

    public static String getId() {
        return getDeviceId();
    }

    public static void resetDeviceId() {
        cachedDeviceId = null;
    }

    public static void setDeviceIdOverride(String deviceId) {
        deviceIdOverride = deviceId;
    }

    public static void setSourceApplication(String source) {
        sourceApplication = source;
    }

    public static String getSourceApplication() {
        return sourceApplication;
    }

    public static String getDiu() {
        IDeviceIdService service = ServiceLookup.getDefaultImpl(IDeviceIdService.class);
        return service == null ? "" : service.getDiu();
    }

    public static String getAdiu() {
        IDeviceIdService service = ServiceLookup.getDefaultImpl(IDeviceIdService.class);
        return service == null ? "" : service.getAdiu();
    }

    public static String getImei() {
        Application application = AMapAppGlobal.getApplication();
        String imei = application == null ? null : DeviceIdUtil.ImeiReader.readImei(application);
        return imei == null ? "" : imei;
    }

    /** The app's Android id, as AndroidIdUtils gives it. */
    public static String getAndroidId() {
        return AndroidIdUtils.getAndroidId(AMapAppGlobal.getApplication());
    }

    /** Readable only before Android 10; empty after. */
    @SuppressLint("HardwareIds")
    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        String serial = Build.SERIAL;
        return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
    }

    /** Not readable by apps on the supported versions. */
    public static String getMeid() {
        return "";
    }

    public static String getIccid() {
        return "";
    }

    /** No advertising id provider is bundled. */
    public static String getOaid() {
        return "";
    }

    public static String getChannel() {
        AppContextProvider provider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        if (provider == null || provider.getAppContext() == null) {
            return null;
        }
        return provider.getAppContext().getConfig().getChannel();
    }

    public static String getAppVersion() {
        return AppInfo.getVersionName();
    }
}
