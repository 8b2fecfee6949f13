/*
 * Exposes satellite features through one process-wide SatelliteProvider that forwards each call to
 * a backend chosen once from Build.MANUFACTURER. Four manufacturer names, compared ignoring case,
 * each select their own implementation; any other device, or a backend whose constructor throws,
 * leaves no backend. Every method then falls back to a fixed result instead of failing: false,
 * SATELLITE_NOT_SUPPORT, -1, an empty list, status 2, or a callback with (false, 99). The connect
 * method and most register methods reject a null listener with status 3 before the backend is
 * consulted.
 */
package com.amap.bundle.utils.satellite;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.amap.bundle.utils.satellite.honor.HnSatelliteService;
import com.amap.bundle.utils.satellite.oppo.OppoSatelliteService;
import com.amap.bundle.utils.satellite.vivo.VivoSatelliteService;
import com.amap.bundle.utils.satellite.xiaomi.XiaomiSatelliteService;
import com.xiaomi.satellite.LogGaode;

import java.util.ArrayList;
import java.util.List;

import proguard.annotation.KeepClassMembers;

import unnamed.SatelliteMessageListener;
import unnamed.SatelliteModemStateListener;
import unnamed.SatellitePermissionCallback;
import unnamed.SatellitePointingListener;
import unnamed.SatelliteProvider;
import unnamed.SatelliteSysStateListener;
import unnamed.StatusCallback;

@Keep
@KeepClassMembers
public class SatelliteService implements SatelliteProvider {

    private static final String TAG = "SatelliteService";

    /**
     * Support-type codes returned by getSatelliteSupportType; 3 equals 1 | 2, the two single types
     * together.
     */
    public final static int SATELLITE_NOT_SUPPORT = 0;
    public final static int SATELLITE_SUPPORT_TYPE_TT = 1;
    public final static int SATELLITE_SUPPORT_TYPE_BD = 2;
    public final static int SATELLITE_SUPPORT_TYPE_TT_AND_BD = 3;

    /**
     * volatile, so the double-checked read in getInstance sees a fully constructed instance.
     */
    private volatile static SatelliteService sInstance = null;

    /**
     * Null for unmatched manufacturers or a failed constructor; every method checks it before
     * forwarding.
     */
    private SatelliteProvider mBaseService = null;

