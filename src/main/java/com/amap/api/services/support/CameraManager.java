/*
 * Owns one Android camera for a scanning preview. openCamera opens or reuses it, attaches the
 * surface and configures it once; startPreview starts frames; requestPreviewFrame hands one frame
 * at a time to a decode handler. Every method is synchronized on the instance, so the camera, the
 * flags and the cached rectangles change under one lock. A centred framing rectangle is cached in
 * display pixels, either an auto-sized square or a manual width and height, and then mapped into
 * preview pixels. A size set before the first open is held and applied once the camera is
 * initialized.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    public final Context appContext;
    public final CameraConfigManager configManager;
    /**
     * Null until openCamera succeeds; startPreview and requestPreviewFrame do nothing while it is
     * null.
     */
    public Camera camera;
    public final PreviewFrameCallback previewCallback;
    /**
     * Cached framing rectangle in display pixels, built lazily by getFramingRect or replaced by
     * setManualFramingRect.
     */
    public Rect framingRect;
    public final AutoFocusCallbackHandler ambientLightManager;
    /**
     * Set on the first openCamera call; before that, setManualFramingRect only records
     * pendingWidth and pendingHeight.
     */
    public boolean initialized;
    /**
     * True only after startPreview's camera call returned without throwing.
     */
    public boolean previewing;
    public AutoFocusManager previewHelper;
    /**
     * Manual size requested before initialization; openCamera applies it when both values are
     * positive, then zeroes both.
     */
    public int pendingWidth;
    public int pendingHeight;
    /**
     * Cached mapping of framingRect into preview coordinates; cleared whenever a manual rectangle
     * replaces framingRect, so it is recomputed.
     */
    public Rect framingRectInPreview;

    public CameraManager(Application application) {
        appContext = application;
        configManager = new CameraConfigManager(application);
        previewCallback = new PreviewFrameCallback(configManager);
        ambientLightManager = new AutoFocusCallbackHandler();
    }

    /**
     * Does nothing without a camera or when already previewing. If the camera call throws, the
     * exception is dropped and previewing stays false, so a later call can retry. The
     * AutoFocusManager is created only after a successful start.
     */
    public final synchronized void startPreview() {
        Camera open = camera;
        if (open != null && !previewing) {
            try {
                open.startPreview();
                previewing = true;
                previewHelper = new AutoFocusManager(appContext, camera);
            } catch (Exception exception) {
                return;
            }
        }
    }

    /**
     * Acts only while previewing. The callback is one-shot, so each frame needs a new request; the
     * handler and request id live on the shared callback, so a newer request replaces the target
     * of an older one.
     */
    public final synchronized void requestPreviewFrame(int requestID, QRCodeDecodeHandler handler) {
        Camera open = camera;
        if (open != null && previewing) {
            PreviewFrameCallback callback = previewCallback;
            callback.handler = handler;
            callback.requestId = requestID;
            open.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * The side is five eighths of the display width, clamped to 240..675 and centred. Example:
     * width 1080 gives 675, so on a 1080x1920 display the rect is (202, 622, 877, 1297); width 320
     * gives 200, raised to 240. Returns null and caches nothing while there is no camera or
     * display size.
     */
    public final synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            Point point = configManager.displaySize;
            if (point == null) {
                return null;
            }
            int i = (point.x * 5) / 8;
            if (i < 240) {
                i = 240;
            } else if (i > 675) {
                i = 675;
            }
            int i2 = (point.x - i) / 2;
            int i3 = (point.y - i) / 2;
            framingRect = new Rect(i2, i3, i + i2, i + i3);
        }
        return framingRect;
    }

    /**
     * Scales the framing rect from display to preview pixels with the axes crossed: x uses
     * preview.y over display.x, and y uses preview.x over display.y, which fits the 90-degree
     * orientation set in openCamera. Example: display 1080x1920, preview 1280x720 and rect (202,
     * 622, 877, 1297) give (134, 414, 584, 864), with integer division truncating.
     */
    public final synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framingRect2 = getFramingRect();
            if (framingRect2 == null) {
                return null;
            }
            CameraConfigManager configurationManager = configManager;
            Point screenResolution = configurationManager.previewSize;
            Point mCameraResolution = configurationManager.displaySize;
            if (screenResolution == null || mCameraResolution == null) {
                return null;
            }
            Rect rect = new Rect(framingRect2);
            int i = rect.left;
            int i2 = screenResolution.y;
            int i3 = mCameraResolution.x;
            rect.left = (i * i2) / i3;
            rect.right = (rect.right * i2) / i3;
            int i4 = rect.top;
            int i5 = screenResolution.x;
            int i6 = mCameraResolution.y;
            rect.top = (i4 * i5) / i6;
            rect.bottom = (i5 * rect.bottom) / i6;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * After initialization, clamps each side to the display and centres the rectangle; for
     * example, 500x300 on 1080x1920 gives (290, 810, 790, 1110). Before initialization, the size
     * is only stored for openCamera to apply.
     */
    public final synchronized void setManualFramingRect(int width, int height) {
        if (initialized) {
            Point screenResolution = configManager.displaySize;
            if (width > screenResolution.x) {
                width = screenResolution.x;
            }
            if (height > screenResolution.y) {
                height = screenResolution.y;
            }
            int i = (screenResolution.x - width) / 2;
            int i2 = (screenResolution.y - height) / 2;
            framingRect = new Rect(i, i2, width + i, height + i2);
            framingRectInPreview = null;
        } else {
            pendingWidth = width;
            pendingHeight = height;
        }
    }

    /**
     * Opens the camera once and reuses it on later calls; a null result from CameraOpener becomes
     * an IOException. The preview surface and the 90-degree orientation are set on every call,
     * while the configuration read and the pending manual size happen only on the first.
     */
    public final synchronized void openCamera(SurfaceHolder holder) throws IOException {
        Camera open = camera;
        if (open == null) {
            open = CameraOpener.open();
            if (open == null) {
                throw new IOException();
            }
            camera = open;
        }
        open.setPreviewDisplay(holder);
        open.setDisplayOrientation(90);
        if (!initialized) {
            initialized = true;
            CameraConfigManager configurationManager = configManager;
            configurationManager.initFromCameraParameters(open);
            int i = pendingWidth;
            if (i > 0) {
                int i2 = pendingHeight;
                if (i2 > 0) {
                    // initialized is already true here, so this call builds the rectangle instead
                    // of storing the pending size again.
                    setManualFramingRect(i, i2);
                    pendingWidth = 0;
                    pendingHeight = 0;
                }
            }
        }
        Camera.Parameters parameters = open.getParameters();
        // Snapshot of the current parameters, taken before the desired ones are applied so they
        // can be restored if that fails.
        String flatten = parameters == null ? null : parameters.flatten();
        try {
            configManager.setDesiredCameraParameters(false, open);
        } catch (RuntimeException ignored) {
            // On failure, restores the snapshot and retries with the first argument true; a second
            // failure is ignored, and the camera keeps whatever parameters it then has. Without a
            // snapshot there is no retry.
            if (flatten != null) {
                Camera.Parameters parameters2 = open.getParameters();
                parameters2.unflatten(flatten);
                try {
                    open.setParameters(parameters2);
                    configManager.setDesiredCameraParameters(true, open);
                } catch (RuntimeException ignored1) {
                }
            }
        }
    }
}
