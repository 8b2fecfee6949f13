package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.R;
import com.autonavi.minimap.ajx3.context.AjxEventInvokeHandler;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;

/**
 * The camera of the "facescan" element: it shows the preview in a TextureView inside the element
 * and takes a frame on request ("single") or, with auto scan, every samplingFrequency seconds.
 * Each frame is cut to the clipping rect, saved and checked for faces by FaceScanHandler on the
 * DecodeThread; the saved file and the number of faces go to the page as a "didCaptureImg" event
 * of the element (named like the "didFinishCaptureImg" that ends a scan).
 */
public class FaceScanCamera implements DataSource, TextureView.SurfaceTextureListener {
    /** The clipping rect in view pixels, as FaceScanCameraProperty hands it over: left, top, right, bottom. */
    public int previewWidth;
    public int deviceRotation;
    public int rotationDegrees;
    public int previewHeight;
    /** Compression rate of the captures, 20..100. */
    public int jpegQuality = 90;

    public Context context;
    public IAjxContext ajxContext;
    public long nodeId;
    public ViewGroup container;
    /** "1" for the front camera, "0" for the back one. */
    public String cameraId = "1";
    public String autoScan = "false";
    public String cameraType = "front";
    public int samplingFrequency = 3;

    public CameraManager cameraManager;
    public DecodeThread decodeThread;
    public TextureView textureView;
    public String captureType = "";
    public boolean released;

    /** Results of the decode thread arrive here, on the main thread. */
    public final Handler scanHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (released) {
                return;
            }
            if (msg.what == R.id.decode_succeeded) {
                String path = msg.getData().getString("face_image_file_path");
                int faces = msg.getData().getInt("face_number");
                EventInfo.Builder builder = new EventInfo.Builder();
                builder.setNodeId(nodeId).setEventName("didCaptureImg")
                        .addContent("nodeID", nodeId)
                        .addContent("captureType", captureType)
                        .addContent("imgPath", path)
                        .addContent("faceNumber", faces);
                AjxEventInvokeHandler.invokeJsEventDirectOnUiThread(ajxContext, builder.build());
            }
            // Auto scan goes on after a capture, whether it succeeded or not.
            if ((msg.what == R.id.decode_succeeded || msg.what == R.id.decode_failed) && "true".equals(autoScan)) {
                scheduleAutoCapture();
            }
        }
    };

    public final Runnable autoCapture = new Runnable() {
        @Override
        public void run() {
            takePicture("auto");
        }
    };

    @Override
    public Handler getScanHandler() {
        return scanHandler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** Puts the preview into the element; the camera opens once its surface is there. */
    public void startPreview() {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        container.addView(textureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void openCamera(SurfaceTexture surface, int width, int height) {
        if (released) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        CameraConfig config = new CameraConfig(metrics.widthPixels, metrics.heightPixels, metrics.density);
        config.facing = cameraType;
        config.autoFocusEnabled = autoScan;
        // The crop: left and top, then width and height; no clipping rect takes the whole view.
        config.zoomLevel = previewWidth;
        config.rotation = deviceRotation;
        config.frameCount = rotationDegrees > 0 ? rotationDegrees - previewWidth : width;
        config.timeoutMs = previewHeight > 0 ? previewHeight - deviceRotation : height;
        config.previewHeight = jpegQuality;
        cameraManager = new CameraManager(context);
        cameraManager.cameraId = findCamera("0".equals(cameraId)
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
        try {
            cameraManager.openCamera(surface, config);
        } catch (Exception e) {
            Logger7.logException(e);
            cameraManager.closeCamera();
            return;
        }
        cameraManager.startPreview();
        decodeThread = new DecodeThread(this, config);
        decodeThread.start();
        if ("true".equals(autoScan)) {
            scheduleAutoCapture();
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
        return -1;
    }

    public void scheduleAutoCapture() {
        scanHandler.removeCallbacks(autoCapture);
        scanHandler.postDelayed(autoCapture, Math.max(samplingFrequency, 1) * 1000L);
    }

    /** Takes the next preview frame; the type goes back with the result. */
    public void takePicture(String type) {
        if (released || cameraManager == null || decodeThread == null) {
            return;
        }
        captureType = type;
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    /** Stops the preview, closes the camera, ends the decode thread and takes the preview out. */
    public void release4() {
        released = true;
        scanHandler.removeCallbacksAndMessages(null);
        if (cameraManager != null) {
            cameraManager.stopPreview();
            cameraManager.closeCamera();
        }
        if (decodeThread != null) {
            Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
            decodeThread = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        openCamera(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        if (!released && cameraManager != null) {
            cameraManager.stopPreview();
            cameraManager.closeCamera();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    public static final class Builder {
        public final FaceScanCamera camera = new FaceScanCamera();

        public Builder setContext(Context context) {
            camera.context = context;
            return this;
        }

        public Builder setAjxContext(IAjxContext ajxContext) {
            camera.ajxContext = ajxContext;
            return this;
        }

        public Builder setNodeId2(long nodeId) {
            camera.nodeId = nodeId;
            return this;
        }

        public Builder setTextureView(ViewGroup container) {
            camera.container = container;
            return this;
        }

        public Builder setCameraId(String cameraId) {
            camera.cameraId = cameraId;
            return this;
        }

        public Builder setAutoScan(String autoScan) {
            camera.autoScan = autoScan;
            return this;
        }

        public Builder setCameraType(String cameraType) {
            camera.cameraType = cameraType;
            return this;
        }

        public Builder setSamplingFrequency(int samplingFrequency) {
            camera.samplingFrequency = samplingFrequency;
            return this;
        }

        public FaceScanCamera build2() {
            return camera;
        }
    }
}
