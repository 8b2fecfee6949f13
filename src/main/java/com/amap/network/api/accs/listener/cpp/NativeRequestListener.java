/*
 * Forwards each ACCS request response to one native method, along with the long mShadow handle
 * given at construction. The no-argument constructor leaves the handle 0, and nothing here reads
 * the response first.
 */
package com.amap.network.api.accs.listener.cpp;

import androidx.annotation.NonNull;

import com.amap.network.api.accs.listener.IACCSRequestListener;
import com.amap.network.api.accs.model.ACCSResponse;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class NativeRequestListener implements IACCSRequestListener {
    private long mShadow;

    public NativeRequestListener() {
    }

    public NativeRequestListener(long shadow) {
        mShadow = shadow;
    }

    @Override
    public void onResponse(@NonNull ACCSResponse response) {
        nativeOnACCSRequest(response, mShadow);
    }

    private native void nativeOnACCSRequest(ACCSResponse response, long shadow);
}
