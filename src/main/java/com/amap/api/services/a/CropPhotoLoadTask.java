/*
 * Decodes an image file at the given sample size on whatever thread runs this task, then scales it
 * down. The result is posted to the crop page's handler, so the crop view receives it on that
 * handler's thread. A failed decode posts nothing.
 */
package com.amap.api.services.a;

import android.graphics.Bitmap;

import com.autonavi.minimap.photograph.CropPhotoPage;

public final class CropPhotoLoadTask implements Runnable {

    public final CropPhotoPage page;
    public final String path;
    public final int sampleSize;

    public CropPhotoLoadTask(CropPhotoPage page, String path, int sampleSize) {
        this.page = page;
        this.path = path;
        this.sampleSize = sampleSize;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapFileHelper.decodeFile(sampleSize, path);
        if (bitmap == null) {
            return;
        }

        final Bitmap scaled = BitmapFileHelper.scaleDown(sampleSize, bitmap);
        // Only a replaced bitmap is recycled: if scaleDown returned the same object, recycling it
        // would destroy the image about to be shown.
        if (scaled != bitmap) {
            BitmapFileHelper.recycle(bitmap);
        }

        page.handler.post(new Runnable() {
            @Override
            public final void run() {
                page.cropView.setCropBitmap(scaled);
            }
        });
    }
}
