/*
 * Stores one process-wide static boolean flag, off by default, with a setter and getter.
 */
package unnamed;

public class FeatureFlags {
    public static boolean enabled = false;

    public FeatureFlags() {
    }

    public static void setEnabled(boolean enabled) {
        FeatureFlags.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
