/*
 * Reports whether the running device's API level is at least Ice Cream Sandwich, or at least
 * KitKat.
 */
package unnamed;

import android.os.Build;

public class AndroidVersion {
    public static boolean isIceCreamSandwichOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
