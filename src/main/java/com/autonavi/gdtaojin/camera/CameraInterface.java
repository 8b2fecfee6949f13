package com.autonavi.gdtaojin.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.valdevia.camera.CameraSourceActivity;
import com.valdevia.global.AMapAppGlobal;

/**
 * Opens the camera page for a result and reads what it returns: the photo's path and the
 * orientation it was shot in.
 */
public final class CameraInterface {
    /**
     * Told when the user presses the capture button.
     */
    public interface onCaptureButtonClickListener {
    }

    public static onCaptureButtonClickListener captureListener;
    public static String pictureTag;

    private CameraInterface() {
    }

    public static void setCameraFloder(String folder) {
        CameraConst.FOLDER_NAME = folder;
    }

    public static void setOnCaptureButtonClickListener(onCaptureButtonClickListener listener) {
        captureListener = listener;
    }

    public static void showCameraActivityForResult(Activity activity, int requestCode) {
        showCameraActivityForResultWithParameter(activity, requestCode, null);
    }

    /**
     * As showCameraActivityForResult; the tag names the photo being taken.
     */
    public static void showCameraActivityForResultWithParameter(Activity activity, int requestCode, String tag) {
        pictureTag = tag;
        activity.startActivityForResult(new Intent(activity, CameraSourceActivity.class), requestCode);
    }

    /**
     * The file path of a photo: the path of a file URI, or the data column of a media URI; null
     * when it can't be told.
     */
    public static String getPicturePathByURI(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme()) || AMapAppGlobal.getApplication() == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = AMapAppGlobal.getApplication().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The orientation, in degrees, the camera page returned with the photo.
     */
    public static int getShootedOrientation(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra("shooted_orientation", 0);
    }
}
