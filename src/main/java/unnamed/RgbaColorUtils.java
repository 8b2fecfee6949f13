/*
 * Parses colour strings that may be written alpha-last by moving the alpha pair to the front
 * before calling Color.parseColor.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class RgbaColorUtils {

    // "#RRGGBBAA" -> "#AARRGGBB"
    public static String rotateArgbToRgba(String color) {
        // Assumes a leading '#' and at least six digits after it. For example, "#11223344" becomes
        // "#44112233".
        String argb = color.substring(1);
        String prefix = "#";
        String rgb = argb.substring(0, 6);
        String a = argb.substring(6);
        return prefix + a + rgb;
    }

    @ColorInt
    public static int parseColor(@NonNull String color) {
        String argb = color;
        // Only nine-character strings are rotated. "#RRGGBB" and other forms go to
        // Color.parseColor unchanged.
        if (color.length() == 9) {
            argb = rotateArgbToRgba(color);
        }
        return Color.parseColor(argb);
    }
}
