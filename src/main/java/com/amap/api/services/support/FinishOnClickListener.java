/*
 * Click listener that finishes the camera-and-gallery page it was built with, whichever view was
 * clicked.
 */
package com.amap.api.services.support;

import android.view.View;

import com.autonavi.minimap.photograph.LaunchCameraAndGalleryPage;

public final class FinishOnClickListener implements View.OnClickListener {
    public final LaunchCameraAndGalleryPage page;

    public FinishOnClickListener(LaunchCameraAndGalleryPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        this.page.finish();
    }
}
