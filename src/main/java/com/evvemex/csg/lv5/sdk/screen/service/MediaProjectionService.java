/*
 * Bound service that owns a screen-recording MediaRecorder together with its virtual display and
 * media projection. onCreate starts a background HandlerThread and its Handler. onBind returns a
 * binder that holds the service only weakly. onDestroy tears down in a fixed order: pending
 * handler work and the thread first, then the recording, whose outcome goes to the listener. After
 * that it releases the virtual display, then stops the media projection, and finally leaves the
 * foreground state.
 */
package com.evvemex.csg.lv5.sdk.screen.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.DisplayMetrics;

import com.megvii.liveness.ScreenRecordListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class MediaProjectionService extends Service {

    public static final int STATE_IDLE = 0x00;
    public DisplayMetrics metrics;
    public boolean mediaRecorderEnabled;
    public WeakReference<Activity> activityRef;
    public MediaProjectionManager projectionManager;
    public VirtualDisplay virtualDisplay;
    public MediaRecorder mediaRecorder;
    public File outputFile;
    public boolean recording;
    public ScreenRecordListener recordListener;
    public VirtualDisplay.Callback virtualDisplayCallback;
    public MediaProjection.Callback projectionCallback;
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * When true, onDestroy leaves the projection reference as it is and does not stop it again.
     */
    public boolean projectionStopped = false;
    public MediaProjection mediaProjection = null;

    @Override
    public void onCreate() {
        super.onCreate();

        handlerThread = new HandlerThread("MediaProjectionService");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        if (null != handler) {
            // A null token removes every pending callback and message, so no queued task runs
            // during teardown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (null != handlerThread) {
            // quitSafely still delivers messages already due, then ends the looper.
            handlerThread.quitSafely();
            handlerThread = null;
        }

        // Stops the recorder while its virtual display still exists; the display is released right
        // after.
        stopRecording();

        if (null != virtualDisplay) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (null != virtualDisplayCallback) {
            virtualDisplayCallback = null;
        }

        if (null != mediaProjection) {
            // Unregisters the callback before stop(), so this service's own stop does not reach
            // that callback.
            if (!projectionStopped) {
                if (null != projectionCallback) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mediaProjection.unregisterCallback(projectionCallback);
                    }
                    projectionCallback = null;
                }
                // MediaProjection exists only from Lollipop on, so both calls are guarded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mediaProjection.stop();
                }
                mediaProjection = null;
                projectionStopped = false;
            }
        }

        if (null != projectionManager) {
            projectionManager = null;
        }

        // Passing true also removes the foreground notification.
        stopForeground(true);

        super.onDestroy();
    }

    public void stopRecording() {
        if (!mediaRecorderEnabled) {
            String message = "isMediaRecorderEnable: " + mediaRecorderEnabled;
            if (null != recordListener) {
                recordListener.stopRecordFail();
            }
        }

        // Without a recorder there is nothing to stop; the listener hears of failure but stays
        // registered.
        if (null == mediaRecorder) {
            if (null != recordListener) {
                recordListener.stopRecordFail();
            }
            return;
        }
        if (!recording) {
            String message = "isMediaRecording: " + recording;
            if (null != recordListener) {
                recordListener.stopRecordFail();
            }
            return;
        }

        boolean stopped = false;
        // stop() can throw, for example when no valid data was recorded; finally still resets and
        // releases the recorder.
        try {
            mediaRecorder.stop();
            stopped = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaRecorder.reset();
            mediaRecorder.release();
        }
        mediaRecorder = null;

        // A clean stop hands the output file to the listener; a failed stop reports failure
        // instead.
        if (null != recordListener) {
            if (stopped) {
                recordListener.onSuccess(outputFile);
            } else {
                recordListener.stopRecordFail();
            }
        }
        // Clears the recording state and drops the listener, so a later recording starts from
        // nothing.
        outputFile = null;
        recording = false;
        recordListener = null;
    }

    public static class ServiceBinder extends Binder {

        /**
         * A weak reference, so a binder still held by a client does not keep a destroyed service
         * reachable.
         */
        public WeakReference<MediaProjectionService> serviceRef;

        public ServiceBinder(MediaProjectionService service) {
            serviceRef = new WeakReference<>(service);
        }
    }

}
