package com.amap.api.services.support;

import android.graphics.Bitmap;

import com.autonavi.minimap.photograph.LaunchCameraAndGalleryPage;

/**
 * Loads the photo just taken from its file, scaled to the page's size limit, and hands it to the
 * page.
 */
public final class PhotoLoadTask implements Runnable {
    public final LaunchCameraAndGalleryPage page;
    public final String path;
    public final int maxLength;

    public PhotoLoadTask(LaunchCameraAndGalleryPage page, String path, int maxLength) {
        this.page = page;
        this.path = path;
        this.maxLength = maxLength;
    }

    @Override
    public void run() {
        if (path == null) {
            return;
        }
        Bitmap bitmap = ScaledBitmapLoader.loadBitmapFromFile(maxLength, path);
        if (bitmap == null) {
            return;
        }
        Bitmap scaled = ScaledBitmapLoader.scaleBitmap(maxLength, bitmap);
        if (scaled != bitmap) {
            ScaledBitmapLoader.recycleBitmap(bitmap);
        }
        page.onBitmapLoaded(scaled);
    }
}
