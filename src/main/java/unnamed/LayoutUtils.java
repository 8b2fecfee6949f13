/*
 * Small view helpers: one clips an ImageView to a rounded-rectangle outline, and the other reads
 * window size and inset values from a JSON string into two Rects converted to pixels.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.amap.api.services.support.RoundRectOutlineProvider;
import com.amap.api.services.support.DpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LayoutUtils {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRoundedCorners(ImageView img, float radius) {
        // Outline and clip-to-outline calls exist only from API 21, so older devices keep square
        // corners.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // A zero or negative radius leaves the view unclipped and its current outline provider
        // untouched.
        if (radius <= 0) {
            return;
        }
        img.setOutlineProvider(new RoundRectOutlineProvider(radius));
        img.setClipToOutline(true);
    }
    /**
     * Returns a pair of the window size rect (origin 0,0) and the inset rect, both converted by
     * DpUtils.dpToPx, or null when the JSON cannot be parsed.
     */
    public static Pair parseWindowRects(Context context, @NonNull String stringJson) {
        // The window rect keeps left and top at 0, so it carries only the window's width and
        // height.
        Rect nativeRect = new Rect();
        Rect strictRect = new Rect();
        try {
            JSONObject jsonObject = new JSONObject(stringJson);
            // optInt returns 0 for a missing or non-numeric key, so absent fields give zero edges
            // rather than an exception.
            nativeRect.right = jsonObject.optInt("windowWidth");
            nativeRect.bottom = jsonObject.optInt("windowHeight");
            strictRect.left = jsonObject.optInt("left");
            strictRect.top = jsonObject.optInt("top");
            strictRect.right = jsonObject.optInt("right");
            strictRect.bottom = jsonObject.optInt("bottom");
            // Conversion happens after all reads so every field goes through DpUtils.dpToPx exactly once.
            nativeRect.right      = DpUtils.dpToPx(context, nativeRect.right);
            nativeRect.bottom     = DpUtils.dpToPx(context, nativeRect.bottom);
            strictRect.left    = DpUtils.dpToPx(context, strictRect.left);
            strictRect.top     = DpUtils.dpToPx(context, strictRect.top);
            strictRect.right   = DpUtils.dpToPx(context, strictRect.right);
            strictRect.bottom  = DpUtils.dpToPx(context, strictRect.bottom);
            return new Pair(nativeRect, strictRect);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
