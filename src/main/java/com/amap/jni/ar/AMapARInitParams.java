/*
 * Parameters passed to the native load: context id, activity, config string, current surface and
 * custom camera, all filled and updated by the engine.
 */
package com.amap.jni.ar;

import android.app.Activity;
import android.view.Surface;

import com.amap.jni.ar.camera.ICustomCamera;

public class AMapARInitParams {
    public long contextId;
    public Activity activity;

    public String configParams;
    /**
     * 不允许修改这个成员变量
     */
    public Surface surface;

    /**
     * 不允许修改这个成员变量
     */
    public ICustomCamera customCamera;
}
