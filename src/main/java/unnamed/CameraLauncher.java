/*
 * Starts the camera screen for a result, passing the album access, front camera and focus flags as
 * intent extras. Also sets static hooks for a capture listener and the photo folder name. Those
 * hooks are static fields shared by every launch, so set them before calling startCamera.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.gdtaojin.camera.CameraConst;
import com.valdevia.camera.CameraSourceActivity;

public class CameraLauncher {

    public interface CaptureListener {
        void onCapture();

        void onCaptureEnd();
    }

    public static void startCamera(boolean showAlbumAccess, Activity activity, int requestCode, boolean frontCamera, boolean needFocus) {
        Intent intent = new Intent(activity, CameraSourceActivity.class);
        intent.putExtra("isShowAlbumAccess", showAlbumAccess);
        intent.putExtra("frontCamera", frontCamera);
        intent.putExtra("needFocus", needFocus);
        // The outcome comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void setCaptureListener(CaptureListener captureListener) {
        CameraSettings.cameraHandler = captureListener;
    }

    public static void setFolderName(String folderName) {
        CameraConst.FOLDER_NAME = folderName;
    }
}
