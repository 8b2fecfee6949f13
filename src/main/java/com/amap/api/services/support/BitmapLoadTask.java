/*
 * Loads an image picked by Uri, scales it to targetSize and hands it to the gallery page. run
 * resolves the Uri to a file path, which it stores in the page's imagePath. It then decodes a
 * bitmap from the Uri or from that path, depending on the Android version. It downscales the
 * result with ScaledBitmapLoader and passes it to LaunchOnlyGalleryPage.showBitmap.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.valdevia.global.AMapAppGlobal;
import com.autonavi.minimap.photograph.LaunchOnlyGalleryPage;

public final class BitmapLoadTask implements Runnable {
    public final Uri uri;
    public final LaunchOnlyGalleryPage page;
    public final int targetSize;

    public BitmapLoadTask(LaunchOnlyGalleryPage launchOnlyGalleryPage, Uri uri, int i) {
        this.page = launchOnlyGalleryPage;
        this.uri = uri;
        this.targetSize = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap bitmap;
        // The path is stored on the page on every API level, but only the pre-Q branch uses it as
        // the decode source.
        this.page.imagePath = UriResolver.resolvePath(AMapAppGlobal.getApplication(), this.uri);
        Uri uri = this.uri;
        // On Android 10 (Q) and later the bitmap is decoded from the Uri; before that, an
        // unresolvable path ends the task with nothing shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bitmap = ScaledBitmapLoader.loadBitmapFromUri(uri, this.targetSize);
        } else {
            String str = this.page.imagePath;
            if (str == null) {
                return;
            }
            bitmap = ScaledBitmapLoader.loadBitmapFromFile(this.targetSize, str);
        }
        // A failed decode returns without calling showBitmap.
        if (bitmap == null) {
            return;
        }
        bitmap.getWidth();
        bitmap.getHeight();
        Bitmap scaleBitmap = ScaledBitmapLoader.scaleBitmap(this.targetSize, bitmap);
        // scaleBitmap can return its input unchanged; only a distinct copy lets the source be
        // recycled, since recycling the same instance would recycle the bitmap about to be shown.
        if (scaleBitmap != bitmap) {
            ScaledBitmapLoader.recycleBitmap(bitmap);
        }
        scaleBitmap.getWidth();
        scaleBitmap.getHeight();
        LaunchOnlyGalleryPage.showBitmap(this.page, scaleBitmap);
    }
}
