/*
 * Forwards app log, performance and debug records to the service registered for IAlcService, which
 * is looked up through ServiceLookup on every call rather than kept. The report methods catch any
 * Exception from the lookup or the service call, log it through Logger7 and return normally, while
 * logDebug lets such exceptions reach its caller. reportFatalEvent builds a JSON record from the
 * caller's base object, app and OS details, an encoded last location and a nested device_info
 * object, then sends it at fatal level; the ATTRIBUTE_ constants name its keys. The class holds no
 * per-instance state, so the holder's instance is just a shared handle.
 */
package unnamed;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.common.utils.RemotePackageConfig;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.global.AMapAppGlobal;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class AlcLogger {
    /**
     * Returns the instance held by InstanceHolder, which is created when that holder class is
     * first initialized.
     */
    public static AlcLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The topic argument is not passed on; only category, name and value reach addALCPerformance.
     */
    public static void reportPerformance(String topic, String category, String name, String value) {
        try {
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCPerformance(category, name, value);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * Posts subject on the paas.main channel with the native tag. Unlike the report methods there
     * is no try block, so a failure in the lookup or in debug propagates to the caller.
     */
    public static void logDebug(String subject, String detail) {
        StringBuilder sb = new StringBuilder();
        sb.append(subject);
        if (!TextUtils.isEmpty(detail)) {
            sb.append("  (").append(detail).append(")");
        }
        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).debug("paas.main", "native", subject);
    }

    /**
     * Sends the field map under event; topic is dropped, as in the other report methods.
     */
    public static void reportLogMap(String topic, String event, Map<String, String> fields) {
        try {
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog(event, fields);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * Same path as reportLogMap, but the service receives one string value instead of a map.
     */
    public static void reportLogString(String topic, String event, String value) {
        try {
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog(event, value);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * Lazy holder: INSTANCE is built on the holder's first use, and JVM class initialization makes
     * that happen once.
     */
    public static class InstanceHolder {
        public static final AlcLogger INSTANCE = new AlcLogger();

        public static AlcLogger getInstance() {
            return INSTANCE;
        }
    }

    public static void ignoreLog(String topic, String event) {
    }

    /**
     * Logs id alone; the null detail means no parenthesized part is added.
     */
    public static void logMessage(String id) {
        AlcLogger.logDebug(id, null);
    }

    /**
     * Rounds each coordinate half-up to six decimals, scales by one million, truncates to int and
     * prints it as 16 uppercase hex digits, so the result is always 32 characters with x first.
     * Example: x = 1.5 gives 1500000, which is 0x16E360, so the x half is 000000000016E360. A
     * negative scaled value prints as its 32-bit two's complement, so -1 becomes 00000000FFFFFFFF.
     */
    public static String encodeLocation(double x, double y) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so rounding at the
        // sixth place is not skewed by binary error.
        double xNormalized = BigDecimal.valueOf(x).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
        double yNormalized = BigDecimal.valueOf(y).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%016X", (int) (xNormalized * 1000000)) + String.format("%016X", (int) (yNormalized * 1000000));
    }

    /**
     * Runs only when RemotePackageConfig reports type 1; otherwise nothing is sent. namespace must
     * be JSON object text and becomes the base record, and detail, when not empty, becomes the ext
     * object.
     */
    public static void reportFatalEvent(String topic, String event, String namespace, String detail) {
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
            JSONObject deviceInfo = new JSONObject();
            JSONObject result = null;
            JSONObject data = new JSONObject();
            // Any exception in this block is logged and skips the remaining steps, yet the fatal
            // call below still runs with whatever result holds, or with an empty string when
            // namespace itself failed to parse.
            try {
                result = new JSONObject(namespace);
                String otherData = "";
                String component = "";
                if (!TextUtils.isEmpty(detail)) {
                    data = new JSONObject(detail);
                    // event_x and event_y are moved out of ext into device_info only when event_x
                    // is present; a missing event_y then reads as an empty string.
                    if (data.has(ATTRIBUTE_EVENT_X)) {
                        otherData = data.optString(ATTRIBUTE_EVENT_X);
                        component = data.optString(ATTRIBUTE_EVENT_Y);
                        data.remove(ATTRIBUTE_EVENT_X);
                        data.remove(ATTRIBUTE_EVENT_Y);
                    }
                }
                result.put(ATTRIBUTE_EVENT_TYPE, event);
                result.put(ATTRIBUTE_LOG_VERSION, "1.0.0");
                result.put(ATTRIBUTE_TENANT_ID, EnvironmentUtils.getYyeidUserDefault());
                // app_id is 3 when LoginPageConfig's flag equals "3001" and 1 otherwise;
                // TextUtils.equals treats a null flag as unequal.
                int appId = 1;
                if (TextUtils.equals(LoginPageConfig.getFlag(), "3001")) {
                    appId = 3;
                }
                result.put(ATTRIBUTE_APP_ID, appId);
                result.put(ATTRIBUTE_APP_SYSTEM, 1);
                result.put(ATTRIBUTE_OS, "Android");
                result.put(ATTRIBUTE_OS_VERSION, Build.VERSION.RELEASE);
                result.put(ATTRIBUTE_APP_VERSION, AppInfo.getVersion());

                // gps stays an empty string when no last location is known; otherwise longitude is
                // encoded first, then latitude.
                String location = "";
                Location lastLoc = ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getLatestLocation();
                if (lastLoc != null) {
                    location = AlcLogger.encodeLocation(lastLoc.getLongitude(), lastLoc.getLatitude());
                }
                result.put(ATTRIBUTE_GPS, location);

                // device_info reuses the key gps for the location service's GPS count, separate
                // from the top-level encoded location.
                deviceInfo.put(ATTRIBUTE_DEVICE_INFO_SID, SgManager.getToken());
                deviceInfo.put(ATTRIBUTE_DEVICE_INFO_NET, NetworkTypeUtil.getNetworkType(AMapAppGlobal.getApplication()));
                deviceInfo.put(ATTRIBUTE_DEVICE_INFO_EQ, DeviceInfoUtils.getBatteryCapacity(AMapAppGlobal.getApplication()));
                deviceInfo.put(ATTRIBUTE_DEVICE_INFO_MNO, NetworkTypeUtil.getSimOperatorName(AMapAppGlobal.getApplication()));
                deviceInfo.put(ATTRIBUTE_DEVICE_INFO_GPS, ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getGpsNumber());
                // window_size joins entry 0 and entry 1 of the screen size, so {1080, 2340} gives
                // 1080x2340.
                int[] screenSize = AjxViewUtils.getScreenSize();
                deviceInfo.put(ATTRIBUTE_DEVICE_INFO_WINDOW_SIZE, screenSize[0] + "x" + screenSize[1]);
                deviceInfo.put(ATTRIBUTE_DEVICE_INFO_NAME, Build.MODEL);
                deviceInfo.put(ATTRIBUTE_EVENT_X, otherData);
                deviceInfo.put(ATTRIBUTE_EVENT_Y, component);

                result.put(ATTRIBUTE_DEVICE_INFO, deviceInfo);
                result.put(ATTRIBUTE_EXT, data);

                // When the serialized record exceeds 4096 characters, a properties object with
                // code "4096" and a message is added; the other fields stay in place.
                if (!TextUtils.isEmpty(result.toString()) && result.toString().length() > 4096) {
                    JSONObject properties = new JSONObject();
                    int interceptLength = 4096;
                    properties.put("code", interceptLength + "");
                    properties.put("msg", "日志大小超过4k，替换处理");
                    result.put(ATTRIBUTE_PROPERTIES, properties);
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }

            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).fatal("paas.autonew", event, result != null ? result.toString() : "");
        }
    }

    /**
     * Key names for the fatal record; the EVENT_X and EVENT_Y keys are read from detail and
     * written into device_info.
     */
    private static final String ATTRIBUTE_EVENT_X = "event_x";
    private static final String ATTRIBUTE_EVENT_Y = "event_y";
    private static final String ATTRIBUTE_EVENT_TYPE = "event_type";
    private static final String ATTRIBUTE_LOG_VERSION = "log_version";
    private static final String ATTRIBUTE_TENANT_ID = "tenant_id";
    private static final String ATTRIBUTE_APP_ID = "app_id";
    private static final String ATTRIBUTE_APP_SYSTEM = "app_system";
    private static final String ATTRIBUTE_OS = "os";
    private static final String ATTRIBUTE_OS_VERSION = "os_version";
    private static final String ATTRIBUTE_APP_VERSION = "app_version";
    private static final String ATTRIBUTE_GPS = "gps";
    private static final String ATTRIBUTE_DEVICE_INFO = "device_info";
    private static final String ATTRIBUTE_DEVICE_INFO_SID = "sid";
    private static final String ATTRIBUTE_DEVICE_INFO_NET = "net";
    private static final String ATTRIBUTE_DEVICE_INFO_EQ = "eq";
    private static final String ATTRIBUTE_DEVICE_INFO_MNO = "mno";
    private static final String ATTRIBUTE_DEVICE_INFO_GPS = "gps";
    private static final String ATTRIBUTE_DEVICE_INFO_WINDOW_SIZE = "window_size";
    private static final String ATTRIBUTE_DEVICE_INFO_NAME = "device_name";
    private static final String ATTRIBUTE_EXT = "ext";
    private static final String ATTRIBUTE_PROPERTIES = "properties";
}
