/*
 * Relays a permission result to a video recording page: granting calls the page's
 * onPermissionGranted, while rejection passes SELECT_NOPERMISSION to the page through the static
 * notifySelectStatus.
 */
package com.amap.api.services.support;

import com.amap.bundle.blutils.PermissionUtil;
import com.amap.media.camera.SelectStatus;
import com.autonavi.minimap.photograph.VideoRecordPage;

public final class VideoRecordPermissionCallback extends PermissionUtil.PermissionCallback {
    public final VideoRecordPage page;

    public VideoRecordPermissionCallback(VideoRecordPage videoRecordPage) {
        this.page = videoRecordPage;
    }

    @Override
    public final void run() {
        this.page.onPermissionGranted();
    }

    @Override
    public final void reject() {
        VideoRecordPage.notifySelectStatus(this.page, SelectStatus.SELECT_NOPERMISSION);
    }
}
