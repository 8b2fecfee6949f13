/*
 * Proxy that reports existence changes, supplies the car model and sends hand-off payloads.
 */
package com.autonavi.minimap.bundle.share.api;

public interface OnCarHandOffProxyCallback {
        void onExistStateChanged(boolean isExist);

        String getCarModel();

        void send(int action, int type, String info, String accessKey, int isOldEncode);

}
