/*
 * Supplies the GIF decoder with bitmaps and scratch arrays. Bitmaps are drawn from and returned to
 * the bitmap pool. Byte and int arrays come from the optional array pool. When no array pool was
 * given, arrays are freshly allocated on request and released arrays are simply dropped.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;

public final class GifBitmapProvider implements GifDecoder.BitmapProvider {
    public final BitmapPool bitmapPool;
    @Nullable public final ByteArrayPool arrayPool;

    public GifBitmapProvider(BitmapPool bitmapPool, @Nullable ByteArrayPool byteArrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = byteArrayPool;
    }

    @Override
    @NonNull
    public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        return this.bitmapPool.get(width, height, config);
    }

    @Override
    public void release(@NonNull Bitmap bmp) {
        this.bitmapPool.put(bmp);
    }

    @Override
    @NonNull
    public byte[] obtainByteArray(int size) {
        ByteArrayPool pool = this.arrayPool;
        // Without a pool, a request for 256 returns a new 256-byte array, which will not be reused
        // after release.
        return pool == null ? new byte[size] : pool.get(size, byte[].class);
    }

    @Override
    public void release(@NonNull byte[] bytes) {
        ByteArrayPool pool = this.arrayPool;
        // With no pool there is nowhere to return the array, so it is left for garbage collection.
        if (pool != null) {
            pool.put(bytes);
        }

    }

    @Override
    @NonNull
    public int[] obtainIntArray(int size) {
        ByteArrayPool pool = this.arrayPool;
        return pool == null ? new int[size] : pool.get(size, int[].class);
    }

    @Override
    public void release(@NonNull int[] array) {
        ByteArrayPool pool = this.arrayPool;
        if (pool != null) {
            pool.put(array);
        }

    }
}
