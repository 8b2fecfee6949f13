/*
 * Packs a list of camera preview frames, each held as NV21 bytes in a ByteBuffer, into a zip file
 * with one JPEG entry per frame. saveFramesAsZip walks the list in order and turns each non-null
 * buffer into a rotated bitmap through yuvToRotatedBitmap. It then hands that bitmap to
 * writeJpegEntry, which encodes it with CommonUtils2, writes the entry and recycles the bitmap. A
 * frame that yields no bitmap or no JPEG bytes is skipped without an entry.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.dtf.face.log.RecordService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BitmapZipWriter {

    /**
     * All buffers must share previewWidth and previewHeight, and orientation is the rotation in
     * degrees applied to every frame. The target file is opened for writing, so an existing file
     * there is replaced.
     */
    public static void saveFramesAsZip(ArrayList<ByteBuffer> ByteBuffers, File file, int previewWidth, int previewHeight, int orientation)
        throws IOException {
        //创建ZipOutputStream
        ZipOutputStream zos =
            new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        int frameCount = ByteBuffers.size();

        for (int i = 0; i < frameCount; ++i) {
            // The name comes from the list index, not from a count of written entries. The fourth
            // buffer always becomes frame_3.jpeg, so skipped frames leave gaps in the numbering.
            String imageName = "frame_" + i + ".jpeg";
            ByteBuffer ByteBuffer = ByteBuffers.get(i);
            if (ByteBuffer != null) {
                Bitmap bitmap = yuvToRotatedBitmap(ByteBuffer, previewWidth, previewHeight, orientation);
                if (bitmap != null && !bitmap.isRecycled()) {
                    writeJpegEntry(imageName, bitmap, zos);
                }
            }
        }

        // Closing the stream writes the zip's central directory, and the file is not a readable
        // archive until that happens.
        zos.close();
    }

    /**
     * Takes ownership of bmp. The bitmap is recycled after use even when encoding gave no bytes,
     * so the caller must not touch it afterwards.
     */
    public static void writeJpegEntry(String entryName, Bitmap bmp, ZipOutputStream zos)
        throws IOException {
        byte[] jpegBytes = CommonUtils2.bitmapToJpegBytes(bmp);
        if (jpegBytes != null && jpegBytes.length > 0) {
            ZipEntry entry = new ZipEntry(entryName);
            zos.putNextEntry(entry);
            zos.write(jpegBytes, 0, jpegBytes.length);
            zos.flush();
            zos.closeEntry();
        }
        // Any error thrown while recycling is swallowed, so freeing one frame cannot abort the
        // rest of the zip.
        if (bmp != null && !bmp.isRecycled()) {
            try {
                bmp.recycle();
            } catch (Throwable e1) {
                // ignore
            }
        }
    }

    /**
     * Converts an NV21 frame to a half-size bitmap rotated by the given degrees.
     */
    public static Bitmap yuvToRotatedBitmap(ByteBuffer frame, int width, int height,
                                            int orientation) {
        if (frame == null) {
            return null;
        }
        final int QUALITY = 60;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // array() hands over the whole backing array whatever the buffer's position, so it
            // must hold at least width*height*3/2 bytes of NV21 data. A direct buffer has no
            // accessible array and throws here, which the catch below turns into null.
            byte[] rawImage = frame.array();
            YuvImage yuvImage = new YuvImage(rawImage, ImageFormat.NV21, width, height, null);
            // The frame is encoded to an in-memory JPEG at quality 60 because BitmapFactory cannot
            // decode raw NV21 but can decode this JPEG.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), QUALITY, baos);
            byte[] jdata = baos.toByteArray();

            //  bitmap 配置
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and allocates no pixels.
            bfo.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bfo);

            // The request asks for half of each dimension, so a 1280x720 frame asks for 640x360.
            // The actual factor is whatever SampleSizeUtils returns.
            bfo.inSampleSize = SampleSizeUtils.calculateInSampleSize(bfo, bfo.outWidth / 2, bfo.outHeight / 2);
            bfo.inJustDecodeBounds = false;
            bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bfo.inPurgeable = true;
            bfo.inInputShareable = true;

            Bitmap bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bfo);
            if (bmp == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            // With 90 degrees the bounding box swaps sides, so a 640x360 bitmap becomes 360x640.
            matrix.setRotate(orientation);

            Bitmap sideRotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
            // createBitmap may return the source object itself, for example at orientation 0 with
            // the full bounds. Recycling it in that case would destroy the result, which is why
            // the identity check comes first.
            if (bmp != sideRotated && !bmp.isRecycled()) {
                bmp.recycle();
            }
            return sideRotated;
        } catch (Throwable e) {
            // Any failure, including running out of memory, is recorded and leads to null, and the
            // caller skips that frame.
            RecordService.getInstance().recordException(e);
        } finally {
            CommonUtils2.closeOutputStream(baos);
        }

        return null;
    }
}
