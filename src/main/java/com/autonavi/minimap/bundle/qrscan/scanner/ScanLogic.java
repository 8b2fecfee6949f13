/*
 * Runs a camera code scanner for an IScanView: it takes a BQCScanService from AjxScanManager,
 * opens the camera through that service's CameraHandler, and hands recognition to a ScanHandler
 * whose callbacks this class produces. onScanViewCreate must run first, since it fills
 * bqcScanService, cameraScanHandler and scanHandler, which the other methods use. autoStartScan
 * then registers bqcCallback and opens the camera. When onParametersSetted arrives, the preview
 * surface is attached and the engines are registered. A decoded code goes to the view and pauses
 * scanning until restartScan. Code-size reports drive a one-time auto zoom, and pauseOrResume set
 * to -1 by onPause makes camera callbacks ignore late events.
 */
package com.autonavi.minimap.bundle.qrscan.scanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.amap.api.services.support.ScanEngineState;
import com.autonavi.minimap.bundle.qrscan.data.MaScanResultWrapper;

import java.util.List;

public class ScanLogic implements ScanHandler.ScanResultCallbackProducer, AutoZoomOperator.ZoomOperator, IScanLogic {
    private final IScanView mScanView;
    private CameraHandler cameraScanHandler;
    private boolean bqcServiceSetup;
    private BQCScanService bqcScanService;
    private ScanHandler scanHandler;
    /**
     * Counts frames whose code proportion fell inside the zoom window; it is only ever
     * incremented, so the five-frame wait applies once per instance.
     */
    private int frameNum = 0;
    // -1  停止扫码相关逻辑
    //  0  未获取焦点
    //  1  正常扫码
    private int pauseOrResume = 0;
    private ScanType mScanType = ScanType.SCAN_MA;

    /**
     * 0 while waiting and 2 once a zoom has been posted; nothing here lowers it from 2, so auto
     * zoom fires at most once.
     */
    private int autoZoomState;
    /**
     * Created lazily on the first proportion report and reused afterwards.
     */
    private CompatibleConfig compatibleConfig;
    private AutoZoomOperator autoZoomOperator;

    public ScanLogic(IScanView scanView) {
        this.mScanView = scanView;
    }

