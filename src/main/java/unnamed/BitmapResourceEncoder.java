/*
 * Wraps an already decoded Bitmap as a resource without decoding anything: decode ignores width,
 * height and options and returns a holder around the same bitmap, and canDecode3 returns true for
 * every source.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResourceEncoder implements ResourceDecoder<Bitmap, Bitmap> {

    @Override
    public Resource<Bitmap> decode(@NonNull Bitmap source, int width, int height, @NonNull Options options) {
        return new BitmapResource(source);
    }

    @Override
    public boolean canDecode3(@NonNull Bitmap source, @NonNull Options options) {
        return true;
    }

    /**
     * Holds the bitmap for its whole lifetime and hands out that same instance from get.
     */
    public static final class BitmapResource implements Resource<Bitmap>{

        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @NonNull
        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            // Size is measured from the bitmap itself by ImageLoaderUtil, not from the requested
            // width and height.
            return ImageLoaderUtil.getBitmapByteSize(bitmap);
        }

        /**
         * Empty on purpose for this holder: the wrapped bitmap is neither recycled nor released
         * here.
         */
        @Override
        public void recycle() {
        }

    }
}
