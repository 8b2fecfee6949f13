/*
 * A bound Android service that bridges a car-side client to the in-app hand-off bundle service.
 * onBind returns the one binder built in the constructor, and every incoming transaction first
 * passes the caller's uid through onAIDLMethodTransact. The client registers a callback with
 * setCarTransferCallback. onCarConnected installs carHandOffProxyCallback on the hand-off bundle
 * service so that data and page-state changes flow back, and onCarDisConnected removes it. Replies
 * are queued as CarTransferCallbackTask or CarTransferPageStateTask on a single-thread executor,
 * so they run one at a time in the order submitted.
 */
package com.autonavi.amapcartransfer.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.amap.api.services.support.CarTransferLog;
import com.amap.api.services.support.CarHandOffSwitch;
import com.amap.api.services.support.CarTransferCallbackTask;
import com.amap.api.services.support.CarTransferPageStateTask;
import com.amap.api.services.support.BundleServiceManager;
import com.autonavi.amapcartransfer.constant.AMapCarTransferDataErrorCode;
import com.autonavi.amapcartransfer.constant.AMapCarTransferDataType;
import com.autonavi.amapcartransfer.constant.AMapCarTransferRequestType;
import com.autonavi.minimap.bundle.share.api.IAMapCarHandOffApiService;
import com.autonavi.minimap.bundle.share.api.OnCarHandOffProxyCallback;
import com.autonavi.minimap.sdk.base.AbsAMapSDKService;
import com.autonavi.minimap.sdk.base.util.AMapSDKLogUtil;
import com.autonavi.minimap.sdk.car.transfer.IAMapCarTransferCallback;
import com.autonavi.minimap.sdk.car.transfer.IAMapCarTransferProtocol;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMapCarTransferService extends AbsAMapSDKService {
    /**
     * Set by setCarTransferCallback and read by getCarModel. It is null until a client registers,
     * and while it is null getCarModel returns an empty string.
     */
    public IAMapCarTransferCallback carTransferCallback = null;
    /**
     * There is one worker thread, so tasks from send, onExistStateChanged and the
     * unsupported-scene reply run in submission order and never run in parallel.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Handed to the hand-off bundle service in onCarConnected and cleared in onCarDisConnected.
     * Its methods run on the caller's thread and only enqueue work.
     */
    public final OnCarHandOffProxyCallback carHandOffProxyCallback = new OnCarHandOffProxyCallback() {

        // Asks the registered client for its transfer mode. Any Throwable, such as a
        // RemoteException from a dead client, is caught, and the result is then "", the same as
        // when no callback is set.
        public final String getCarModel() {
            try {
                IAMapCarTransferCallback callback = AMapCarTransferService.this.carTransferCallback;
                if (callback != null) {
                    return callback.getCarTransferMode();
                }
            } catch (Throwable throwable) {
                Log.getStackTraceString(throwable);
            }
            return "";
        }

        // Packs the reply fields into a CarTransferCallbackTask, so the caller returns at once and
        // delivery happens later on the executor thread.
        public final void send(int requestId, int dataType, String content, String extra, int errorCode) {
            AMapCarTransferService aMapCarTransferService = AMapCarTransferService.this;
            aMapCarTransferService.executor.execute(new CarTransferCallbackTask(aMapCarTransferService, requestId, dataType, content, extra, errorCode));
        }

        // Page presence changes take the same queued path, so a state change is delivered after
        // any earlier queued reply.
        public final void onExistStateChanged(boolean exists) {
            AMapCarTransferService aMapCarTransferService = AMapCarTransferService.this;
            aMapCarTransferService.executor.execute(new CarTransferPageStateTask(aMapCarTransferService, exists));
        }
    };

    /** The protocol that the binding apps call, made with the service. */
    public final IBinder protocol;

    /**
     * The binder is created once here, so every bind gets the same stub, and its methods reach
     * this service's fields through AMapCarTransferService.this.
     */
    public AMapCarTransferService() {
        protocol = new IAMapCarTransferProtocol.Stub() {

            // Does nothing unless CarHandOffSwitch.isEnabled() holds and the bundle service is
            // found. Otherwise it marks hand-off connected and installs the proxy callback.
            public void onCarConnected() throws RemoteException {
                if (CarHandOffSwitch.isEnabled()) {
                    AMapSDKLogUtil.debugLog("AMapCarTransferService onCarConnected");
                    IAMapCarHandOffApiService iAMapCarHandOffApiService = BundleServiceManager.getInstance().getBundleService(IAMapCarHandOffApiService.class);
                    if (iAMapCarHandOffApiService != null) {
                        iAMapCarHandOffApiService.setCarHandoffConnected(true);
                        iAMapCarHandOffApiService.setOnCarHandOffSendProxyCallback(AMapCarTransferService.this.carHandOffProxyCallback);
                    }
                }
            }

            // Mirrors onCarConnected: marks hand-off disconnected and clears the proxy by passing
            // null, under the same switch and null checks.
            public void onCarDisConnected() throws RemoteException {
                if (CarHandOffSwitch.isEnabled()) {
                    AMapSDKLogUtil.debugLog("AMapCarTransferService onCarDisConnected");
                    IAMapCarHandOffApiService iAMapCarHandOffApiService = BundleServiceManager.getInstance().getBundleService(IAMapCarHandOffApiService.class);
                    if (iAMapCarHandOffApiService != null) {
                        iAMapCarHandOffApiService.setCarHandoffConnected(false);
                        iAMapCarHandOffApiService.setOnCarHandOffSendProxyCallback(null);
                    }
                }
            }

            // Maps the int request type onto the enum. A value equal to REQUEST_TRANSFER.getType()
            // gives REQUEST_TRANSFER, one equal to REQUEST_WALK.getType() gives REQUEST_WALK, and
            // any other value gives REQUEST_UNKNOW.
            public void onReceiveCarRequestCommand(Bundle bundle) throws RemoteException {
                AMapCarTransferRequestType aMapCarTransferRequestType;
                // Bundle.getInt returns 0 for a missing key, so an absent type or id is handled as
                // 0.
                int requestType = bundle.getInt("mRequestType");
                bundle.getString("mRequestMessageJsonStr");
                int requestId = bundle.getInt("mRequestId");
                if (requestType == AMapCarTransferRequestType.REQUEST_TRANSFER.getType()) {
                    aMapCarTransferRequestType = AMapCarTransferRequestType.REQUEST_TRANSFER;
                } else {
                    aMapCarTransferRequestType = requestType == AMapCarTransferRequestType.REQUEST_WALK.getType() ? AMapCarTransferRequestType.REQUEST_WALK : AMapCarTransferRequestType.REQUEST_UNKNOW;
                }
                IAMapCarHandOffApiService iAMapCarHandOffApiService = BundleServiceManager.Holder.INSTANCE.getBundleService(IAMapCarHandOffApiService.class);
                // The event is dropped without any reply unless the service exists, reports ready
                // and CarHandOffSwitch.isEnabled() holds.
                if (iAMapCarHandOffApiService != null && iAMapCarHandOffApiService.isAMapHandOffReady() && CarHandOffSwitch.isEnabled()) {
                    CarTransferLog.log("AMapCarTransferService", "onReceived");
                    // When the hand-off service declines the event, the client still gets a reply:
                    // data type UNNKOW, empty content and extra, and ERROR_CODE_UNSUPPORTED_SCENE,
                    // sent through the same executor as normal replies.
                    if (!iAMapCarHandOffApiService.notifyCarHandOffEvent(aMapCarTransferRequestType.getType(), requestId)) {
                        int id = AMapCarTransferDataType.UNNKOW.getId();
                        int errorId = AMapCarTransferDataErrorCode.ERROR_CODE_UNSUPPORTED_SCENE.getId();
                        AMapCarTransferService aMapCarTransferService = AMapCarTransferService.this;
                        aMapCarTransferService.executor.execute(new CarTransferCallbackTask(aMapCarTransferService, requestId, id, "", "", errorId));
                    }
                }
            }

            // Reports whether a hand-off listener exists, and returns false when the bundle
            // service is not available.
            public boolean isExistCarTransferPage() throws RemoteException {
                IAMapCarHandOffApiService iAMapCarHandOffApiService = BundleServiceManager.Holder.INSTANCE.getBundleService(IAMapCarHandOffApiService.class);
                if (iAMapCarHandOffApiService != null) {
                    return iAMapCarHandOffApiService.isExitHandOffListener();
                }
                return false;
            }

            // Replaces any earlier callback. Passing null unregisters it, after which getCarModel
            // falls back to "".
            public void setCarTransferCallback(IAMapCarTransferCallback iAMapCarTransferCallback) throws RemoteException {
                AMapSDKLogUtil.debugLog("AMapCarTransferService setCarTransferCallback");
                AMapCarTransferService.this.carTransferCallback = iAMapCarTransferCallback;
            }

            // Rejects the call without dispatch when onAIDLMethodTransact refuses the calling uid.
            // Otherwise it dispatches through super and returns true whatever super returned.
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (!AMapCarTransferService.this.onAIDLMethodTransact(Binder.getCallingUid())) {
                    return false;
                }
                super.onTransact(code, data, reply, flags);
                return true;
            }
        };
    }

    /**
     * Every intent gets the same binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return protocol;
    }
}
