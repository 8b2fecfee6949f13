/*
 * Reads image metadata without decoding pixels: decodeBounds reads only the header into Options
 * and a Size, estimateBitmapBytes turns that pair into a byte estimate from the pixel config, and
 * isGif checks a six-byte signature at the stream's current position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Pair;
import android.util.Size;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class BitmapUtils {

    /**
     * 根据图片信息，估算bitmap大小
     */
    public static int estimateBitmapBytes(Size size, BitmapFactory.Options options) {
        if (size == null || options == null) {
            return 0;
        }
        // Four bytes per pixel is the fallback for ARGB_8888 and for any config the switch does
        // not list; before API 26 options.outConfig is not read and ARGB_8888 is assumed.
        int bytesPerPix = 4;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            config = options.outConfig;
        }
        switch (config) {
            case ALPHA_8:
                bytesPerPix = 1;
                break;
            case RGB_565:
                bytesPerPix = 2;
                break;
            case RGBA_F16:
                bytesPerPix = 8;
                break;
            default:
                break;
        }

        // For example, 1000 x 800 in RGB_565 gives 1000 * 800 * 2 = 1,600,000 bytes; the product
        // is computed in int.
        return size.getWidth() * size.getHeight() * bytesPerPix;
    }

    /**
     * 只解码图片边界，获取图片信息和options
     */
    public static Pair<Size, BitmapFactory.Options> decodeBounds(InputStream is) throws ImageException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills the out fields without allocating a
        // bitmap, but it still consumes bytes from the stream.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // A header that cannot be decoded leaves non-positive dimensions, so that case is reported
        // with the NOT_IMAGE code.
        if (width <= 0 || height <= 0) {
            throw new ImageException(ImageLoadError.NOT_IMAGE.code, "stream is not image or image is invalid");
        }
        return new Pair<>(new Size(width, height), options);
    }

    /**
     * 检查一个空间是否是GIF图
     */
    public static boolean isGif(com.amap.api.services.a.ImageDataInputStream stream) {
        // Stays false unless six bytes were read and they hold GIF followed by 87a or 89a; an
        // exception while reading also leaves it false.
        boolean check = false;
        try {
            byte[] head = new byte[6];
            int read = stream.read(head, 0, 6);
            if (read == 6) {
                String gif = new String(head, 0, 3, StandardCharsets.US_ASCII);
                if ("GIF".equals(gif)) {
                    String v87a = new String(head, 3, 3);
                    String v89a = new String(head, 3, 3);
                    check = "87a".equals(v87a) || "89a".equals(v89a);
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        return check;
    }

    public static class ImageException extends Exception {

        public ImageException(int code, String message) {
            super(message);
        }
    }
}
