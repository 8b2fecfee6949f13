/*
 * Embeds a camera barcode scanner as a native view in an AJX page and reports its outcome to the
 * page's script as events. The constructor builds the shared ScannerSettings, inflates the preview
 * and overlay views, wires the camera controller's callbacks, and then binds the camera only once
 * camera permission is held or granted. Each detection is drawn on the result-point overlay. In
 * scan type "1" every code is packed into a JSON array with on-screen frames. Otherwise a lone
 * code finishes at once, and several codes wait for a tap. Finishing turns the torch off, hides
 * the preview, unbinds the camera and fires scanSuccessRes; restartScan undoes that, and the
 * attribute and style methods all pass through to mProperty.
 */
package com.valdevia.ajx3.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.autonavi.minimap.common.R;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.multiscan.view.ScanResultPointView;
import com.valdevia.multiscan.view.ViewfinderView;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlcLogger;
import unnamed.Ajx3MultiQrScanProperty;
import unnamed.BarcodeCameraController;
import unnamed.ScannerSettings;
import unnamed.ServiceLookup;

/**
 * The class has only an IAjxContext constructor and no standard Context/AttributeSet one, so it
 * can be built only from code, not from XML.
 */
@SuppressLint("ViewConstructor")
public class Ajx3MultiQrScan extends FrameLayout implements ViewExtension, IPageLifeCircleView {

    /**
     * Category tag passed to every AlcLogger report made here.
     */
    public static final String ALC_MULTI_QR_SCAN = "multi_qr_scan";
    /**
     * Event names sent to the script; only scanSuccessRes carries a JSON payload, the other two
     * are sent with no content.
     */
    private static final String EVENT_NAME_SCAN_SUCCESS_RES = "scanSuccessRes";
    private static final String EVENT_NAME_DOUBLE_TAP_GESTURE_ACTION = "doubleTapGesture";
    private static final String EVENT_NAME_SCAN_MULTI_PAUSE = "scanMultiQRPause";
    /**
     * Assigned after the camera is set up but before the permission request, because a denied
     * permission calls callbackToAjx, which reads the node id from this property.
     */
    private final Ajx3MultiQrScanProperty mProperty;
    private final IAjxContext mIAjxContext;
    private final Context mContext;
    /**
     * Root of the inflated layout; it is made visible only after the camera has been bound.
     */
    private FrameLayout mRelativeLayout;
    private ViewfinderView mViewfinderView;
    private ScanResultPointView mScanResultPointView;
    private BarcodeCameraController mCameraManager;
    private ScannerSettings mScanConfig;
    private PreviewView mPreviewView;

    /**
     * Order matters: the settings must exist before the views and the controller receive them, and
     * the preview view must be inflated before the controller is built around it.
     */
    public Ajx3MultiQrScan(@NonNull IAjxContext iAjxContext) {
        super(iAjxContext.getNativeContext());
        mIAjxContext = iAjxContext;
        mContext = iAjxContext.getNativeContext();
        initConfig();
        initView(iAjxContext.getNativeContext());
        initCamera();
        mProperty = new Ajx3MultiQrScanProperty(this, mIAjxContext);
        requestCameraPermission();
    }

