/*
 * Copies the flash state of a camera capture result into an EXIF data builder and sets no other
 * EXIF field.
 */
package unnamed;

import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.utils.ExifData;

public final class ExifDefaults {

    public static void populateExifData(CameraCaptureResult cameraCaptureResult, ExifData.Builder builder) {
        builder.setFlashState(cameraCaptureResult.getFlashState());
    }
}
