/*
 * Turns CameraX ImageProxy frames in YUV_420_888 into rotated Bitmaps. toBitmap packs size and
 * rotation into a Triple, convertToNv21 repacks the three planes into one NV21 array, and
 * yuvToBitmap encodes that as JPEG, decodes it and rotates it. checkUvPlanes tests whether the U
 * and V planes already hold interleaved VU data and stores the answer in a static field.
 * convertToNv21 reuses that answer when DeviceInfo2 allows, taking a bulk copy for interleaved
 * planes and a per-sample copyPlane walk otherwise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * 根据{@link ImageProxy}获取到的图像格式，转换成Bitmap
 */

public class ImageConverter {

    /**
     * Makes the non-interleaved report go out at most once per process.
     */
    public static boolean uvPlanesLogged = false;
    /**
     * -1 means not checked yet, 1 means interleaved and 0 means not interleaved.
     */
    public static int uvPlaneCheckResult = -1;

    /**
     * Converts the YUV_420_888 planes of an image to an NV21 byte buffer.
     * <p>
     * <p>To convert to NV21, U and V plane are interleaved with alternating VU values from both
     * planes.
     */
    public static ByteBuffer convertToNv21(Image.Plane[] planes, int width, int height) {
        // The Y plane takes width*height bytes, plus a quarter of that for each chroma plane. For
        // 640x480 that is 307200 + 2*76800 = 460800.
        byte[] nv21Bytes = new byte[width * height + (width * height / 4) * 2];
        boolean uvInterleaved = false;
        if (DeviceInfo2.isUvCacheEnabled() && uvPlaneCheckResult != -1) {
            uvInterleaved = uvPlaneCheckResult == 1;
        } else {
            uvInterleaved = checkUvPlanes(planes, width, height);
        }
        if (uvInterleaved) {
            planes[0].getBuffer().get(nv21Bytes, 0, width * height);

            ByteBuffer uBuffer = planes[1].getBuffer();
            ByteBuffer vBuffer = planes[2].getBuffer();

            // In interleaved storage the V buffer starts one byte before U. Taking the first V
            // byte and then the whole U run yields VU order. For 4x2, V lands at index 8 and three
            // U-buffer bytes fill indices 9 to 11.
            vBuffer.get(nv21Bytes, width * height, 1);
            uBuffer.get(nv21Bytes, width * height + 1, 2 * width * height / 4 - 1);
        } else {
            copyPlane(planes[0], width, height, nv21Bytes, 0, 1);
            // U starts one byte after V and both advance by 2, which interleaves them as VU, the
            // order NV21 expects.
            copyPlane(planes[1], width, height, nv21Bytes, width * height + 1, 2);
            copyPlane(planes[2], width, height, nv21Bytes, width * height, 2);
        }
        return ByteBuffer.wrap(nv21Bytes);
    }


