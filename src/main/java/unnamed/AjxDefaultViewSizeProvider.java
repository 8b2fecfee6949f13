/*
 * Supplies fixed {width, height} sizes for named AJX views, each computed by converting a dip
 * constant to pixels and then into the standard unit of DimensionUtils. requestViewSize picks a
 * helper by key: the navbar helper reads the screen width and status bar, the switch helper uses
 * fixed dimensions, and the loading helper looks up a size by type. Any unrecognised key yields
 * {0, 0}, so callers always receive a two-element array.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.ajx3.widget.AjxViewSizeProvider;

public class AjxDefaultViewSizeProvider implements AjxViewSizeProvider.IAjxViewSizeProvider {
    public final Context context;

    public AjxDefaultViewSizeProvider(Context context) {
        this.context = context;
    }

    @Override
    public float[] requestViewSize(@NonNull String key, String loadingID) {
        switch (key) {
            case "navbar":
                return createNavbarSize();
            case "switchx":
            case "switch":
                return createSwitchSize();
            case "loading":
                // Only this branch reads loadingID; the other keys ignore it.
                return getSizeByType(loadingID);
            default:
                return new float[]{0, 0};
        }
    }

    /**
     * Width is the full screen width in pixels converted to the standard unit. Height is 48dp
     * converted the same way, plus the status bar height when the device supports an immersive
     * status bar.
     */
    public final float[] createNavbarSize() {
        final float dp = DimensionUtils.dipToPixel(48);
        final float ajxDp = DimensionUtils.pixelToStandardUnit(dp);
        boolean isImmersive = ImmersiveStatusBarUtil.isDeviceSupportImmersive();
        return new float[] {
                DimensionUtils.pixelToStandardUnit(context.getResources().getDisplayMetrics().widthPixels),
                isImmersive ? ajxDp + ImmersiveStatusBarUtil.getStatusBarHeight(context) : ajxDp
        };
    }

    /**
     * Fixed 51dp by 31dp, converted to the standard unit.
     */
    public final float[] createSwitchSize() {
        return new float[] {
                DimensionUtils.pixelToStandardUnit(DimensionUtils.dipToPixel(51)),
                DimensionUtils.pixelToStandardUnit(DimensionUtils.dipToPixel(31))
        };
    }

    /**
     * Maps a loading type to a dip pair before conversion, so "d" becomes 164dp by 56dp.
     */
    public final float[] getSizeByType(String type) {
        int width = 0, height = 0;

        // a missing type falls back to the "c" size
        if (type == null || "".equals(type)) {
            type = "c";
        }

        switch (type) {
            case "a":
                width = 72;
                height = 100;
                break;
            case "b":
                width = 25;
                height = 25;
                break;
            case "c":
            case "c2":
            case "f":
                width = 36;
                height = 36;
                break;
            case "d":
                width = 164;
                height = 56;
                break;
            case "e":
                width = height = 16;
                break;
        }


        // Every matched case sets a non-zero width, so zero here means the type matched no case.
        // For example, "z" returns {0, 0} without any conversion.
        if (width == 0) {
            return new float[] {0, 0};
        }

        return new float[] {
                DimensionUtils.pixelToStandardUnit(DimensionUtils.dipToPixel(width)),
                DimensionUtils.pixelToStandardUnit(DimensionUtils.dipToPixel(height))
        };
    }
}
