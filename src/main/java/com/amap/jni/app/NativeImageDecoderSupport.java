/*
 * Decodes compressed image bytes with BitmapFactory into NativeBitmap objects marked for
 * recycling, so NativeBitmap.recycle frees them. Undecodable data yields a null Bitmap, which the
 * wrapper reports as -1 sizes and null pixels.
 */
package com.amap.jni.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * @brief Image decoder for native layer
 */
public class NativeImageDecoderSupport {
    /**
     * Reads only the first size bytes of buffer, starting at offset 0.
     */
    public NativeBitmap decodeFromBuffer(final byte[] buffer, final int size) {
        final Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, size);
        return new NativeBitmap(bitmap, true);
    }

    public NativeBitmap decodeWithParams(final byte[] buffer, final int size, int desireWidth, int desireHeight, PixelFormat pixelFormat) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = desireWidth;
        options.outHeight = desireHeight;
        int option = pixelFormat.ordinal();
        // todo: use option pixel format
        final Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, size, options);
        return new NativeBitmap(bitmap, true);
    }
}
