// Stand-in for the face-verification SDK's CameraSurfaceView (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.camera;

public class CameraSurfaceView {
    public CameraSurfaceView(android.app.Activity a0, java.lang.Object a1) {
    }
    public java.lang.Object requestCamera(java.lang.Object a0) {
        return null;
    }
    public void setBackgroundColor(int a0) {
    }
    public void release() {
    }
    public void setVisibility(int a0) {
    }
    public void init(android.app.Activity a0, boolean a1, boolean a2, java.lang.Object a3) {
    }
}
