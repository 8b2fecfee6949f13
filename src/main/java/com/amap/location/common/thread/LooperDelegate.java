package com.amap.location.common.thread;

import android.os.Looper;

import com.amap.location.support.handler.AmapLooper;

/**
 * Lets an android Looper serve where the location layer wants an AmapLooper.
 */
public class LooperDelegate extends AmapLooper {

    public LooperDelegate(Looper looper) {
        super(looper);
    }
}
