package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers of the photo, scan and share pages: decoding, scaling, saving and encoding.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Only the size of the image: outWidth and outHeight, no pixels.
     */
    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the longer side at least
     * maxLength; null when the file can't be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int maxLength) {
        BitmapFactory.Options options = decodeBounds(path);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (maxLength > 0 && longer / (sample * 2) >= maxLength) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales so that the longer side is maxLength; a bitmap that is already small enough comes back
     * as the same instance.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxLength) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxLength <= 0 || longer <= maxLength) {
            return bitmap;
        }
        float scale = maxLength / (float) longer;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * A new jpg name made from the source file's name and the time, e.g. "photo_1700000000000.jpg".
     */
    public static String generateTempFileName(String sourcePath) {
        String name = new File(sourcePath).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name + "_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Saves as jpg (quality 100) into dir; the saved file's path, or null when writing fails.
     */
    public static String saveBitmap(String dir, Bitmap bitmap, String fileName) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        return saveJpegWithQuality(bitmap, file.getAbsolutePath(), 100) ? file.getAbsolutePath() : null;
    }

    public static boolean saveJpeg(Bitmap bitmap, String path) {
        return saveJpegWithQuality(bitmap, path, 100);
    }

    public static boolean saveJpegWithQuality(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Logger7.logException(e);
            return false;
        }
    }

    /**
     * Base64 (no line breaks) of length bytes from offset; a length of 0 reads to the end. Null
     * when the file can't be read.
     */
    public static String readFileToBase64(String path, long offset, long length) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long size = file.length() - offset;
            if (length > 0 && length < size) {
                size = length;
            }
            byte[] data = new byte[(int) Math.max(0, size)];
            file.seek(offset);
            file.readFully(data);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException e) {
            Logger7.logException(e);
            return null;
        }
    }

    public static byte[] fetchUrlBytes(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Adds the bitmap to the device's pictures as a jpg.
     */
    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Logger7.logException(e);
            return false;
        }
    }

    public static Bitmap toBitmap(ImageProxy imageProxy) {
        return ImageConverter.toBitmap(imageProxy);
    }

    /**
     * A rounded rectangle of the colour at the given alpha (0-255).
     */
    public static Drawable createRoundRectDrawable(int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(24f);
        drawable.setColor(color);
        drawable.setAlpha(alpha);
        return drawable;
    }

    /**
     * Shows pressed while touched, normal otherwise.
     */
    public static Drawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