    /**
     * Converts NV21 byte array to a {@link Bitmap}.
     */
    @Nullable
    public static Bitmap yuvToBitmap(ByteBuffer yuvBuffer, Triple parameters) {
        ((Buffer) yuvBuffer).rewind();
        // The copy always runs from index 0 to the limit because of the rewind above, whatever
        // position the buffer arrived with.
        int limit = yuvBuffer.limit();
        byte[] yuvBuffer2 = new byte[limit];
        yuvBuffer.get(yuvBuffer2, 0, limit);
        try {
            YuvImage yuvImage = new YuvImage(yuvBuffer2, ImageFormat.NV21, parameters.getWidth(), parameters.getHeight(), null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 80 JPEG is the intermediate form; the decoded bitmap is then rotated by the
            // frame's rotation with no flip.
            yuvImage.compressToJpeg(new Rect(0, 0, parameters.getWidth(), parameters.getHeight()),
                    80, out);
            byte[] bytes = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            out.close();
            return rotateAndFlip(bitmap, parameters.getRotationDegrees(), false, false);
        } catch (Exception e) {
            Logger7.logException(e);
            // Any failure in encoding, decoding or rotating is logged and turned into a null
            // Bitmap.
            return null;
        }
    }



    @Nullable
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @WorkerThread
    @ExperimentalGetImage
    public static Bitmap toBitmap(ImageProxy imageProxy) {
        // Width, height and rotation are captured before conversion, and the NV21 step and the
        // bitmap step both read the same dimensions.
        Triple.TripleBuilder tripleBuilder = new Triple.TripleBuilder();
        tripleBuilder.setWidth(imageProxy.getWidth());
        tripleBuilder.setHeight(imageProxy.getHeight());
        tripleBuilder.setRotationDegrees(imageProxy.getImageInfo().getRotationDegrees());
        Triple parameters = tripleBuilder.build();
        return yuvToBitmap(convertToNv21(imageProxy.getImage().getPlanes(), imageProxy.getWidth(), imageProxy.getHeight()), parameters);
    }


    /**
     * Moves V forward one byte and trims U by one byte at the end, then asks whether the two views
     * are equal. For a 4x2 frame the shifted V must have exactly 2 bytes left and match U.
     * Position and limit are restored before the result is stored in uvPlaneCheckResult.
     */
    public static boolean checkUvPlanes(Image.Plane[] planes, int width, int height) {
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int vPos = vBuffer.position();
        int uLim = uBuffer.limit();

        // Compare the V plane shifted by one against the U plane to detect interleaved VU data.
        ((Buffer) vBuffer).position(vPos + 1);
        ((Buffer) uBuffer).limit(uLim - 1);
        boolean areUAndVInterleaved =
                vBuffer.remaining() == (2 * width * height / 4) - 2
                        && vBuffer.compareTo(uBuffer) == 0;
        ((Buffer) vBuffer).position(vPos);
        ((Buffer) uBuffer).limit(uLim);

        if (areUAndVInterleaved) {
            uvPlaneCheckResult = 1;
        } else {
            uvPlaneCheckResult = 0;
        }

        // The device model is reported only on the first non-interleaved result; errors while
        // building or sending the report are ignored.
        if (!areUAndVInterleaved && !uvPlanesLogged) {
            uvPlanesLogged = true;
            try {
                JSONObject event = new JSONObject();
                event.put("action", "NOT_UV_PLANES_NV21");
                event.put("value", Build.MODEL);
                AlcLogger.reportLogString("native", "multi_qr_scan", event.toString());
            } catch (Exception e) {
                // ignore
            }
        }

        return areUAndVInterleaved;
    }

    /**
     * rotate and flip
     *
     * @param angle    rotate angle
     * @param flipX    is flip x
     * @param flipY    is flip y
     */
    public static Bitmap rotateAndFlip(Bitmap original, int angle, boolean flipX, boolean flipY) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        float scaleX = flipX ? -1 : 1;
        float scaleY = flipY ? -1 : 1;
        matrix.postScale(scaleX, scaleY);
        // With filtering on, the rotate-then-scale matrix is applied to the whole source.
        Bitmap result = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        // The source is recycled only when a distinct bitmap came back, so callers must not touch
        // the original after this call.
        if (result != original) {
            original.recycle();
        }
        return result;
    }

    /**
     * 从buffer的RowStride到上传可用的bitsPerPixels 需要考虑分辨率
     */

    public static void copyPlane(
            Image.Plane plane,
            int width,
            int height,
            byte[] output,
            int offset,
            int bytesPerPixel) {

        ByteBuffer buffer = plane.getBuffer();
        ((Buffer) buffer).rewind();

        // Rounds up, because the last row may be shorter than the stride. For example, a limit of
        // 1000 with a stride of 320 gives 4 rows.
        int numRow = (buffer.limit() + plane.getRowStride() - 1) / plane.getRowStride();

        if (numRow == 0) {
            return;
        }

        // Samples per row scale with the plane's row count. For a 640x480 frame, a Y plane with
        // 480 rows reads 640 per row, and a chroma plane with 240 rows reads 640/(480/240) = 320.
        int widthPerPixel = width / (height / numRow);
        int pos = 0;

        // position of the input data.
        int bufferPos = 0;

        // copy data
        for (int row = 0; row < numRow; row++) {
            for (int col = 0; col < widthPerPixel; col++) {
                // Input advances by the plane's pixel stride and output by bytesPerPixel. Each new
                // row restarts at the next multiple of the row stride, which skips row padding.
                output[offset] = buffer.get(bufferPos);
                offset += bytesPerPixel;
                bufferPos += plane.getPixelStride();
            }
            pos += plane.getRowStride();
            bufferPos = pos;
        }

    }
}
