/*
 * Tracks USB connection state from USB_STATE broadcasts through one shared instance. The inner
 * receiver records each connected or disconnected broadcast in usbConnected. When a connect
 * arrives while pendingConnect is set, it clears the flag and posts a UsbConnectedTask to
 * monitorHandler. The check and the clear happen under the outer instance's lock, so one pending
 * request yields at most one posted task.
 */
package com.megvii.liveness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

public class UsbStateMonitor {
    public static UsbStateMonitor instance = null;
    public Context context;
    private boolean usbConnected = false;
    public UsbStateReceiver receiver;
    public HandlerThread monitorThread;
    public Handler monitorHandler;
    public boolean pendingConnect = false;

    public UsbStateMonitor(Context context) {
        this.context = context;
    }

    public static UsbStateMonitor getInstance(Context context) {
        // The first caller's context is kept; later calls get the same instance and their context
        // is ignored.
        if (instance == null) {
            instance = new UsbStateMonitor(context);
        }
        return instance;
    }

    public class UsbStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("android.hardware.usb.action.USB_STATE")) {
                // A missing "connected" extra counts as disconnected because of the false default.
                boolean connected = intent.getExtras().getBoolean("connected", false);
                if (connected) {
                    usbConnected = true;
                    synchronized (UsbStateMonitor.this) {
                        if (pendingConnect) {
                            pendingConnect = false;
                            // monitorHandler must already be set whenever pendingConnect can be
                            // true, since it is used here without a null check.
                            monitorHandler.post(new UsbConnectedTask(UsbStateMonitor.this));
                        }
                    }
                } else {
                    usbConnected = false;
                }
            }
        }
    }
}
