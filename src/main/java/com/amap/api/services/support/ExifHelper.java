package com.amap.api.services.support;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

/**
 * Reads the EXIF orientation of an image stream, so a decoded bitmap can be turned upright.
 */
public final class ExifHelper {
    private ExifHelper() {
    }

    /**
     * Degrees (0, 90, 180 or 270) that the image must be rotated clockwise; 0 when the stream has
     * no readable EXIF data. The stream is read from where it stands: the caller rewinds it.
     */
    public static int readRotation(InputStream stream) {
        try {
            return new ExifInterface(stream).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }
}
