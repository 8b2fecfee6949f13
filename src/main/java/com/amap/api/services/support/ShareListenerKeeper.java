package com.amap.api.services.support;

import com.tencent.tauth.IUiListener;

/**
 * Keeps the QQ share listener weakly, under the name QQShareEntity calls; ListenerHolder
 * does it.
 */
public final class ShareListenerKeeper {
    private ShareListenerKeeper() {
    }

    public static void keepWeakly(IUiListener listener) {
        ListenerHolder.wrapWeakListener(listener);
    }
}
