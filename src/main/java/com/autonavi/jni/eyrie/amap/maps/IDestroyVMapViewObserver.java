/*
 * Callback interface that receives the ID of a destroyed vmap view.
 */
package com.autonavi.jni.eyrie.amap.maps;

public interface IDestroyVMapViewObserver {
    void onDestroyVMapView(int vMapViewId);
}
