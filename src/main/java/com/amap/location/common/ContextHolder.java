package com.amap.location.common;

import android.content.Context;

import com.amap.location.support.AmapContext;

/**
 * The application context for the location sdk's own classes.
 */
public class ContextHolder {

    public static Context getContext() {
        return AmapContext.getContext();
    }
}
