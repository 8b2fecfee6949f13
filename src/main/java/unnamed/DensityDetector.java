package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Tells whether the device's screen has a cutout (a notch), from the system's description of its
 * built-in display.
 */
public final class DensityDetector {
    private DensityDetector() {
    }

    /** CUTOUT when the built-in display has a cutout, else NORMAL. */
    public static RenderType detectDensity(Context context) {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        if (id == 0) {
            return RenderType.NORMAL;
        }
        String cutoutPath = system.getString(id);
        return TextUtils.isEmpty(cutoutPath) ? RenderType.NORMAL : RenderType.CUTOUT;
    }
}
