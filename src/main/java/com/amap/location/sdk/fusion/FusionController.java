package com.amap.location.sdk.fusion;

/**
 * The fused-location control of the sdk; callers follow when fusion starts and stops.
 */
public class FusionController {

    public interface FuseCallback {
        /**
         * @param reason why fusion started; -999 when the monitor started it
         */
        void onFuseStart(int reason);

        void onFuseStop();
    }
}
