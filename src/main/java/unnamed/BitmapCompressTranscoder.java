/*
 * Turns a bitmap resource into a byte-array resource. It compresses the bitmap in memory with a
 * fixed format and quality, then recycles the source resource.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

public class BitmapCompressTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapCompressTranscoder() {
        // With no arguments, the bitmap is compressed as JPEG at quality 100.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapCompressTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Override
    @Nullable
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        toTranscode.get().compress(this.compressFormat, this.quality, os);
        // Recycling comes only after compress has finished, because the bitmap must still be
        // readable while it is written to the stream.
        toTranscode.recycle();

        return new ByteArrayResource(os.toByteArray());
    }
}
