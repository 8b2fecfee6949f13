package com.valdevia.ajx3.views.videorecord;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.OrientationEventListener;
import android.view.TextureView;

import java.io.File;
import java.io.IOException;

import unnamed.VideoRecordCallback;

/**
 * Records video from the camera into the app's cache, previewed on a texture view. The record
 * callback hears when a recording starts and gets the file path when it stops; the orientation
 * listener gets the device orientation rounded to 0, 90, 180 or 270 degrees.
 */
@SuppressWarnings("deprecation")
public class VideoRecordCameraController implements TextureView.SurfaceTextureListener {
    public final Context context;
    public final VideoRecordTextureView textureView;
    public final OrientationEventListener orientationEventListener;
    public OrientationListener orientationListener;
    public VideoRecordCallback recordCallback;
    public Camera camera;
    public MediaRecorder recorder;
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    public int orientation;
    public boolean flashEnabled;
    public String outputPath;

    public VideoRecordCameraController(Context context, VideoRecordTextureView textureView) {
        this.context = context;
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
        orientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                int rounded = ((degrees + 45) / 90 % 4) * 90;
                if (rounded != orientation) {
                    orientation = rounded;
                    if (orientationListener != null) {
                        orientationListener.onOrientation(rounded);
                    }
                }
            }
        };
    }

    public void setOrientationListener(OrientationListener listener) {
        this.orientationListener = listener;
    }

    public void setRecordCallback(VideoRecordCallback callback) {
        this.recordCallback = callback;
    }

    /** Opens the camera now if the preview surface exists, else once it does. */
    public void startCamera() {
        orientationEventListener.enable();
        if (textureView.isAvailable()) {
            openCamera(textureView.getSurfaceTexture());
        }
    }

    public final void openCamera(SurfaceTexture surface) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(findCamera(cameraFacing));
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreferredPreviewSizeForVideo();
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                textureView.setVideoSize(size.height, size.width);
            }
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(surface);
            camera.startPreview();
            applyFlash();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
        }
    }

    public static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    public void startRecording() {
        if (camera == null || recorder != null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "video_record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        outputPath = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(findCamera(cameraFacing), CamcorderProfile.QUALITY_HIGH));
            recorder.setOrientationHint(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (270 - orientation + 360) % 360 : (90 + orientation) % 360);
            recorder.setOutputFile(outputPath);
            recorder.prepare();
            recorder.start();
            if (recordCallback != null) {
                recordCallback.onStart();
            }
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        boolean saved;
        try {
            recorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            saved = false;
        }
        releaseRecorder();
        if (recordCallback != null) {
            recordCallback.onResult(saved ? outputPath : null);
        }
    }

    public void switchCamera() {
        if (recorder != null) {
            return;
        }
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        if (textureView.isAvailable()) {
            openCamera(textureView.getSurfaceTexture());
        }
    }

    public void setFlashEnabled(boolean enable) {
        flashEnabled = enable;
        applyFlash();
    }

    public final void applyFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFlashModes() != null) {
                parameters.setFlashMode(flashEnabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
        }
    }

    /** The page is hidden: a running recording is stopped and the camera let go. */
    public void pause() {
        stopRecording();
        releaseCamera();
    }

    public void release2() {
        pause();
        orientationEventListener.disable();
    }

    public final void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    public final void releaseCamera() {
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openCamera(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopRecording();
        releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public interface OrientationListener {
        void onOrientation(int orientation);
    }
}
