/*
 * Push service contract: upload a device id, or read it using a Context.
 */
package com.valdevia.android.push.api.inter;

import android.content.Context;

public interface IPushService {
    /**
     * 上传推送 deviceId
     */
    void uploadDeviceId();

    String getDeviceId(Context context);
}
