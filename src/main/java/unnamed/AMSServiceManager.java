package unnamed;

import android.os.Binder;
import android.os.IBinder;

import com.amap.ams.aidldefine.LaneMatchInfo;
import com.amap.ams.aidldefine.LocationStatus;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.external.AMSBridge;

/**
 * Holds the app's side of lane-level matching with the AMS location service: the client once the
 * service is bound, the callbacks handed to it and to the native engine's AMS bridge, and the state
 * flags that the location service's startLaneLocation and stopLaneLocation switch.
 */
public final class AMSServiceManager {
    private static final String TAG = "AMSServiceManager";
    private static final AMSServiceManager INSTANCE = new AMSServiceManager();

    /** The bound AMS service; null while it is not bound. */
    public volatile AmsClient amsClient;
    public boolean matchInfoWorking;
    public boolean laneActive;
    public boolean logCallbackRemoved;
    public boolean matchInfoStarted;
    public boolean matchInfoReceived;
    public boolean insideHDArea;
    public volatile LaneMatchInfo lastMatchInfo;

    /** Registered with the AMS service so that it can log through the app. */
    public final LocationCallback logCallback = new LogCallback();

    public final LaneMatchInfoCallback matchInfoCallback = new LaneMatchInfoCallback.Stub() {
        @Override
        public void onLaneMatchInfo(LaneMatchInfo info) {
            matchInfoReceived = true;
            lastMatchInfo = info;
        }

        @Override
        public void onLocationStatus(LocationStatus status) {
            LogUtils.i(TAG, "ams location status:" + status);
        }
    };

    /** Hands the native engine's lane data on to the AMS service. */
    public final AMSBridge.Callback bridgeCallback = new AMSBridge.Callback() {
        @Override
        public void onLndsInfoUpdate(int type, byte[] data) {
            AmsClient client = amsClient;
            if (client == null || data == null) {
                return;
            }
            try {
                client.service.uploadData(data, data.length);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }

        @Override
        public void onNotifyHDArea(boolean inside) {
            insideHDArea = inside;
        }

        /** The AMS service offers no encoding call, so there is nothing to encode with. */
        @Override
        public byte[] laneLndsDataEncode(byte[] data) {
            return null;
        }
    };

    public static AMSServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the bound service for lane match results; done once until stopLaneLocation clears
     * matchInfoStarted.
     */
    public void startMatchInfo() {
        if (matchInfoStarted) {
            return;
        }
        AmsClient client = amsClient;
        LogUtils.i(TAG, "add match info callback:".concat(client == null ? "false" : "true"));
        if (client == null) {
            return;
        }
        try {
            client.addMatchInfoCallback(matchInfoCallback);
            matchInfoStarted = true;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    private static final class LogCallback extends Binder implements LocationCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
