/*
 * Wraps a legacy android.hardware.Camera so that each call is skipped while no camera is open, and
 * most failures are logged instead of thrown. The camera comes from CameraHolder, so
 * initCameraHelper must run before openCamera; without it, openCamera returns null and opens
 * nothing. A typical order is open, setPreviewDisplay and setParameters, startPreview, focus or
 * takePicture, then release. release frees the device through the holder and clears the field, so
 * later calls become no-ops.
 */
package unnamed;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.autonavi.gdtaojin.camera.ApiChecker;

public class CameraController {
    /**
     * Set only by initCameraHelper. While it is null, openCamera refuses to open and release falls
     * back to the shared CameraHolder instance.
     */
    public CameraHolder cameraHelper;
    /**
     * Null whenever no camera is open, and the camera calls below check it first.
     */
    public Camera camera;

    public CameraController() {
        this.cameraHelper = null;
    }

    public void startPreview() {
        if (this.camera == null) {
            return;
        }

        try {
            this.camera.startPreview();
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    public void setDisplayOrientation(int rotation) {
        if (this.camera == null) {
            return;
        }

        // The display orientation is applied only on API 8 and later; on older releases the call
        // is silently skipped.
        if (ApiChecker.AT_LEAST_8) {
            try {
                this.camera.setDisplayOrientation(rotation);
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (this.camera == null) {
            return;
        }

        // This call has no try block, so a RuntimeException from the camera reaches the caller.
        this.camera.autoFocus(callback);
    }

    @TargetApi(value = 16)
    public void setAutoFocusMoveCallback(Camera.AutoFocusMoveCallback callback) {
        if (this.camera == null) {
            return;
        }

        if (ApiChecker.HAS_AUTO_FOCUS_MOVE_CALLBACK) {
            this.camera.setAutoFocusMoveCallback(callback);
        }
    }

    public void release() {
        if (this.cameraHelper != null) {
            this.cameraHelper.releaseIfOpen();
        } else {
            CameraHolder.getInstance().releaseIfOpen();
        }

        this.camera = null;
    }

    public void initCameraHelper() {
        this.cameraHelper = CameraHolder.getInstance();
    }

    public Camera.Parameters getParameters() {
        if (this.camera == null) {
            return null;
        }

        return this.camera.getParameters();
    }

    public void closeHelper() {
        if(this.cameraHelper != null) {
            this.cameraHelper.resetInstance();
        }
    }

    public void cancelAutoFocus() {
        if (this.camera == null) {
            return;
        }

        try {
            this.camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            Logger7.logException(e);
        }
    }

    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (this.camera == null) {
            return;
        }

        try {
            this.camera.takePicture(shutter, raw, jpeg);
        } catch (Exception e) {
            Logger7.logException(e);
        }

    }

    public Camera openCamera(int cameraId) {
        if (this.cameraHelper != null) {
            try {
                // If opening throws, the exception is logged and the field keeps its previous
                // value, which is what gets returned.
                this.camera = this.cameraHelper.openCamera(cameraId);
            } catch (Exception e) {
                Logger7.logException(e);
            }
            return this.camera;
        }
        return null;
    }

    public void setParameters(Camera.Parameters parameters) {
        if (this.camera == null) {
            return;
        }

        try {
            this.camera.setParameters(parameters);
        }
        catch(Exception e) {
            Logger7.logException(e);
        }
    }

    public void stopPreview() {
        if (this.camera == null) {
            return;
        }

        // Like autoFocus, exceptions from stopPreview propagate to the caller.
        this.camera.stopPreview();
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        if (this.camera == null) {
            return;
        }

        try {
            this.camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }
}
