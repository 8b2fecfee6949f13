package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * Decodes a bitmap with the platform {@link ImageDecoder} (API 28+). With a requested width and
 * height (both above 0) the image is scaled down to fit inside them, keeping its aspect ratio; it
 * is never scaled up. Otherwise it is decoded at its own size.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public final class ImageDecoderResource {

    @Nullable
    public Resource<Bitmap> decode(@NonNull ImageDecoder.Source source, final int width, final int height,
                                   @NonNull Options options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new ImageDecoder.OnHeaderDecodedListener() {
            @Override
            public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info,
                                        @NonNull ImageDecoder.Source src) {
                // Software bitmaps, so callers may read and transform the pixels.
                decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                Size size = info.getSize();
                if (width <= 0 || height <= 0 || size.getWidth() <= 0 || size.getHeight() <= 0) {
                    return;
                }
                float scale = Math.min((float) width / size.getWidth(), (float) height / size.getHeight());
                if (scale < 1f) {
                    decoder.setTargetSize(Math.max(1, Math.round(size.getWidth() * scale)),
                            Math.max(1, Math.round(size.getHeight() * scale)));
                }
            }
        });
        return new BitmapResourceEncoder.BitmapResource(bitmap);
    }
}
