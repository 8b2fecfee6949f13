/*
 * Closes the camera-and-gallery page when a view is clicked, by calling finish on the page passed
 * to the constructor.
 */
package com.amap.api.services.support;

import android.view.View;

import com.autonavi.minimap.photograph.LaunchCameraAndGalleryPage;

public final class CloseClickListener implements View.OnClickListener {
    public final LaunchCameraAndGalleryPage page;

    public CloseClickListener(LaunchCameraAndGalleryPage launchCameraAndGalleryPage) {
        this.page = launchCameraAndGalleryPage;
    }

    @Override
    public final void onClick(View view) {
        this.page.finish();
    }
}
