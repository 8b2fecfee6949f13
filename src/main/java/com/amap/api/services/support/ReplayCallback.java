/*
 * Reports signal-replay progress to the user: each callback shows a toast and writes the same
 * event to the loccore debug log. Errors show the replay manager's message as is and log it with a
 * prefix.
 */
package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;
import com.amap.location.support.log.ALLog;

import unnamed.LocationReplayManager;

public final class ReplayCallback implements LocationReplayManager.ReplayCallback {
    @Override
    public final void onError(String message) {
        ToastHelper.showToast(message);
        String log = "开始信号失败：" + message;
        boolean debug = LocationLog.debug;
        ALLog.d("loccore", log);
        LocationLog.checkNotInLocProcess();
    }

    @Override
    public final void onFinish() {
        ToastHelper.showToast("信号回放完毕");
        boolean debug = LocationLog.debug;
        ALLog.d("loccore", "信号回放完毕");
        LocationLog.checkNotInLocProcess();
    }

    @Override
    public final void onStart() {
        ToastHelper.showToast("开始信号回放");
        boolean debug = LocationLog.debug;
        ALLog.d("loccore", "开始信号回放");
        LocationLog.checkNotInLocProcess();
    }
}
