package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes an image stream into a bitmap no larger than needed: the bounds are read first, the
 * load's DownsampleStrategy gives the scale for the requested size, and the image is decoded with
 * the power-of-two sample size that the scale allows. The stream must support mark and reset.
 */
public final class Downsampler {
    /** Told when the bounds are read and when the bitmap is decoded. */
    public interface Callbacks {
        void onObtainBounds();

        void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) throws IOException;
    }

    private static final int MARK_LIMIT = 10 * 1024 * 1024;

    private final BitmapPool bitmapPool;

    public Downsampler(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    /** Any stream can be tried; the decode tells whether it was an image. */
    public boolean handles(@NonNull InputStream stream) {
        return true;
    }

    public boolean canHandle(@NonNull ByteBuffer buffer) {
        return true;
    }

    @Nullable
    public Resource<Bitmap> decode(@NonNull InputStream stream, int width, int height, @NonNull Options options) throws IOException {
        return decode(stream, width, height, options, null);
    }

    @Nullable
    public Resource<Bitmap> decode(@NonNull InputStream stream, int width, int height, @NonNull Options options,
                                   @Nullable Callbacks callbacks) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        stream.mark(MARK_LIMIT);
        BitmapFactory.decodeStream(stream, null, bounds);
        stream.reset();
        if (callbacks != null) {
            callbacks.onObtainBounds();
        }
        int sourceWidth = bounds.outWidth;
        int sourceHeight = bounds.outHeight;
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            return null;
        }

        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize(sourceWidth, sourceHeight,
                width > 0 ? width : sourceWidth, height > 0 ? height : sourceHeight, options);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, decode);
        if (callbacks != null) {
            callbacks.onDecodeComplete(bitmapPool, bitmap);
        }
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    private static int sampleSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, Options options) {
        DownsampleStrategy strategy = options.get(DownsampleStrategy.OPTION);
        if (strategy == null) {
            strategy = DownsampleStrategy.DEFAULT;
        }
        float scale = strategy.getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight);
        if (scale <= 0f || scale >= 1f) {
            return 1;
        }
        int factor = (int) Math.floor(1f / scale);
        // The largest power of two not above the factor, so the result stays at least as large
        // as the target.
        return Math.max(1, Integer.highestOneBit(factor));
    }
}
