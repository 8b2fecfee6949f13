// Stand-in for the face-verification SDK's CameraSurfaceView (its native engine and camera pipeline are not to be had here): only the members the project calls; no camera is ever opened.
package com.dtf.face.camera;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.FaceVerifyCamera;
import unnamed.ResultCallback5;

public class CameraSurfaceView extends FrameLayout {
    private Object cameraCallback;

    public CameraSurfaceView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
    }
    public void init(Activity activity, boolean a1, boolean a2, Object deviceSetting) {
    }
    public void setCameraCallback(Object callback) {
        cameraCallback = callback;
    }
    /** No camera pipeline is here: the caller is told at once that there is no camera. */
    public void requestCamera(ResultCallback5<FaceVerifyCamera> callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }
    public void release() {
        cameraCallback = null;
    }
}
