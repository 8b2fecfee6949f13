package unnamed;

import android.hardware.Camera;

/**
 * Opens a camera by id; an id of -1 (or one the device does not have) opens the back camera, or
 * the first camera when there is no back one. Null when none can be opened.
 */
public final class CameraOpener {
    private CameraOpener() {
    }

    public static Camera open(int cameraId) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        int index = cameraId;
        if (index < 0 || index >= count) {
            index = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    index = i;
                    break;
                }
            }
        }
        try {
            return Camera.open(index);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
