package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.autonavi.minimap.photograph.LaunchCameraAndGalleryPage;
import com.valdevia.global.AMapAppGlobal;

/**
 * Loads the image picked from the gallery, scaled to the page's size limit, and hands it to the
 * page; the page keeps the image's file path.
 */
public final class GalleryImageLoadTask implements Runnable {
    public final LaunchCameraAndGalleryPage page;
    public final Uri uri;
    public final int maxLength;

    public GalleryImageLoadTask(LaunchCameraAndGalleryPage page, Uri uri, int maxLength) {
        this.page = page;
        this.uri = uri;
        this.maxLength = maxLength;
    }

    @Override
    public void run() {
        page.picPath = UriResolver.resolvePath(AMapAppGlobal.getApplication(), uri);
        Bitmap bitmap;
        // From API 29 the image is read through its Uri; before, through its file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bitmap = ScaledBitmapLoader.loadBitmapFromUri(uri, maxLength);
        } else {
            if (page.picPath == null) {
                return;
            }
            bitmap = ScaledBitmapLoader.loadBitmapFromFile(maxLength, page.picPath);
        }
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
