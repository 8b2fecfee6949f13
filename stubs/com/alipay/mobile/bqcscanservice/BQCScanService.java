// Stand-in for the device-security SDK's BQCScanService (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.bqcscanservice;

public class BQCScanService {
    public BQCScanService() {
    }
    public android.hardware.Camera getCamera() {
        return null;
    }
    public boolean isTorchOn() {
        return false;
    }
    public com.alipay.mobile.bqcscanservice.CameraHandler getCameraHandler() {
        return null;
    }
    public void setScanRegion(android.graphics.Rect a0) {
    }
    public void setTorch(boolean a0) {
    }
    public void setZoom(int a0) {
    }
    public void setScanEnable(boolean a0) {
    }
    public void setDisplay(android.view.TextureView a0) {
    }
}
