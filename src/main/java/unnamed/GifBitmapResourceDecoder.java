/*
 * Turns a GifDecoder into a Bitmap resource: canDecode3 accepts every input, and decode ignores
 * the requested width and height, taking the decoder's next frame and wrapping it with the bitmap
 * pool.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;

public final class GifBitmapResourceDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    public final BitmapPool bitmapPool;

    @Override
    public boolean canDecode3(@NonNull GifDecoder gifDecoder, @NonNull Options options) {
        return true;
    }

    public GifBitmapResourceDecoder(BitmapPool bitmapPool2) {
        this.bitmapPool = bitmapPool2;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull GifDecoder gifDecoder, int i, int i2, @NonNull Options options) {
        return BitmapResource.obtain(gifDecoder.getNextFrame(), this.bitmapPool);
    }
}
