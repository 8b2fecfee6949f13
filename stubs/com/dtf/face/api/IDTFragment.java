// Stand-in for the face-verification SDK's IDTFragment (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.api;

public class IDTFragment {
    public IDTFragment() {
    }
    public void onRetry(int a0) {
    }
    public void onVerifyEnd() {
    }
    public android.widget.FrameLayout getCameraContainer() {
        return null;
    }
    public android.widget.FrameLayout getPhotinusContainer() {
        return null;
    }
    public boolean isActive() {
        return false;
    }
    public boolean onBackPressed() {
        return false;
    }
    public boolean hasShowMessageBox() {
        return false;
    }
    public void onCameraSizeChanged(double a0, double a1) {
    }
    public void onPhotinusColorUpdate(int a0) {
    }
    public void hideMessageBox() {
    }
    public void onUILoadSuccess() {
    }
    public void onTimeChanged(int a0, int a1) {
    }
    public void onFaceTipsUpdateFace(java.lang.String a0, java.lang.String a1, android.os.Bundle a2) {
    }
    public void onPhotinusBegin() {
    }
    public void onCameraPreviewBegin(int a0) {
    }
    public void onCameraPreviewEnd() {
    }
    public void onPhotinusEnd() {
    }
    public void onVerifyBegin() {
    }
    public void onPhotinusInterrupt() {
    }
    public void setCloseCallBack(com.dtf.face.api.IDTFragment.ICloseCallBack a0) {
    }
    public java.lang.Object setDTCallBack(java.lang.Object a0) {
        return null;
    }
    public boolean onMessageBoxShow(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.lang.Object a5) {
        return false;
    }
    public interface ICloseCallBack {
        void onBack();

        void onClose();
    }
    public interface IDTCallBack {
        void onElderAudioSwitch(boolean isOpen);

        void onFaceRegionChange(java.util.Map<String, Object> params);
    }
}
