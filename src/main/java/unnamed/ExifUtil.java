/*
 * Opens EXIF metadata for an image file path, failing with NullPointerException on a null path.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.IOException;
import java.util.Objects;

public final class ExifUtil {

    public static ExifInterface openExif(String filename) throws IOException {
        return new ExifInterface(
                Objects.requireNonNull(filename, "filename should not be null"));
    }

}
