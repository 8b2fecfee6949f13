/*
 * Grants the native-safe feature only when both a static switch and the detector's configuration
 * allow it, and declares a native decoder for its settings.
 */
package com.evvemex.csg.lv5.sdk.safe;

import com.megvii.liveness.DetectConfig;
import com.megvii.liveness.LivenessDetector;
import com.megvii.liveness.SessionFactory;

public class NativeSafeDataUtil {

    public static boolean enabled;

    /**
     * Returns true only when enabled is set and the DetectConfig looked up with the detector's
     * context has nativeSafeEnabled.
     */
    public static boolean isSafeEnabled() {
        DetectConfig config = SessionFactory.getDetectConfig(LivenessDetector.getInstance().context);
        return enabled && config.nativeSafeEnabled;
    }

    // Decodes the safe configuration data in native code
    public static native SafeConfigBean decodeNative(String safeLevel, String version, boolean enabled);
}
