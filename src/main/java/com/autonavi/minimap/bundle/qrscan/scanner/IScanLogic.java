/*
 * Interface for controlling a camera scan. It covers lifecycle callbacks, torch support and
 * toggling, starting the preview, configuring the preview and recognition engine, setting the scan
 * type, region and zoom, and restarting the scan. It also exposes the underlying Camera.
 */
package com.autonavi.minimap.bundle.qrscan.scanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

public interface IScanLogic {
    void onScanViewCreate();

    void onResume();

    void onDestroy();

    /**
     * 判断当前摄像头是否支持闪光灯
     */
    boolean isSupportTorch();

    /**
     * 设置或关闭闪光灯操作
     * @param open true：设置为开启；false：设置为关闭
     */
    void setTorch(boolean open);

    /**
     * 判断当前的闪光灯是否打开
     */
    boolean isTorchOn();

    /**
     * Returns the status listener type nested in ScanView, so an implementation can receive the
     * view's status callbacks.
     */
    ScanView.IScanViewStatusListener getScanViewStatusListener();

    void autoStartScan(Context context);

    void onPause(long delay);

    void startPreview();

    /**
     * 配置预览与识别引擎
     */
    void configPreviewAndRecognitionEngine();

    void setScanType(ScanType queryType, boolean clickTab);
    void setScanRegion(Rect previewArea);
    void setZoom(int level);
    boolean restartScan();

    Camera getCamera();
}
