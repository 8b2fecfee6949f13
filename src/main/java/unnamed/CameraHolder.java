/*
 * Keeps one shared android.hardware.Camera handle and resolves the back and front camera ids once,
 * when the singleton is built. openCamera reuses the held camera if it was opened for the
 * requested id; otherwise it releases it and opens the requested one. closeCamera and
 * releaseIfOpen release the handle and reset openedCameraId to -1.
 */
package unnamed;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;

import com.autonavi.gdtaojin.camera.ApiChecker;

/**
 * 该类用于开启或关闭摄像头
 *
 */
public class CameraHolder {

    public static CameraHolder instance;
    public final int cameraCount;
    public final CameraInfo[] cameraInfos;

    public int openedCameraId = -1;

    public int backCameraId = -1;
    public int frontCameraId = -1;
    public Camera camera;

    public CameraHolder() {
        // When this flag is true no camera is queried: the count is 1, back is 0, front is 1 and
        // cameraInfos stays null.
        if (ApiChecker.HAS_GET_CAMERA_NUMBER) {
            cameraCount = 1;
            backCameraId = 0;
            frontCameraId = 1;
            cameraInfos = null;
            return;
        }
        cameraCount = Camera.getNumberOfCameras();
        cameraInfos = new CameraInfo[cameraCount];

        for (int i = 0; i < cameraCount; i++) {
            cameraInfos[i] = new CameraInfo();
            Camera.getCameraInfo(i, cameraInfos[i]);
        }

        // Keeps the first back-facing and first front-facing index; for example facings [back,
        // front, back] give back 0 and front 1.
        for (int i = 0; i < cameraCount; ++i) {
            if (this.backCameraId == -1 && cameraInfos[i].facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                this.backCameraId = i;
            } else if (this.frontCameraId == -1
                    && cameraInfos[i].facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                this.frontCameraId = i;
            }
        }
    }

    public synchronized static CameraHolder getInstance() {
        if (instance == null) {
            instance = new CameraHolder();
        }
        return instance;
    }

    public synchronized void releaseIfOpen() {
        if (camera == null) {
            return;
        }
        closeCamera();
    }

    /**
     * A cameraId of -1 stands for backCameraId.
     */
    public synchronized Camera openCamera(int cameraId) {
        // Any open camera is released first unless openedCameraId matches the requested camera.
        if (camera != null && openedCameraId != (cameraId == -1 ? backCameraId : cameraId)) {
            camera.release();
            camera = null;
            openedCameraId = -1;
        }

        if (camera == null) {
            // When AT_LEAST_10 is false the no-argument Camera.open() is used, so the id is not
            // passed, though it is still recorded below.
            if(ApiChecker.AT_LEAST_10) {
                camera = Camera.open((cameraId == -1 ? backCameraId: cameraId));
            } else {
                camera = Camera.open();
            }

            // A null result leaves openedCameraId at -1 and is returned to the caller.
            if (camera == null) {
                return null;
            }

            // Records the requested camera, so a later openCamera for the same camera reuses it.
            openedCameraId = (cameraId == -1 ? backCameraId : cameraId);
        }
        return camera;
    }

    /**
     * Only clears the static reference; a camera held by the old instance is not released here.
     */
    public void resetInstance() {
        instance = null;
    }

    public synchronized void closeCamera() {
        if (camera == null) {
            return;
        }
        camera.release();
        camera = null;
        openedCameraId = -1;
    }
}
