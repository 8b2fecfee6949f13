// Stand-in for the face-verification SDK's VerifyMetaHelper (its algorithm library is not to be had here): only the members the project
// calls. The request meta is left as the project filled it: the SDK's own extra fields are not added.
package faceverify;

import android.graphics.Bitmap;

import com.dtf.face.network.model.Meta;

import java.util.Map;

public class VerifyMetaHelper {
    /**
     * Blurs the bitmap with a box of the radius (in pixels); in place when reuse is set and the
     * bitmap is mutable, else on a copy.
     */
    public static Bitmap adjustBitmap(Bitmap bitmap, int radius, boolean reuse) {
        if (bitmap == null || radius < 1) {
            return bitmap;
        }
        Bitmap out = reuse && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (out == null) {
            return bitmap;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] src = new int[w * h];
        out.getPixels(src, 0, w, 0, 0, w, h);
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int c = src[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                dst[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        out.setPixels(dst, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Name of a liveness action code for the cost records; "null" for none (negative codes).
     */
    public static String getActionName(int action) {
        return action < 0 ? "null" : "action" + action;
    }

    public static void fillMetaExtras(Meta meta, Object params) {
    }

    public static void fillMeta(Meta meta, Object params) {
    }

    public static void fillCollectInfo(Map<String, Object> collectInfo, Object params) {
    }
}
