/*
 * Color string helpers that parse with a fallback and move a trailing alpha pair to the front.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

public class ColorUtils {
    public static int parseColorOrFallback(@NotNull String hexColor, @NotNull String fallbackColor) {
        try {
            return Color.parseColor(hexColor);
        } catch (Exception e) {
            // The fallback is parsed without a guard, so an unparsable fallback still throws.
            return Color.parseColor(fallbackColor);
        }
    }

    /**
     * 将 #RRGGBBAA 末尾的透明度移到前面，得到 #AARRGGBB
     */
    public static String convertArgbToRgba(String color) {
        // Only 9-character strings are reordered: "#11223344" becomes "#44112233". Empty, null or
        // other lengths come back unchanged.
        if (!TextUtils.isEmpty(color) && color.length() == 9) {
            String rgb = color.substring(1, 7);
            String alpha = color.substring(7);
            return "#" + alpha + rgb;
        }
        return color;
    }
}
