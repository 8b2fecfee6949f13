package com.google.zxing.ajx3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Process-wide owner of the back camera for the scanner views: one view at a time holds it.
 */
public final class AjxCameraManager {
    private static volatile AjxCameraManager sInstance;

    private final Context appContext;
    private final boolean hasCamera;
    private Camera camera;
    private Object owner;

    private AjxCameraManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PackageManager pm = appContext.getPackageManager();
        hasCamera = pm != null && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** Called once at start; later calls keep the first context. */
    public static void init(Context context) {
        if (sInstance == null && context != null) {
            synchronized (AjxCameraManager.class) {
                if (sInstance == null) {
                    sInstance = new AjxCameraManager(context);
                }
            }
        }
    }

    /** Null until init has run. */
    public static AjxCameraManager get() {
        return sInstance;
    }

    public Context getContext() {
        return appContext;
    }

    public boolean hasCamera() {
        return hasCamera;
    }

    /**
     * Opens the back camera for the owner, or returns the camera it already holds. Null when there
     * is no camera, another owner holds it, or it cannot be opened.
     */
    public synchronized Camera open(Object who) {
        if (camera != null) {
            return owner == who ? camera : null;
        }
        if (!hasCamera) {
            return null;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        owner = camera != null ? who : null;
        return camera;
    }

    /** Releases the camera if the owner holds it. */
    public synchronized void close(Object who) {
        if (camera != null && owner == who) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
            } catch (RuntimeException ignored) {
                // the camera may already be gone
            }
            camera.release();
            camera = null;
            owner = null;
        }
    }
}
