// Stand-in for the liveness-detection SDK's CameraBase (not to be had here): the base of the
// camera objects. Commands go through a handler thread of their own: 2 starts the preview,
// 3 reports the light, 4 takes a photo for the photo callback, 5 takes a photo, 6 opens the camera.
package com.megvii.liveness;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CameraBase {
    public static final int CMD_START_PREVIEW = 2;
    public static final int CMD_EV_LIGHT = 3;
    public static final int CMD_PHOTO_TO_CALLBACK = 4;
    public static final int CMD_TAKE_PHOTO = 5;
    public static final int CMD_OPEN = 6;

    /** White balance mode names and the camera's keys for them. */
    public static final Map<String, Integer> whiteBalanceValues = new HashMap<>();

    static {
        whiteBalanceValues.put("auto", 1);
        whiteBalanceValues.put("incandescent", 2);
        whiteBalanceValues.put("fluorescent", 3);
        whiteBalanceValues.put("warm-fluorescent", 4);
        whiteBalanceValues.put("daylight", 5);
        whiteBalanceValues.put("cloudy-daylight", 6);
        whiteBalanceValues.put("twilight", 7);
        whiteBalanceValues.put("shade", 8);
    }

    public String tag = getClass().getSimpleName();
    public boolean flipFrame;
    public Context context;
    public File filesDir;
    public Handler handler;
    private HandlerThread handlerThread;
    public EvLightListener evLightListener;
    public boolean exposureSupported;
    public boolean whiteBalanceSupported;
    /** Exposure index to the camera's compensation value. */
    public final Map<Integer, Integer> exposureMap = new HashMap<>();
    /** White balance index to the camera's mode index. */
    public final Map<Integer, Integer> whiteBalanceMap = new HashMap<>();
    public final List<String> whiteBalanceModes = new ArrayList<>(whiteBalanceValues.keySet());

    public void init(boolean flipFrame, Context ctx, StateListener stateListener) {
        this.flipFrame = flipFrame;
        this.context = ctx;
        if (handlerThread == null) {
            handlerThread = new HandlerThread(tag);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    onCommand(msg.what);
                }
            };
        }
    }

    /** Queues a command for the camera's thread; nothing happens before init. */
    public void sendCommand(int command) {
        if (handler != null) {
            Message.obtain(handler, command).sendToTarget();
        }
    }

    protected void onCommand(int command) {
        switch (command) {
            case CMD_START_PREVIEW:
                handleStartPreview();
                break;
            case CMD_EV_LIGHT:
            case CMD_TAKE_PHOTO:
                handleTakePhoto();
                break;
            case CMD_PHOTO_TO_CALLBACK:
                takePhotoToCallback();
                break;
            case CMD_OPEN:
                handleOpenCamera();
                break;
            default:
                break;
        }
    }

    /** A new file in the app's files folder for a photo. */
    public File createPhotoFile() {
        File dir = filesDir != null ? filesDir : (context != null ? context.getFilesDir() : null);
        return new File(dir, "liveness_" + System.currentTimeMillis() + ".jpg");
    }

    /** Exposure value from aperture f, exposure time t (s) and ISO: log2(f^2 / t) - log2(ISO / 100). */
    public double calculateEv(double f, double t, double iso) {
        return Math.log(f * f / t) / Math.log(2) - Math.log(iso / 100.0) / Math.log(2);
    }

    public void onCameraClosed() {
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
            handler = null;
        }
    }

    public abstract void setExposureIndex(int index);

    public abstract void openCamera();

    public abstract void startPreviewTexture(SurfaceTexture surfaceTexture);

    public abstract void setFrameCallback(FrameCallback callback);

    public abstract void setPreviewCallback(PreviewCallback callback);

    public abstract void setPhotoCallback(PhotoCallback callback);

    public abstract void setEvLightListener(EvLightListener listener);

    public abstract void setWhiteBalanceMode(String mode);

    public abstract CameraType getCameraType();

    public abstract void setExposureCompensation(int ev);

    public abstract int[] getExposureCompensation();

    public abstract void setWhiteBalance(int index);

    public abstract long getCameraHandle();

    public abstract void closeCamera();

    public abstract void takePhoto();

    public abstract void handleOpenCamera();

    public abstract void setFrameCallback();

    public abstract void handleStartPreview();

    public abstract void handleStopPreview();

    public abstract void takePhotoToCallback();

    public abstract void handleTakePhoto();
}
