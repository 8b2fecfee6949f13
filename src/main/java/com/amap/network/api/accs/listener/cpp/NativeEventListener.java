/*
 * Bridges IACCSEventListener callbacks into native code. Each callback forwards an ACCSResponse
 * event-type constant and the stored mShadow handle to one native method. Connect and disconnect
 * pass a null response, so their ACCSConnectInfo never reaches native code.
 */
package com.amap.network.api.accs.listener.cpp;

import androidx.annotation.NonNull;

import com.amap.network.api.accs.listener.IACCSEventListener;
import com.amap.network.api.accs.model.ACCSConnectInfo;
import com.amap.network.api.accs.model.ACCSResponse;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class NativeEventListener implements IACCSEventListener {
    /**
     * Opaque native handle passed back on every call; the no-argument constructor leaves it 0.
     */
    private long mShadow;

    public NativeEventListener() {
    }

    public NativeEventListener(long shadow) {
        this.mShadow = shadow;
    }

    @Override
    public void onData(@NonNull ACCSResponse response) {
        nativeOnACCSEvent(ACCSResponse.EVENT_TYPE_DOWNLINK, response, mShadow);
    }

    @Override
    public void onSendData(@NonNull ACCSResponse response) {
        nativeOnACCSEvent(ACCSResponse.EVENT_TYPE_UPLINK_DATA, response, mShadow);
    }

    @Override
    public void onConnected(@NonNull ACCSConnectInfo host) {
        nativeOnACCSEvent(ACCSResponse.EVENT_TYPE_ONCONNECTED, null, mShadow);
    }

    @Override
    public void onDisconnected(@NonNull ACCSConnectInfo host) {
        nativeOnACCSEvent(ACCSResponse.EVENT_TYPE_DISCONNECTED, null, mShadow);
    }

    /**
     * Resolved through JNI; if no loaded library provides it, a call throws UnsatisfiedLinkError.
     */
    private native void nativeOnACCSEvent(int eventType, ACCSResponse response, long shadow);
}
