/*
 * Runnable that tells the service's car-transfer callback whether the page exists, using the flag
 * captured at construction.
 */
package com.amap.api.services.support;

import android.util.Log;

import com.autonavi.amapcartransfer.service.AMapCarTransferService;
import com.autonavi.minimap.sdk.car.transfer.IAMapCarTransferCallback;

public final class CarTransferPageStateTask implements Runnable {
    public final AMapCarTransferService service;
    public final boolean pageExists;

    public CarTransferPageStateTask(AMapCarTransferService aMapCarTransferService, boolean z) {
        this.service = aMapCarTransferService;
        this.pageExists = z;
    }

    @Override
    public final void run() {
        // Nothing is sent while hand-off is disabled.
        if (!CarTypeConfig.isCarHandOffEnabled()) {
            return;
        }
        try {
            // The callback is read when the task runs, not when it is built, and a null callback
            // is skipped.
            IAMapCarTransferCallback iAMapCarTransferCallback = this.service.carTransferCallback;
            if (iAMapCarTransferCallback != null) {
                iAMapCarTransferCallback.onCarTransferPageExistStateChanged(this.pageExists);
            }
        } catch (Throwable th) {
            // A failure thrown inside the callback is caught here and does not escape run.
            Log.getStackTraceString(th);
        }
    }
}
