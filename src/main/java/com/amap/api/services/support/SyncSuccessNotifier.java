/*
 * Callback that notifySyncDataSuccess hands to the pool. It casts each object it is given to
 * SyncDataSuccessListener and calls updateSuccess, so any other type throws ClassCastException.
 */
package com.amap.api.services.support;

import com.autonavi.common.cloudsync.inter.SyncDataSuccessListener;

import unnamed.WeakObjectPool;

public final class SyncSuccessNotifier implements WeakObjectPool.NotifyCallback {
    public SyncSuccessNotifier() {
    }

    @Override
    public final void onNotify(Object listener) {
        ((SyncDataSuccessListener)listener).updateSuccess();
    }
}
