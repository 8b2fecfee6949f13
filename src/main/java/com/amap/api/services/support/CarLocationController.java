package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.AmapLocationService;
import com.amap.location.support.log.ALLog;
import com.huawei.hicarsdk.connect.ConnectionMonitor;
import com.valdevia.global.AMapAppGlobal;

/**
 * Car positioning over a HiCar screen: follows the car connection and, while working, tells the
 * location SDK whether a car is connected (message 1).
 */
public final class CarLocationController {
    public boolean initialized;
    public volatile boolean working;
    public volatile boolean hiCarConnected;
    public final Handler handler;
    public ConnectionMonitor connectionMonitor;

    public CarLocationController(Looper looper) {
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && working) {
                    AmapLocationService.getInstance().notifyCarConnect(hiCarConnected ? (byte) 1 : (byte) 0, true);
                }
            }
        };
        try {
            this.connectionMonitor = new ConnectionMonitor(AMapAppGlobal.getApplication(), new ConnectionMonitor.ConnectionListener() {
                @Override
                public void onConnectChanged(boolean connected) {
                    hiCarConnected = connected;
                    handler.sendEmptyMessage(1);
                }
            });
            this.initialized = true;
        } catch (Throwable t) {
            ALLog.e("on_off_car", t);
        }
    }

    /**
     * Ends car positioning: the car counts as gone for the SDK.
     */
    public final void stop() {
        ALLog.s("on_off_car", "stop,working:" + working);
        if (!working) {
            return;
        }
        working = false;
        handler.removeMessages(1);
        if (connectionMonitor != null) {
            connectionMonitor.stop();
        }
        AmapLocationService.getInstance().notifyCarConnect((byte) 0, true);
    }
}
