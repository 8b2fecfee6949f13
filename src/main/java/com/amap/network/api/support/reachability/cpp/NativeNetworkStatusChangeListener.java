/*
 * Forwards each network status change into native code, passing the old and new status together
 * with the mShadow handle so the native side can tell which of its listeners the event belongs to.
 */
package com.amap.network.api.support.reachability.cpp;

import com.amap.network.api.support.reachability.INetworkStatusChangeListener;
import com.amap.network.api.support.reachability.NetworkStatus;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class NativeNetworkStatusChangeListener implements INetworkStatusChangeListener {
    /**
     * This class never writes this field; whatever value it holds is passed unchanged on every
     * callback.
     */
    public long mShadow;

    @Override
    public void networkStatusChanged(NetworkStatus oldNetworkStatus, NetworkStatus newNetworkStatus) {
        nativeOnNetworkStatusChanged(oldNetworkStatus, newNetworkStatus, mShadow);
    }

    //region jni
    private native void nativeOnNetworkStatusChanged(NetworkStatus oldNetworkStatus, NetworkStatus newNetworkStatus, long shadow);
    //endregion
}