    private SatelliteService(Context context) {
        // 按厂商选择卫星服务实现
        String manufacturer = Build.MANUFACTURER;
        // Catching Throwable covers Errors as well as exceptions, so a failing backend constructor
        // leaves mBaseService null instead of breaking getInstance.
        try {
            if ("HONOR".equalsIgnoreCase(manufacturer)) {
                mBaseService = new HnSatelliteService(context);
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                mBaseService = new VivoSatelliteService(context);
            } else if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                mBaseService = new XiaomiSatelliteService(context);
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                mBaseService = new OppoSatelliteService(context);
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Double-checked locking creates the instance once; only the first caller's context is used,
     * reduced to the application context so no activity is held.
     */
    public static SatelliteService getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (SatelliteService.class) {
                if (sInstance == null) {
                    sInstance = new SatelliteService(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean isSupported() {
        boolean supported = false;
        if (null != mBaseService) {
            supported = mBaseService.isSupported();
        }
        return supported;
    }

    @Override
    public int getSatelliteSupportType() {
        // Falls back to SATELLITE_NOT_SUPPORT (0) when there is no backend.
        int satelliteSupport = SATELLITE_NOT_SUPPORT;
        if (null != mBaseService) {
            satelliteSupport = mBaseService.getSatelliteSupportType();
        }
        return satelliteSupport;
    }

    @Override
    public void onResume() {
        if (null != mBaseService) {
            mBaseService.onResume();
        }
    }

    /**
     * Static entry point that forwards onResume only if getInstance has already run; it never
     * creates the instance.
     */
    public static void resume() {
        if( sInstance != null){
            sInstance.onResume();
        }
    }

    @Override
    public boolean checkSatellitePermission() {
        // Permission is reported as not granted when no backend exists.
        if (null != mBaseService) {
            return mBaseService.checkSatellitePermission();
        }
        return false;
    }

    @Override
    public void requestSatellitePermission(SatellitePermissionCallback callback) {
        // Without a backend the callback is never invoked.
        if (null != mBaseService) {
            mBaseService.requestSatellitePermission(callback);
        }
    }

    @Override
    public int connectSatellite(SatelliteModemStateListener stateListener) {
        // Status 3 means a null listener and 2 means no backend; the listener check comes first,
        // so a null listener on an unsupported device gets 3, not 2.
        if (stateListener == null) return 3;
        else {
            if (null != mBaseService) {
                return mBaseService.connectSatellite(stateListener);
            } else {
                return 2;
            }
        }
    }

    @Override
    public void disconnectSatellite() {
        if (null != mBaseService) {
            mBaseService.disconnectSatellite();
        }
    }

    @Override
    public void enterSatelliteProcess(int width) {
        if (null != mBaseService) {
            mBaseService.enterSatelliteProcess(width);
        }
    }

    @Override
    public void sendTextMessage(String destinationAddress, String smscAddress, String message, @NonNull StatusCallback callback) {
        // An empty destination or message is reported to the callback as (false, 99) without
        // reaching the backend; the same pair is sent when there is no backend, so the caller
        // cannot tell the two cases apart.
        if (TextUtils.isEmpty(destinationAddress) || TextUtils.isEmpty(message)) {
            if (callback != null) {
                callback.onStatus(false, 99);
            }
            return;
        }
        if (null != mBaseService) {
            mBaseService.sendTextMessage(destinationAddress, smscAddress, message, callback);
        } else {
            if (callback != null) {
                callback.onStatus(false, 99);
            }
        }
    }

    @Override
    public int registerForSatelliteModemStateChangedTT(SatelliteModemStateListener stateListener) {
        if (stateListener == null) return 3;
        else {
            if (null != mBaseService) {
                return mBaseService.registerForSatelliteModemStateChangedTT(stateListener);
            } else {
                return 2;
            }
        }
    }

    @Override
    public int registerForSatelliteSysStateChangedBeiDou(SatelliteSysStateListener sysStateListener) {
        // Only backend presence is checked here; the listener is forwarded as given, null
        // included.
        if (null != mBaseService) {
            return mBaseService.registerForSatelliteSysStateChangedBeiDou(sysStateListener);
        } else {
            return 2;
        }
    }

    @Override
    public void setSatelliteCardSlotIndex(int index) {
        if (null != mBaseService) {
            // Void calls like this one do nothing when there is no backend.
            mBaseService.setSatelliteCardSlotIndex(index);
        }
    }

    @Override
    public void unRegisterForSatelliteModemStateChangedTT() {
        if (null != mBaseService) {
            mBaseService.unRegisterForSatelliteModemStateChangedTT();
        }
    }

    @Override
    public void unregisterForSatelliteSysStateChangedBeiDou() {
        if (null != mBaseService) {
            mBaseService.unregisterForSatelliteSysStateChangedBeiDou();
        }
    }

    @Override
    public int registerForSmsReceived(SatelliteMessageListener smsListener) {
        // Same codes as connectSatellite: 3 for a null listener, 2 for no backend.
        if (smsListener == null) return 3;
        else {
            if (null != mBaseService) {
                return mBaseService.registerForSmsReceived(smsListener);
            } else {
                return 2;
            }
        }
    }

    @Override
    public void unregisterForSmsReceived() {
        if (null != mBaseService) {
            mBaseService.unregisterForSmsReceived();
        }
    }

    @Override
    public int registerForSatellitePointingUpdates(SatellitePointingListener pointingListener) {
        // Pointing registration follows the same order: 3 for a null listener first, then 2 for no
        // backend.
        if (pointingListener == null) return 3;
        else {
            if (null != mBaseService) {
                return mBaseService.registerForSatellitePointingUpdates(pointingListener);
            } else {
                return 2;
            }
        }
    }

    @Override
    public void unregisterForSatellitePointingUpdates() {
        if (null != mBaseService) {
            mBaseService.unregisterForSatellitePointingUpdates();
        }
    }

    @Override
    public void requestReceiveSatelliteMsgBeiDou(int slotIndex, SatelliteMessageListener smsListener) {
        // With no backend this returns silently and the listener is never called.
        if (null != mBaseService) {
            mBaseService.requestReceiveSatelliteMsgBeiDou(slotIndex, smsListener);
        }
    }

    @Override
    public void sendTextMessageBeiDou(String destinationAddress, int msgId, double longitude, double latitude, String message, StatusCallback callback) {
        // Writes the destination, message id, coordinates and text to the log file before any
        // validation, whatever the outcome.
        LogGaode.writeLogToFile("sendTextMessage: "+ destinationAddress + ", slotId:" + msgId + ", longitude:" + longitude + ", latitude:" + latitude + ", message:" + message);
        // Validation matches sendTextMessage: an empty destination or message yields (false, 99)
        // and stops here.
        if (TextUtils.isEmpty(destinationAddress) || TextUtils.isEmpty(message)) {
            if (callback != null) {
                callback.onStatus(false, 99);
            }
            LogGaode.writeLogToFile("sendTextMessage invalid params, destinationAddress: " + destinationAddress + ", message: " + message);
            return;
        }
        if (null != mBaseService) {
            LogGaode.writeLogToFile("sendTextMessage: "+ destinationAddress + ", slotId:" + msgId + ", longitude:" + longitude + ", latitude:" + latitude + ", message:" + message);
            mBaseService.sendTextMessageBeiDou(destinationAddress, msgId, longitude, latitude, message, callback);
        } else {
            if (callback != null) {
                callback.onStatus(false, 99);
            }
            LogGaode.writeLogToFile("sendTextMessage baseService is null.");
        }
    }

    @Override
    public List<SatelliteProvider.SimCardInfo> getSatelliteCapableSimCardList() {
        // Starts as an empty list so callers get a non-null result when there is no backend;
        // otherwise the backend's list is returned as it is.
        List<SatelliteProvider.SimCardInfo> simCardInfoList = new ArrayList<>(0);
        if (null != mBaseService) {
            simCardInfoList = mBaseService.getSatelliteCapableSimCardList();
        }
        return simCardInfoList;
    }

    @Override
    public int getSatelliteAuthStateWithSlotIdBeiDou(int slotId) {
        // -1 is returned as the auth state when no backend exists.
        int authState = -1;
        if (null != mBaseService) {
            authState = mBaseService.getSatelliteAuthStateWithSlotIdBeiDou(slotId);
        }
        return authState;
    }

    @Override
    public int getMsgWaitTimeBeiDou(int slotId) {
        // Likewise -1 when no backend exists.
        int waitTime = -1;
        if (null != mBaseService) {
            waitTime = mBaseService.getMsgWaitTimeBeiDou(slotId);
        }
        return waitTime;
    }
}