    /**
     * A JSONException is swallowed, so the object may come back partly filled; scanType echoes the
     * type currently in the shared settings.
     */
    private JSONObject assembleJson(int code, String resStr) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("resStr", resStr);
            json.put("scanType", mScanConfig.getScanType());
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * Empty event names are dropped. For scanSuccessRes, code is 0 when resStr is empty (as on
     * permission denial) and 1 otherwise, so the script can tell failure from a result.
     */
    private void callbackToAjx(String eventName, String resStr) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        EventInfo.Builder builder = new EventInfo.Builder();
        builder.setNodeId(mProperty.getNodeId());
        builder.setEventName(eventName);
        if (TextUtils.equals(eventName, EVENT_NAME_SCAN_SUCCESS_RES)) {
            int code;
            if (TextUtils.isEmpty(resStr)) {
                code = 0;
            } else {
                code = 1;
            }
            JSONObject json = assembleJson(code, resStr);
            builder.setContent(json);
        }
        EventInfo eventInfo = builder.build();
        mIAjxContext.invokeJsEvent(eventInfo);
    }

    /**
     * Null guard keeps torch calls harmless if the controller was never created.
     */
    private void closeLight() {
        if (mCameraManager == null) {
            return;
        }
        mCameraManager.disableTorch();
    }

    /**
     * Only registers callbacks; the camera starts later through bindCamera once permission allows.
     */
    private void initCamera() {
        mCameraManager = new BarcodeCameraController(mContext, mPreviewView, mScanConfig);
        mCameraManager.setResultCallback(this::onCodesDetected);
        mCameraManager.setListener(this::notifyDoubleTapGesture);
    }

    /**
     * Defaults are torch off, double-tap off, no continuous scan and autofocus on; the scan type
     * is not set here and keeps the builder's value until updateScanType.
     */
    private void initConfig() {
        ScannerSettings.Builder builder = new ScannerSettings.Builder();
        builder.setTorchEnabled(false);
        builder.setDoubleTapSupported(false);
        builder.setContinuousScan(false);
        builder.setAutoFocus(true);
        mScanConfig = builder.build();
    }

    /**
     * Inflating with attachToRoot true adds the layout's children directly to this FrameLayout,
     * which is why findViewById on this view finds them.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.multi_qr_scan_layout, this, true);
        mRelativeLayout = findViewById(R.id.rl_act_root);

        mPreviewView = findViewById(R.id.previewView);
        // FILL_CENTER scales the camera image to cover the view and crops the overflow;
        // scanSuccessTypeServer repeats that same mapping for the barcode frames.
        mPreviewView.setScaleType(PreviewView.ScaleType.FILL_CENTER);

        mViewfinderView = findViewById(R.id.viewfinderView);
        mScanResultPointView = findViewById(R.id.result_point_view);

        mScanResultPointView.setOnResultPointClickListener(new ScanResultPointView.ResultPointClickListener() {

            // A tap on a drawn point finishes the scan with that code, logged with isPoint true.
            @Override
            public void onPointClick(String resStr) {
                scanSuccess(resStr, true);
            }

            @Override
            public void onNoResult() {
                // Re-enables frame analysis and clears the overlay so live scanning resumes after
                // the user dismisses the results.
                mCameraManager.setAnalysisEnabled(true);
                mScanResultPointView.clearPoints();
                mScanResultPointView.setVisibility(GONE);

                try {
                    JSONObject json = new JSONObject();
                    json.put("action", "cancel");
                    AlcLogger.reportLogString("native", ALC_MULTI_QR_SCAN, json.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void onPointsReset() {
                // The pause event carries no payload, because only scanSuccessRes gets content in
                // callbackToAjx.
                callbackToAjx(EVENT_NAME_SCAN_MULTI_PAUSE, "");
                try {
                    JSONObject json = new JSONObject();
                    json.put("action", EVENT_NAME_SCAN_MULTI_PAUSE);
                    AlcLogger.reportLogString("native", ALC_MULTI_QR_SCAN, json.toString());
                } catch (Exception e) {
                }
            }
        });

        // Both overlays hold the same settings object, so later changes to scan type, double-tap
        // or torch made through the setters are seen by them too.
        mViewfinderView.setScanConfig(mScanConfig);
        mScanResultPointView.setScanConfig(mScanConfig);
    }

    private boolean isHasCameraPermission() {
        IPermissionService service = (IPermissionService) ServiceLookup
                .getDefaultImpl(IPermissionService.class);
        return service.hasSelfPermission(Manifest.permission.CAMERA);
    }

    /**
     * Double-tap is forwarded only after setSupportDoubleTapGesture(true), since initConfig leaves
     * it off.
     */
    private void notifyDoubleTapGesture() {
        if (mScanConfig.isSupportDoubleTapGesture()) {
            callbackToAjx(EVENT_NAME_DOUBLE_TAP_GESTURE_ACTION, "");
        }
    }

    /**
     * The overlay is shown for every detection. In type "1" all codes go to the server path;
     * otherwise exactly one code finishes immediately, and zero or several codes leave the overlay
     * waiting for a tap or dismissal.
     */
    private void onCodesDetected(Bitmap bitmap, List<Barcode> barcodes) {
        mScanResultPointView.setResult(barcodes, bitmap, new Size(mPreviewView.getWidth(), mPreviewView.getHeight()));
        mScanResultPointView.setVisibility(VISIBLE);
        if ("1".equals(mScanConfig.getScanType())) {
            scanSuccessTypeServer(bitmap, barcodes);
        } else if (barcodes != null && barcodes.size() == 1) {
            String scanCode = barcodes.get(0).getDisplayValue();
            scanSuccess(scanCode, false);
        }
    }

    private void onCameraPermissionResult(PermissionResult result) {
        // On denial the script gets scanSuccessRes with code 0 and an empty resStr; the camera
        // stays unbound and the layout hidden.
        if (!result.isAllAccept()) {
            callbackToAjx(EVENT_NAME_SCAN_SUCCESS_RES, "");
            try {
                JSONObject json = new JSONObject();
                json.put("action", "requestCameraPermission");
                json.put("value", "permission_fail");
                AlcLogger.reportLogString("native", ALC_MULTI_QR_SCAN, json.toString());
            } catch (Exception e) {
            }
            return;
        }

        // Same bind-and-show step as the already-granted branch in requestCameraPermission.
        mCameraManager.bindCamera();
        mRelativeLayout.setVisibility(VISIBLE);
    }

    private void openLight() {
        if (mCameraManager == null) {
            return;
        }
        mCameraManager.enableTorch2();
    }

    private void requestCameraPermission() {
        boolean hasCameraPermission = isHasCameraPermission();
        try {
            JSONObject json = new JSONObject();
            json.put("action", "prepareStart");
            json.put("value", hasCameraPermission);
            AlcLogger.reportLogString("native", ALC_MULTI_QR_SCAN, json.toString());
        } catch (Exception e) {
        }
        if (hasCameraPermission) {
            mCameraManager.bindCamera();
            mRelativeLayout.setVisibility(VISIBLE);
        } else {
            // With no top activity the request is skipped entirely: no event is sent and the
            // camera stays unbound.
            if (AMapAppGlobal.getTopActivity() == null) {
                return;
            }
            IPermissionService service = (IPermissionService) ServiceLookup
                    .getDefaultImpl(IPermissionService.class);
            service.requestPermission(Manifest.permission.CAMERA, result -> onCameraPermissionResult(result));
        }
    }

    /**
     * Empty results are ignored. In the server path an empty array still arrives as "[]", which is
     * non-empty, so it still finishes the scan.
     */
    private void scanSuccess(String resStr, boolean isPoint) {
        if (TextUtils.isEmpty(resStr)) {
            return;
        }
        // The torch is turned off before the camera is unbound; restartScan turns it back on from
        // the saved setting.
        closeLight();
        mViewfinderView.setVisibility(View.GONE);
        mPreviewView.setVisibility(View.GONE);
        mCameraManager.unbindCamera();
        callbackToAjx(EVENT_NAME_SCAN_SUCCESS_RES, resStr);
        try {
            JSONObject json = new JSONObject();
            json.put("action", "scanSuccessRes");
            json.put("value", resStr);
            json.put("msg", isPoint);
            AlcLogger.reportLogString("native", ALC_MULTI_QR_SCAN, json.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Maps each bounding box from bitmap pixels into this view the way FILL_CENTER does. Example:
     * a 1000x500 bitmap in a 500x500 view gives 1000*500 > 500*500, so scale = 1 and dx =
     * (500-1000)*0.5 = -250, and a box left edge of 300 lands at x = 50.
     */
    private void scanSuccessTypeServer(Bitmap bitmap, List<Barcode> barcodes) {
        JSONArray jsonArray = new JSONArray();
        Matrix mMatrix = new Matrix();
        float scale;
        float dx = 0;
        float dy = 0;
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // Uses this view's own size less padding, not the preview's size, as the target area.
        int pointWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int pointHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bmpWidth * pointHeight > pointWidth * bmpHeight) {
            scale = (float) pointHeight / (float) bmpHeight;
            dx = (pointWidth - bmpWidth * scale) * 0.5f;
        } else {
            scale = (float) pointWidth / (float) bmpWidth;
            dy = (pointHeight - bmpHeight * scale) * 0.5f;
        }
        mMatrix.setScale(scale, scale);

        for (Barcode barcode : barcodes) {
            Rect rect = barcode.getBoundingBox();
            // Codes without a box or a display value are left out of the array.
            if (barcode.getBoundingBox() != null && !TextUtils.isEmpty(barcode.getDisplayValue())) {
                try {
                    JSONObject json = new JSONObject();
                    RectF rectF = new RectF();
                    JSONObject jsonRect = new JSONObject();
                    mMatrix.mapRect(rectF, new RectF(rect));
                    float x = rectF.left + dx;
                    float y = rectF.top + dy;
                    float w = rectF.width();
                    float h = rectF.height();
                    // Frame values are converted to standard units and then truncated to int.
                    jsonRect.put("x", (int)DimensionUtils.pixelToStandardUnit(x));
                    jsonRect.put("y", (int)DimensionUtils.pixelToStandardUnit(y));
                    jsonRect.put("w", (int)DimensionUtils.pixelToStandardUnit(w));
                    jsonRect.put("h", (int)DimensionUtils.pixelToStandardUnit(h));
                    json.put("frame", jsonRect);
                    // The value is URL-encoded as UTF-8, and qrId is a fresh random UUID on each
                    // detection, so the same code gets a different id each time.
                    json.put("qrCode", URLEncoder.encode(barcode.getDisplayValue(), "UTF-8"));
                    json.put("qrId", UUID.randomUUID().toString());
                    // An exception drops only that barcode's entry; the rest of the array is still
                    // sent.
                    jsonArray.put(json);
                } catch (Exception ignored) {
                }
            }
        }
        scanSuccess(jsonArray.toString(), false);
    }

    @Override
    public void bind(AjxDomNode domNode) {
        mProperty.bind(domNode);
    }

    @Override
    public void bindStrictly(long domNodePtr) {
        mProperty.bindStrictly(domNodePtr);
    }

    /**
     * Records the torch state in the settings so that restartScan can reapply it. Rebuilding the
     * settings when they are null would reset the other settings to the initConfig defaults.
     */
    public void flashLightAction(boolean open) {
        if (mScanConfig == null) {
            initConfig();
        }
        mScanConfig.setTorchEnabled(open);
        if (open) {
            openLight();
        } else {
            closeLight();
        }
    }

    @Override
    public Object getAttribute(String key) {
        return mProperty.getAttribute(key);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    public float getSize(String key) {
        return mProperty.getSize(key);
    }

    @Override
    public Object getStyle(int key) {
        return mProperty.getStyle(key);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
    }

    @Override
    public void onNewIntent() {

    }

    /**
     * Stops the camera when the page is destroyed; the other lifecycle hooks do nothing.
     */
    @Override
    public void onPageDestroy() {
        if (mCameraManager == null) {
            return;
        }
        mCameraManager.stop();
    }

    @Override
    public void onPageResume(boolean isFirst) {

    }

    @Override
    public void onPageStop(boolean isFirst) {

    }

    /**
     * Reverses the view changes made by scanSuccess and calls start rather than bindCamera. The
     * torch is reapplied from the settings because scanSuccess switched it off.
     */
    public void restartScan() {
        if (mCameraManager == null) {
            return;
        }
        mScanResultPointView.setVisibility(GONE);
        mViewfinderView.setVisibility(VISIBLE);
        mPreviewView.setVisibility(View.VISIBLE);
        mCameraManager.start();
        if (mScanConfig.isTorchEnabled()) {
            openLight();
        } else {
            closeLight();
        }

        try {
            JSONObject json = new JSONObject();
            json.put("action", "restartScan");
            AlcLogger.reportLogString("native", ALC_MULTI_QR_SCAN, json.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void setAttribute(String key, Object value, boolean sync, boolean ignore, boolean update, boolean transform) {
        mProperty.updateAttribute(key, value, sync, ignore, update, transform);
    }

    @Override
    public void setSize(String key, float value, boolean sync, boolean ignore, boolean update, boolean transform) {
        mProperty.updateSize(key, value, sync, ignore, update, transform);
    }

    @Override
    public void setStyle(int key, int type, Object value, boolean sync, boolean ignore, boolean update, boolean transform) {
        mProperty.updateStyle(key, type, value, sync, ignore, update, transform);
    }

    /**
     * Read by notifyDoubleTapGesture on the next double-tap.
     */
    public void setSupportDoubleTapGesture(boolean supportDoubleTapGesture) {
        mScanConfig.setDoubleTapSupported(supportDoubleTapGesture);
    }

    public void setZoomCoefficient(float coefficient) {
        if (mCameraManager == null) {
            return;
        }
        // The coefficient is handed to the controller unchanged.
        mCameraManager.setClampedZoomRatio(coefficient);
    }

    public void stopScan() {
        if (mCameraManager == null) {
            return;
        }
        // Unbinds the camera but, unlike scanSuccess, leaves the views visible and sends no event.
        mCameraManager.unbindCamera();
        try {
            JSONObject json = new JSONObject();
            json.put("action", "stopScan");
            AlcLogger.reportLogString("native", ALC_MULTI_QR_SCAN, json.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void updateDiffProperty() {
        mProperty.updateDiffProperty();
    }

    public void updateScanPadding(int top, int bottom) {
        // Passes the top and bottom insets for the viewfinder's scan frame straight through.
        mViewfinderView.setScanRange(top, bottom);
    }

    public void updateScanType(String scanType) {
        // Takes effect on the next detection: "1" selects the server path, and the value is echoed
        // as scanType in the success payload.
        mScanConfig.setScanType(scanType);
    }
}
