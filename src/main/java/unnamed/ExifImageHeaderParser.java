/*
 * A Glide header parser that reads only the EXIF orientation, through AndroidX ExifInterface. It
 * never identifies the image type and reports UNKNOWN for both sources. The buffer overload copies
 * the remaining bytes and reuses the stream overload.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(Build.VERSION_CODES.O_MR1)
public final class ExifImageHeaderParser implements ImageHeaderParser {

    @Override
    @NonNull
    public ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    @NonNull
    public ImageType getType(@NonNull InputStream inputStream) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        ExifInterface exif = new ExifInterface(is);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        // An orientation of 0 is reported as -1, the unknown-orientation value of Glide's parser
        // interface. Every other tag value passes through, including the NORMAL default used when
        // the tag is absent.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool) throws IOException {
        // The duplicate shares content but keeps its own position, so reading here leaves the
        // caller's buffer position where it was.
        ByteBuffer buffer = byteBuffer.duplicate();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return getOrientation(new java.io.ByteArrayInputStream(bytes), byteArrayPool);
    }
}
