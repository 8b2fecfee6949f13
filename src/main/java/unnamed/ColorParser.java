/*
 * Turns loosely formatted color strings into color ints. An empty value or "#00000000" gives
 * transparent, a missing '#' is added, a "0x" prefix is dropped and eight-digit values are read as
 * RRGGBBAA. Anything Color.parseColor rejects yields the caller's default.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

/**
 * 解析颜色值
 */
public class ColorParser {

    /**
     * 解析颜色值
     */
    public static int parseColor(String color, @ColorInt int defaultColor) {
        int colorR;
        if (TextUtils.isEmpty(color) || TextUtils.equals(color, "#00000000")) {
            colorR = Color.TRANSPARENT;
        } else {
            if (color.length() > 0 && color.charAt(0) != '#') {
                color = "#" + color;
            }

            // The '#' has already been added at this point, so "0xFF0000" becomes "#0xFF0000" and
            // then "#FF0000".
            if (color.length() > 2 && color.charAt(1) == '0' && color.charAt(2) == 'x') {
                color = "#" + color.substring(3);
            }
            // #RRGGBBAA 转换为 #AARRGGBB
            if (color.length() == 9 && color.charAt(0) == '#') {
                // Moves alpha to the front: "#FF000080" becomes "#80FF0000".
                color = "#" + color.substring(7) + color.substring(1, 7);
            }
            try {
                colorR = Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
                colorR = defaultColor;
            }
        }
        return colorR;
    }

    /**
     * 解析颜色值，默认黑色
     */
    public static @ColorInt int parseColorWithDefault(String color) {
        return parseColor(color, Color.BLACK);
    }
}
