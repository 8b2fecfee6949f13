package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.valdevia.global.AMapAppGlobal;

import java.io.InputStream;

import unnamed.ImageUtils;

/**
 * Loads pictures scaled down so that their longer side is about the target size.
 */
public final class ScaledBitmapLoader {
    private static int sampleSize(int width, int height, int size) {
        int sample = 1;
        if (size <= 0) {
            return sample;
        }
        while (Math.max(width, height) / (sample * 2) >= size) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap loadBitmapFromUri(Uri uri, int size) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = AMapAppGlobal.getApplication().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, size);
            options.inJustDecodeBounds = false;
            try (InputStream in = AMapAppGlobal.getApplication().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /** The file's picture sampled as ImageUtils.decodeSampledBitmap does it; null when it can't be had. */
    public static Bitmap loadBitmapFromFile(int size, String path) {
        if (path == null) {
            return null;
        }
        try {
            return ImageUtils.decodeSampledBitmap(path, size);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The bitmap scaled so that its longer side is the size; the same bitmap when it is no larger.
     */
    public static Bitmap scaleBitmap(int size, Bitmap bitmap) {
        return bitmap == null ? null : ImageUtils.scaleBitmap(bitmap, size);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        ImageUtils.recycleBitmap(bitmap);
    }
}
