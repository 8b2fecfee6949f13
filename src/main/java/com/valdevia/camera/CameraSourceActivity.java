package com.valdevia.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.Map;

import unnamed.CameraCaptureLauncher;

/**
 * Takes one photo with the device's camera app and returns it to the caller: RESULT_OK with the
 * extras "camera_pic_path" and "shooted_orientation", or RESULT_CANCELED. The caller's extras
 * "isShowAlbumAccess", "frontCamera" and "needFocus" are passed on to the capture.
 */
public class CameraSourceActivity extends Activity {
    public static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "camera");
        try {
            CameraCaptureLauncher.startCamera(dir.getAbsolutePath(),
                    intent.getBooleanExtra("isShowAlbumAccess", false), this, REQUEST_CAPTURE, null,
                    intent.getBooleanExtra("frontCamera", false), intent.getBooleanExtra("needFocus", true));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Map<String, Object> photo = resultCode == RESULT_OK ? CameraCaptureLauncher.parseCameraResult(data) : null;
        if (photo == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra("camera_pic_path", (String) photo.get("camera_pic_path"));
            result.putExtra("shooted_orientation", (Integer) photo.get("shooted_orientation"));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
