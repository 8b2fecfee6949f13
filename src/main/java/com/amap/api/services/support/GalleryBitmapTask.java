/*
 * Runnable that resolves the page's image URI to a file path with the application context, stores
 * it in page.imagePath, then passes the held object, cast to Bitmap, to the page's static ready
 * callback.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;

import com.valdevia.global.AMapAppGlobal;
import com.autonavi.minimap.photograph.LaunchOnlyGalleryPage;

public final class GalleryBitmapTask implements Runnable {

    public final LaunchOnlyGalleryPage page;
    public final Object bitmap;

    public GalleryBitmapTask(LaunchOnlyGalleryPage page, Object bitmap) {
        this.page = page;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        page.imagePath = UriResolver.resolve(AMapAppGlobal.getApplication(), page.imageUri);
        LaunchOnlyGalleryPage.onBitmapReady(page, (Bitmap) bitmap);
    }
}
