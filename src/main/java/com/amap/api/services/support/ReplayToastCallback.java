/*
 * Reports signal-replay progress to the user: start, finish and error each show a toast and write
 * the same text to the debug log, and errors show the raw message.
 */
package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import unnamed.LocationReplayManager;

public final class ReplayToastCallback implements LocationReplayManager.ReplayCallback {
    @Override
    public final void onStart() {
        ToastHelper.showToast("C开始信号回放");
        LogUtils.d("gdlocser", "C开始信号回放");
    }

    @Override
    public final void onFinish() {
        ToastHelper.showToast("C信号回放完毕");
        LogUtils.d("gdlocser", "C信号回放完毕");
    }

    @Override
    public final void onError(String str) {
        ToastHelper.showToast(str);
        LogUtils.d("gdlocser", "C信号回放失败:" + str);
    }
}
