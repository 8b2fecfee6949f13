/*
 * Hook the native image loader consults first to serve URLs from bitmaps the host already holds.
 */
package com.autonavi.minimap.ajx3.interfaces;

import android.graphics.Bitmap;

public interface IAjxLocalImageListener {
    boolean isLocalImage(String url);
    Bitmap getLocalImage(String url);
}
