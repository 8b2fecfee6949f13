package com.amap.api.services.a;

import android.content.Context;

import com.amap.bundle.utils.ui.ToastHelper;

/**
 * Stand-in for the upload of mock records to the test tool's server, which this build does not
 * have: the upload is refused and the user is told so.
 */
public final class MockRecordUploadStub {
    public static void upload(Context context) {
        ToastHelper.showToast("上传服务不可用");
    }
}
