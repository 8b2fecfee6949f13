/*
 * Decodes a ByteBuffer into a Bitmap through the platform ImageDecoder, available from API 28,
 * passing sizing and options on to ImageDecoderResource.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class SourceBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final ImageDecoderResource imageDecoder = new ImageDecoderResource();

    /**
     * Accepts every buffer, so format errors surface only from decode.
     */
    @Override
    public boolean canDecode3(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        return true;
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull ByteBuffer buffer, int width, int height, @NonNull Options options) throws IOException {
        // The requested width and height go to ImageDecoderResource along with the options.
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return imageDecoder.decode(source, width, height, options);
    }
}
