/*
 * Loads the image behind a Uri on the calling thread, scales it with the given size and hands it
 * to a crop page's view through the page's handler. Any exception instead posts a cancel of the
 * page. Both outcomes are posted, so the crop view and the page are only touched on the handler's
 * thread.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.valdevia.global.AMapAppGlobal;
import com.autonavi.minimap.photograph.CropPhotoPage;

public final class CropUriBitmapTask implements Runnable {
    public final CropPhotoPage page;
    public final int size;
    public final Uri uri;

    public CropUriBitmapTask(CropPhotoPage cropImageView, Uri uri2, int i) {
        page = cropImageView;
        uri = uri2;
        size = i;
    }

    @Override
    public final void run() {
        try {
            // The path is resolved on every SDK level but only used below Q; from Q on the Uri is
            // read directly.
            String resolvePath = UriResolver.resolvePath(AMapAppGlobal.getApplication(), uri);
            Bitmap bitmapFromMediaUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bitmapFromMediaUri = ScaledBitmapLoader.loadBitmapFromUri(uri, size);
            } else {
                bitmapFromMediaUri = ScaledBitmapLoader.loadBitmapFromFile(size, resolvePath);
            }
            // A null bitmap returns quietly: nothing is posted, so the page is neither filled nor
            // cancelled.
            if (bitmapFromMediaUri == null) {
                return;
            }
            final Bitmap scaleBitmap = ScaledBitmapLoader.scaleBitmap(size, bitmapFromMediaUri);
            // scaleBitmap can hand back its input; the source is recycled only when a different
            // bitmap came back, so the posted bitmap is never the recycled one.
            if (scaleBitmap != bitmapFromMediaUri) {
                ScaledBitmapLoader.recycleBitmap(bitmapFromMediaUri);
            }
            page.handler.post(new Runnable() {
                @Override
                public final void run() {
                    page.cropView.setCropBitmap(scaleBitmap);
                }
            });
        } catch (Throwable th) {
            page.handler.post(new Runnable() {
                @Override
                public final void run() {
                    page.cancelPage();
                }
            });
        }
    }
}
