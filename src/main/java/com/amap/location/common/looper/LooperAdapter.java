package com.amap.location.common.looper;

import android.os.Looper;

import com.amap.location.support.handler.AmapLooper;

/**
 * An android Looper used as an AmapLooper.
 */
public class LooperAdapter extends AmapLooper {

    public LooperAdapter(Looper looper) {
        super(looper);
    }
}
