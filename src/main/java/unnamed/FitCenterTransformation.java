/*
 * Fits a bitmap inside the requested width and height through TransformationUtils.fitCenter,
 * taking any needed target bitmap from the pool. Because equals accepts every instance, hashCode
 * returns one constant and the disk cache key is the fixed ID_BYTES, so all instances count as the
 * same transformation for caching.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant hash so it stays consistent with equals, which treats any two instances as
        // equal.
        return 1572326941;
    }

    /**
     * 把标识字节写入摘要
     *
     * @param messageDigest 消息摘要
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