    /**
     * 处理二维码占比
     *
     * @param proportion 二维码占整个有效区域的比率
     */
    private void handleMaProportion(float proportion) {
        if (!mScanView.isAlive()) {
            return;
        }
        if (compatibleConfig == null) {
            compatibleConfig = new CompatibleConfig();
        }
        // Devices that fail the auto-zoom check never change autoZoomState or frameNum.
        if (!compatibleConfig.checkSupportAutoZoom()) {
            return;
        }
        /// 当前缩放状态不满足条件，上一次缩放已完成, 则直接返回
        if (autoZoomState > 1) {
            return;
        }
        // Only codes filling more than 5% and less than 40% of the region count; 0.03 or 0.5
        // resets the state and leaves frameNum unchanged.
        if (proportion <= 0.05d || proportion >= 0.4d) {
            autoZoomState = 0;
            return;
        }

        // The zoom fires on the fifth in-range report, so a single noisy frame cannot trigger it.
        ++frameNum;
        if (frameNum < 5) {
            autoZoomState = 0;
            return;
        }

        autoZoomState = 2;
        // Smaller codes get a larger zoom: proportion 0.2 gives 75 - 15 = 60, and the window
        // bounds keep the value between about 45 and 71.
        final int zoom = (int) (75.0f - proportion * 75.0f);
        // Posting to the main looper makes startAutoZoom run on the main thread, whichever thread
        // delivered the proportion.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (autoZoomOperator != null) {
                    autoZoomOperator.startAutoZoom(zoom, 0);
                }
            }
        });
    }

    @Override
    public void autoStartScan(Context context) {
        // Needs onScanViewCreate first, because cameraScanHandler and scanHandler are null until
        // then.
        cameraScanHandler.init(context, bqcCallback);
        scanHandler.setContext(this);
        startPreview();
    }

    @Override
    public void configPreviewAndRecognitionEngine() {
        // Does nothing until onParametersSetted has set bqcServiceSetup, so it cannot run before
        // the camera parameters are applied.
        if (bqcServiceSetup) {
            bqcScanService.setDisplay(mScanView.getSurfaceView());
            cameraScanHandler.onSurfaceViewAvailable();
            if (scanHandler == null) {
                scanHandler = new ScanHandler();
                scanHandler.setBqcScanService(bqcScanService);
            }
            scanHandler.registerAllEngine();
            // forceUpdate is true so the stored type is pushed to the fresh engines even when it
            // has not changed.
            setScanType(mScanType, true);
        }
    }

    @Override
    public Camera getCamera() {
        // Throws if called before onScanViewCreate has fetched the service.
        return bqcScanService.getCamera();
    }

    @Override
    public ScanView.IScanViewStatusListener getScanViewStatusListener() {
        return AjxScanManager.getInstance().getScanViewStatusListener();
    }

    @Override
    public boolean isSupportTorch() {
        // Builds a new config on each call and judges torch support from the device manufacturer
        // and model.
        return new CompatibleConfig().checkSupportTorch(Build.MANUFACTURER, Build.MODEL);
    }

    @Override
    public boolean isTorchOn() {
        if (bqcScanService != null) {
            return bqcScanService.isTorchOn();
        }
        return false;
    }

    @Override
    public BQCScanEngine.EngineCallback makeScanResultCallback(final ScanType type) {
        // Only SCAN_MA gets a callback; any other type receives null.
        if (type == ScanType.SCAN_MA) {
            return new MaScanCallbackWithDecodeInfoSupport() {
                @Override
                public void onGetMaProportion(final float v) {
                    handleMaProportion(v);
                }

                @Override
                public void onGetAvgGray(int gray) {
                    mScanView.onGetAvgGray(gray);
                }

                // The following hooks receive decode information but do nothing with it.
                @Override
                public void onGetWhetherFrameBlur(final float curMaDiffCount, float mTotalDiffCt, final boolean blur) {

                }

                @Override
                public void onGetWhetherFrameBlurSVM(boolean blur, long score, long threlod) {

                }

                @Override
                public void onGetMaProportionAndSource(float maProportion, int gravitySensorSource) {

                }

                @Override
                public void onGetRecognizeStage(int stage) {

                }

                @Override
                public void onScanResultType(int qrmmCodeType, MultiMaScanResult results) {

                }

                @Override
                public boolean onMaCodeInterceptor(final List<String> allMaCodeLabels) {
                    // Returning false for every label list means no code is ever intercepted here.
                    return false;
                }

                @Override
                public void onResultMa(MultiMaScanResult multiMaScanResult) {
                    // Only the first of possibly several decoded codes reaches the view.
                    if (multiMaScanResult != null
                            && multiMaScanResult.maScanResults != null
                            && multiMaScanResult.maScanResults.length > 0) {
                        mScanView.onResultMa(new MaScanResultWrapper(multiMaScanResult.maScanResults[0]));
                    }
                    // Scanning stops after any result callback, even an empty one, and stays off
                    // until restartScan re-enables it.
                    if (scanHandler != null) {
                        scanHandler.disableScan();
                    }
                }
            };
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Detaches this object from the handler before destroying it; the operator's activity
        // reference is cleared too.
        if (scanHandler != null) {
            scanHandler.removeContext();
            scanHandler.destroy();
        }
        if (autoZoomOperator != null) {
            autoZoomOperator.clearActivity();
        }
    }

    @Override
    public void onPause(long identifier) {
        // The flag is set before the camera closes, so callbacks fired during shutdown return
        // early.
        pauseOrResume = -1;
        realStopPreview();
        if (bqcScanService != null && cameraScanHandler != null) {
            cameraScanHandler.release(identifier);
        }
    }

    @Override
    public void onResume() {
        // Only marks the state and ensures a handler exists; the camera is reopened elsewhere,
        // through startPreview or autoStartScan.
        pauseOrResume = 1;
        if (scanHandler == null) {
            scanHandler = new ScanHandler();
            scanHandler.setBqcScanService(bqcScanService);
        }
    }

    @Override
    public void onScanViewCreate() {

        // Engine state is initialised before the scan service and its camera handler are fetched.
        ScanEngineState.getInstance().init();

        autoZoomOperator = new AutoZoomOperator(this);
        bqcScanService = AjxScanManager.getInstance().getBQCScanService();
        cameraScanHandler = bqcScanService.getCameraHandler();

        scanHandler = new ScanHandler();
        scanHandler.setBqcScanService(bqcScanService);
    }

    @Override
    public boolean restartScan() {
        // Returns false when no handler exists, so the caller can tell scanning was not resumed.
        if (scanHandler != null) {
            scanHandler.enableScan();
            return true;
        }
        return false;
    }

    @Override
    public void setScanRegion(Rect region) {
        bqcScanService.setScanRegion(region);
    }


    @Override
    public void setScanType(ScanType type, boolean forceUpdate) {
        // An unchanged type is skipped unless forced; with no service yet, the new type is not
        // stored either.
        if (!forceUpdate && mScanType == type) {
            return;
        }
        if (bqcScanService == null) {
            return;
        }
        // Scanning is disabled while the type is swapped and re-enabled afterwards, so no frame is
        // decoded against a half-updated engine.
        scanHandler.disableScan();
        mScanType = type;
        scanHandler.setScanType(type);
        scanHandler.enableScan();
    }

    @Override
    public void setTorch(boolean on) {
        if (bqcScanService != null) {
            bqcScanService.setTorch(on);
        }
    }

    @Override
    public void setZoom(int zoomValue) {
        if (bqcScanService != null) {
            bqcScanService.setZoom(zoomValue);
        }
    }

    @Override
    public void startPreview() {
        try {
            // If configuring and opening together throws, a plain openCamera is tried instead;
            // scanning is enabled in either case.
            cameraScanHandler.configAndOpenCamera(null);
        } catch (Throwable e) {
            cameraScanHandler.openCamera();
        }
        bqcScanService.setScanEnable(true);
    }

    private void realStopPreview() {
        // The camera is closed before scanning is disabled; both objects must already exist.
        cameraScanHandler.closeCamera();
        scanHandler.disableScan();
    }

    /**
     * Joins the result callback with the decode-info hooks, so one anonymous object can serve
     * both.
     */
    public interface MaScanCallbackWithDecodeInfoSupport extends MaScanCallback, IOnMaSDKDecodeInfo {
    }

    private BQCScanCallback bqcCallback = new BQCScanCallback() {
        @Override
        public void onCameraOpened() {
            // Only checks the paused state; no other work follows in either case.
            if (pauseOrResume == -1) {
                return;
            }
        }

        @Override
        public void onCameraReady() {
            // The camera is ready, so the view is told it may report itself as mounted.
            mScanView.invokeScanViewStatusMount();
        }

        @Override
        public void onFirstFrameRecognized() {

        }

        @Override
        public void onParametersSetted(long duration) {
            if (!mScanView.isAlive()) {
                return;
            }
            mScanView.updatePostcode(duration);
            // The flag must be set before configPreviewAndRecognitionEngine runs, or that call
            // would do nothing.
            bqcServiceSetup = true;
            configPreviewAndRecognitionEngine();
        }

        @Override
        public void onPreOpenCamera() {

        }

        @Override
        public void onSurfaceAvaliable() {
            if (pauseOrResume == -1) {
                return;
            }
            // Attaches the surface only while not paused and once the service has been fetched.
            if (bqcScanService != null) {
                cameraScanHandler.onSurfaceViewAvailable();
            }
        }

        @Override
        public void onPreviewFrameShow() {
            if (pauseOrResume == -1) {
                return;
            }
            if (!mScanView.isAlive()) {
                return;
            }
            // Builds the scan rectangle once the preview shows, and only while the view is still
            // alive.
            mScanView.initScanRect(false);
        }

        @Override
        public void onSurfaceUpdated() {

        }

        @Override
        public void onEngineLoadSuccess() {

        }

        @Override
        public void onCameraParametersSetFailed() {

        }

        @Override
        public void onCameraErrorResult(int retCode) {

        }

        @Override
        public void onCameraFrameRecognized(boolean hasAnyCodeResult, long curTimestamp) {

        }

        @Override
        public void onStartingPreview() {

        }

        @Override
        public void onCameraAutoFocus(boolean success) {

        }

        @Override
        public void onCameraManualFocusResult(boolean success) {

        }

        @Override
        public void onOuterEnvDetected(boolean isBlur) {

        }

        @Override
        public void onCameraClose() {

        }

        @Override
        public void onError(final BQCScanError bqcScanError) {
            // Errors after onPause, or once the view is gone, are dropped instead of reaching the
            // view.
            if (pauseOrResume == -1) {
                return;
            }
            if (!mScanView.isAlive()) {
                return;
            }
            mScanView.onError();
        }

        @Override
        public void onSetEnable() {

        }
    };
}
