/*
 * Image loader for the AJX runtime that fetches images asynchronously through the ImImageLoader
 * singleton. loadImage with a callback and preLoadImage both call fetchImage and ignore the view
 * and context. fetchImage trims the URL, sets realUrl and imageSize on the PictureParams, and
 * starts the load. ImageLoadCallback passes the bitmap, GIF or failure back to the caller's
 * ImageCallback, while the byte-array loadImage returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AbstractAjxLoader;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.ajx3.util.ImageSizeUtils;

import pl.droidsonroids.gif.GifDrawable;

public class AjxFetcherImageLoader extends AbstractAjxLoader {

    public AjxFetcherImageLoader(Context context) {
        // Passes an empty SparseArray with initial capacity zero to the base loader.
        super(context, new SparseArray<>(0));
    }

    @Override
    public void loadImage(@Nullable View view, @Nullable IAjxContext iAjxContext, @NonNull PictureParams pictureParams, @NonNull ImageCallback imageCallback) {
        fetchImage(pictureParams, imageCallback);
    }

    @Override
    public byte[] loadImage(@NonNull PictureParams pictureParams) {
        return null;
    }

    @Override
    public void preLoadImage(@NonNull PictureParams pictureParams, @NonNull ImageCallback imageCallback) {
        fetchImage(pictureParams, imageCallback);
    }

    @Override
    public String processingPath(@NonNull PictureParams originalParams) {
        // Returns the URL unchanged, still holding the leading characters that fetchImage drops.
        return originalParams.url;
    }

    @Override
    public float[] readImageSize(@NonNull PictureParams pictureParams) {
        // Width and height stay zero; the third slot uses the same getImageSizeByName(null) value
        // that fetchImage writes into imageSize.
        float[] sizes = new float[3];
        sizes[0] = 0F;
        sizes[1] = 0F;
        sizes[2] = ImageSizeUtils.getImageSizeByName(null);
        return sizes;
    }

    /**
     * Adapts ImImageLoader's listener to the AJX ImageCallback; each event is forwarded only when
     * callback is non-null.
     */
    public static class ImageLoadCallback implements ImageLoadListener {

        public ImageCallback callback;

        public ImageLoadCallback(ImageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoadFailed(IMException exception) {
            ImageCallback imageCallback = callback;
            if (imageCallback != null) {
                // The exception is not passed on, so the caller learns only that loading failed.
                imageCallback.onBitmapFailed(null);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            ImageCallback imageCallback = callback;
            if (imageCallback != null) {
                imageCallback.onBitmapLoaded(bitmap);
            }
        }

        @Override
        public void onGifLoaded(GifDrawable gifDrawable) {
            ImageCallback imageCallback = callback;
            if (imageCallback != null) {
                imageCallback.onGifLoaded(gifDrawable);
            }
        }
    }

    public final void fetchImage(@NonNull PictureParams pictureParams, @NonNull ImageCallback imageCallback) {
        // Drops the first three characters, so url must be non-null and at least three characters
        // long or substring throws; for "xyzabc", realUrl becomes "abc".
        String url = pictureParams.url.substring(3);
        pictureParams.realUrl = url;
        int requestedImageSize = ImageSizeUtils.getImageSizeByName(null);
        pictureParams.imageSize = requestedImageSize;
        ImImageLoader.getInstance().loadImage(url, new ImageLoadCallback(imageCallback));
    }
}
