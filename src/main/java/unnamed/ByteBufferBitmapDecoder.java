/*
 * Decodes bitmaps from a ByteBuffer by wrapping it as an InputStream for the shared Downsampler,
 * which also decides whether a given buffer can be decoded.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final Downsampler downsampler;

    public ByteBufferBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width,
         int height, @NonNull Options options) throws IOException {
        InputStream is = ByteBufferUtil.toInputStream(source);
        // The target width, height and options reach the Downsampler unchanged.
        return downsampler.decode(is, width, height, options);
    }

    @Override
    public boolean canDecode3(@NonNull ByteBuffer source, @NonNull Options options) {
        return downsampler.canHandle(source);
    }
}
