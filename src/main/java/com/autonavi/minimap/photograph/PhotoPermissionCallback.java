/*
 * Handles the result of a permission request for a LaunchOnlyCameraPage. If permission is refused,
 * the page closes. If it is granted, a camera starts. When the page's cameraType is "system", the
 * code builds a target photo file, stores it on the page as photoFile and fires the system capture
 * intent with request code 4096. Otherwise it passes a per-business photo directory and a callback
 * to CameraLaunchHelper. The page's cameraType, useDefaultDir, businessName and cameraParams must
 * be set before run is called.
 */
package com.autonavi.minimap.photograph;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.text.TextUtils;

import com.amap.api.services.a.CameraLaunchHelper;
import com.amap.api.services.support.CameraShotUtil;
import com.amap.bundle.blutils.PermissionUtil;
import com.amap.bundle.utils.ui.ToastHelper;

import java.io.File;

import unnamed.MediaDirUtil;

public final class PhotoPermissionCallback extends PermissionUtil.PermissionCallback {
    /**
     * The page whose fields decide how the camera starts, and which receives the chosen photoFile.
     */
    public final LaunchOnlyCameraPage page;

    public PhotoPermissionCallback(LaunchOnlyCameraPage launchOnlyCameraPage) {
        this.page = launchOnlyCameraPage;
    }

    @Override
    public final void reject() {
        // A refused permission closes the page without starting any camera.
        this.page.finish();
    }

    @Override
    public final void run() {
        LaunchOnlyCameraPage launchOnlyCameraPage = this.page;
        if (TextUtils.equals("system", launchOnlyCameraPage.cameraType)) {
            Activity activity = launchOnlyCameraPage.getActivity();
            // A page that is no longer attached has no activity to launch from, so the system
            // camera is skipped without any message.
            if (activity != null) {
                try {
                    File file = null;
                    if (launchOnlyCameraPage.useDefaultDir) {
                        file = CameraShotUtil.cameraFolder();
                    } else {
                        // Photos that do not use the default folder go in a subfolder named after
                        // businessName, under the photograph media directory, and the folder is
                        // created when absent.
                        file = new File(MediaDirUtil.getDirPath(MediaDirUtil.MediaDirType.PHOTOGRAGH) + File.separator + launchOnlyCameraPage.businessName);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }
                    // The target file is stored on the page before the launch, so the page keeps a
                    // reference to where the capture will be written.
                    launchOnlyCameraPage.photoFile = new File(file, CameraShotUtil.newPhotoName());
                    activity.startActivityForResult(CameraShotUtil.captureIntent(activity, launchOnlyCameraPage.photoFile), 4096);
                } catch (Exception e) {
                    ToastHelper.showLongToast("");
                    e.printStackTrace();
                }
            }
        } else {
            try {
                String str = MediaDirUtil.getDirPath(MediaDirUtil.MediaDirType.PHOTOGRAGH) + File.separator + launchOnlyCameraPage.businessName;
                LaunchOnlyCameraPage$3 callback = new LaunchOnlyCameraPage$3();
                // Extra camera parameters are passed, in their string form, only when the page has
                // them.
                if (launchOnlyCameraPage.cameraParams != null) {
                    CameraLaunchHelper.launchCamera(str, launchOnlyCameraPage.getActivity(), callback, launchOnlyCameraPage.cameraParams.toString());
                } else {
                    CameraLaunchHelper.launchCamera(str, launchOnlyCameraPage.getActivity(), callback);
                }
            } catch (ActivityNotFoundException unused) {
                ToastHelper.showLongToast("");
            }
        }
    }
}
