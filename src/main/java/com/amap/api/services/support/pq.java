package com.amap.api.services.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;

/**
 * The QQ share client. The QQ open SDK that hands a share to the QQ app is not here: whether QQ is
 * installed is read from the system, and a share is only logged, with no answer to the listener.
 */
public final class pq {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final pq INSTANCE = new pq();

    private pq() {
    }

    public static pq a() {
        return INSTANCE;
    }

    public boolean isQQInstalled(Context context) {
        return rq.versionCode(context) > 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.w("QQShare", "no QQ share SDK: share not sent");
    }
}
