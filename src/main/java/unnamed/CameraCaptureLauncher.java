package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;

import com.amap.api.services.support.CameraShotUtil;
import com.valdevia.global.Callback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes a photo with the device camera into a file of the given folder. The caller's
 * onActivityResult gets the request code back and reads the photo through parseCameraResult.
 */
public final class CameraCaptureLauncher {

    /**
     * The file the last started capture writes to.
     */
    private static volatile String pendingPath;

    private CameraCaptureLauncher() {
    }

    /**
     * params: the page's launch parameters as JSON, handed to the camera as "launch_params".
     */
    public static void startCamera(String dir, Activity activity, int requestCode, Callback<Object> callback, String params) {
        Intent intent = buildCaptureIntent(activity, dir);
        intent.putExtra("launch_params", params);
        start(activity, intent, requestCode, callback);
    }

    public static void startCamera(String dir, boolean showAlbumAccess, Activity activity, int requestCode,
                                   Callback<Object> callback, boolean frontCamera, boolean needFocus) {
        Intent intent = buildCaptureIntent(activity, dir);
        intent.putExtra("show_album_access", showAlbumAccess);
        intent.putExtra("need_focus", needFocus);
        if (frontCamera) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        start(activity, intent, requestCode, callback);
    }

    public static void launchCapture(String dir, boolean showAlbumAccess, Activity activity, int requestCode,
                                     Callback<Object> callback, boolean frontCamera, boolean needFocus) {
        startCamera(dir, showAlbumAccess, activity, requestCode, callback, frontCamera, needFocus);
    }

    /**
     * "camera_pic_path" and "shooted_orientation" (degrees) of the photo just taken; null when
     * the capture was cancelled or wrote nothing.
     */
    public static Map<String, Object> parseCameraResult(Intent data) {
        String path = pendingPath;
        if (path == null || !new File(path).exists()) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("camera_pic_path", path);
        result.put("shooted_orientation", readOrientation(path));
        return result;
    }

    private static Intent buildCaptureIntent(Activity activity, String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File target = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        pendingPath = target.getAbsolutePath();
        return CameraShotUtil.captureIntent(activity, target);
    }

    /**
     * A device without a camera app throws ActivityNotFoundException to the caller; the callback
     * hears that the camera was started.
     */
    private static void start(Activity activity, Intent intent, int requestCode, Callback<Object> callback) {
        activity.startActivityForResult(intent, requestCode);
        if (callback != null) {
            callback.callback(pendingPath);
        }
    }

    private static int readOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
