package unnamed;

import com.dalberen.securitydefence.bean.GpsInfo;
import com.dalberen.securitydefence.bean.OrderInfo;
import com.dalberen.securitydefence.service.SecurityDefenceConfig;
import com.dalberen.securitydefence.service.SecurityDefenceService;

import org.json.JSONObject;

/**
 * Hands the app's driving, sensor, audio and order data to the security defence service.
 */
public final class SecurityDispatcher {

    private SecurityDispatcher() {
    }

    private static SecurityDefenceService service() {
        return SecurityDefenceService.getInstance();
    }

    public static void startSdk(SecurityDefenceConfig config) {
        service().asyncLoad(config);
    }

    public static void activateService() {
        service().start();
    }

    public static void deactivateService() {
        service().stop();
    }

    public static void reportServiceState(int state, String message) {
        service().putBehaviorEvent(state, message, System.currentTimeMillis());
    }

    public static void addOrderInfo(OrderInfo orderInfo, long timestamp) {
        service().putOrderInfo(orderInfo, timestamp);
    }

    public static void addGpsInfo(GpsInfo gpsInfo) {
        service().putGPSData(gpsInfo);
    }

    public static void addAccelerometerData(float[] values, long timestamp) {
        service().putIMUACC(values, timestamp);
    }

    public static void addGyroscopeData(float[] values, long timestamp) {
        service().putIMUGyr(values, timestamp);
    }

    public static void addMagnetometerData(float[] values, long timestamp) {
        service().putIMUMag(values, timestamp);
    }

    /** One chunk of recorded audio, from startTs to endTs. */
    public static void addAudioChunk(short[] samples, int length, long startTs, long endTs, int index) {
        service().putAudioData(samples, length, startTs, endTs - startTs, index);
    }

    /** The speech recognised for the sample dataId. */
    public static void uploadAsrResult(String dataId, String result, long timestamp) {
        service().putASRResult(result, dataId, timestamp);
    }

    /** One sampled audio segment for speech recognition, with its extra data. */
    public static void uploadAsrSegment(short[] samples, int length, long startTs, long endTs, int index, String fileName, JSONObject extra) {
        service().putASRSampleData(samples, length, startTs, endTs - startTs, index, fileName, extra);
    }
}
