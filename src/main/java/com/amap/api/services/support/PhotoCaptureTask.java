/*
 * Runs when the permission callback fires: it makes a new file in the camera folder, stores it on
 * the page as photoFile and opens the system camera with that file as the output, under request
 * code 12323. Any exception on the way is printed and reported to the page through
 * onCaptureFailed.
 */
package com.amap.api.services.support;

import android.content.Intent;

import com.amap.bundle.blutils.PermissionUtil;
import com.autonavi.minimap.photograph.page.PickPhotoBasePage;

import java.io.File;

public final class PhotoCaptureTask extends PermissionUtil.PermissionCallback {
    public final PickPhotoBasePage page;

    public PhotoCaptureTask(PickPhotoBasePage paramPickPhotoBasePage) {
        this.page = paramPickPhotoBasePage;
    }

    @Override
    public final void run() {
        Intent intent;
        // Without an activity no intent can be started, so the task just returns.
        if (this.page.getActivity() == null) {
            return;
        }

        try {
            File file1 = CameraShotUtil.cameraFolder();
            // Stored on the page before the launch so the page holds the target file when the
            // camera result arrives.
            this.page.photoFile = new File(file1, CameraShotUtil.newPhotoName());

            File file = this.page.photoFile;
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (PickPhotoBasePage.needGrantUriPermission())
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("output", PickPhotoBasePage.getUriForFile(file));
            this.page.startActivityForResult(intent, 12323);
        } catch (Exception e) {
            e.printStackTrace();
            this.page.onCaptureFailed();
        }

    }
}
