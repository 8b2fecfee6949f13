package com.autonavi.jni.ae.gmap;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * A map view's state (zoom, camera, projection) as the engine keeps it; changes take effect after
 * recalculate.
 */
public class GLMapState {

    private long mNativeState;

    public native float getMapZoomer();

    public native Rect getMapViewBound();

    public native int getScreenAdapterType();

    public native void setScreenAdapterProjectionCenter(float x, float y);

    public native void setProjectionCenter(float x, float y);

    public native float getCameraDegree();

    public native void setCameraDegree(float degree);

    public native Point getMapGeoCenter();

    public native void recalculate();

    public native void screenToP20Point(float x, float y, Point out);
}
