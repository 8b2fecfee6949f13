/*
 * Carries one car-transfer result from an AMapCarTransferService and, when run, delivers it as a
 * Bundle to that service's registered callback. The values are fixed at construction. run does
 * nothing unless car hand-off is enabled and the callback field is set, and any Throwable from the
 * code mapping or the callback is caught inside run.
 */
package com.amap.api.services.support;

import android.os.Bundle;
import android.util.Log;

import com.autonavi.amapcartransfer.constant.AMapCarTransferDataErrorCode;
import com.autonavi.amapcartransfer.constant.AMapCarTransferDataType;
import com.autonavi.amapcartransfer.service.AMapCarTransferService;
import com.autonavi.minimap.sdk.car.transfer.IAMapCarTransferCallback;

public final class CarTransferCallbackTask implements Runnable {
    public final int errorCode;
    public final String messageJson;
    public final int mode;
    public final AMapCarTransferService owner;
    public final String ukey;
    public final int uuid;

    public CarTransferCallbackTask(AMapCarTransferService mapCarTransferService, int requestId, int transferType, String dataUKey, String messageJSonStr, int errorCode2) {
        this.owner = mapCarTransferService;
        this.uuid = requestId;
        this.mode = transferType;
        this.ukey = dataUKey;
        this.messageJson = messageJSonStr;
        this.errorCode = errorCode2;
    }

    @Override
    public final void run() {
        if (CarTypeConfig.isCarHandOffEnabled()) {
            try {
                // The callback is read once into a local, so the null check and the call use the
                // same reference even if the field changes meanwhile.
                IAMapCarTransferCallback callback = this.owner.carTransferCallback;
                if (callback != null) {
                    // The raw mode and error code are converted to enum types first, and the
                    // Bundle gets the enum ids, not the raw ints.
                    AMapCarTransferDataType type = CarTransferCodes.toDataType(this.mode);
                    AMapCarTransferDataErrorCode code = CarTransferCodes.toErrorCode(this.errorCode);
                    Bundle bundle = new Bundle();
                    bundle.putInt("mTransferType", type.getId());
                    bundle.putInt("mRequestId", this.uuid);
                    bundle.putString("mMessageJSonStr", this.messageJson);
                    bundle.putString("mDataUKey", this.ukey);
                    bundle.putInt("mErrorCode", code.getId());
                    callback.onTransferCallback(bundle);
                }
            } catch (Throwable tr) {
                Log.getStackTraceString(tr);
            }
        }
    }
}
