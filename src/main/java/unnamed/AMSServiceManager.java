package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.amap.ams.aidldefine.LaneMatchInfo;
import com.amap.ams.aidldefine.LocationStatus;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.external.AMSBridge;
import com.amap.api.services.support.AmsLocationManager;
import com.amap.location.type.location.Location;
import com.autonavi.jni.ae.pos.LocLndsDataObserver;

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

    /** Guards the one-time set up below: the AMS config that turned the manager on, and the handler. */
    public final Object lock = new Object();
    public boolean initialized;
    public String configJson;
    /** Takes the lane match results (message 1) on the location work looper. */
    public Handler handler;
    public boolean lndsDataRegistered;

    /** Forgets the service when its process dies. */
    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtils.i(TAG, "ams died");
            amsClient = null;
            matchInfoStarted = false;
        }
    };

    /** Keeps the client of the bound AMS service, and restarts lane matching that was asked for. */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                binder.linkToDeath(deathRecipient, 0);
                amsClient = new AmsClient(binder);
                if (matchInfoWorking) {
                    amsClient.setLogCallback(logCallback);
                    startMatchInfo();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            amsClient = null;
            matchInfoStarted = false;
        }
    };

    /** The engine's lane data for the AMS service, as the bridge callback hands it on. */
    public final LocLndsDataObserver lndsDataObserver = new LocLndsDataObserver() {
        @Override
        public void onLndsInfoUpdate(int type, byte[] data) {
            bridgeCallback.onLndsInfoUpdate(type, data);
        }

        @Override
        public void onNotifyHDArea(boolean inHDArea) {
            bridgeCallback.onNotifyHDArea(inHDArea);
        }
    };

    /** Registered with the AMS service so that it can log through the app. */
    public final LocationCallback logCallback = new LogCallback();

    public final LaneMatchInfoCallback matchInfoCallback = new LaneMatchInfoCallback.Stub() {
        @Override
        public void onLaneMatchInfo(LaneMatchInfo info) {
            matchInfoReceived = true;
            lastMatchInfo = info;
            Handler target = handler;
            if (target != null && info != null) {
                target.obtainMessage(1, info).sendToTarget();
            }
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

    /**
     * Starts lane matching for the position engine, once until stopped: the AMS service logs
     * through the app and sends its match results.
     */
    public void resetMatch() {
        LogUtils.i(TAG, "start lane match info work:" + matchInfoWorking);
        if (matchInfoWorking) {
            return;
        }
        laneActive = true;
        matchInfoWorking = true;
        logCallbackRemoved = false;
        AmsClient client = amsClient;
        if (client != null) {
            try {
                client.setLogCallback(logCallback);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }
        startMatchInfo();
    }

    /**
     * A lane match result goes to the engine as an RTK fix of the AMS source, carrying the match
     * data, which keeps it as its last lane location.
     */
    public static void handleLaneMatch(AMSServiceManager manager, LaneMatchInfo info) {
        Location location = new Location("gps", info.sourceType, info.sourceSubType);
        location.setLocationUtcTime(info.updateUtcTime);
        location.setLocationTickTime(info.tickTime);
        location.setAltitude(info.altitude);
        location.setSpeed(info.speed);
        location.setBearing(info.bearing);
        location.setAccuracy(info.accuracy);
        AmsLocationManager.getInstance().pushRtkInfo(location, info.laneMatchData, info.sourceType);
    }

    private static final class LogCallback extends Binder implements LocationCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
