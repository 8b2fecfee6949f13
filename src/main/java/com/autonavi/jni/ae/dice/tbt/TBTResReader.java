package com.autonavi.jni.ae.dice.tbt;

import android.content.Context;

/**
 * Lets the route engine read its resources from the app's assets; getPtr gives the native
 * reader.
 */
public class TBTResReader {

    private final Context mContext;

    public TBTResReader(Context context) {
        mContext = context;
    }

    public long getPtr() {
        return nativeCreate(mContext.getAssets());
    }

    private native long nativeCreate(android.content.res.AssetManager assets);
}
