package unnamed;

/**
 * Device settings of the scan camera: the largest preview side it asks for, and whether the
 * layout of a device's U and V planes, once checked, is reused for later frames (a device keeps
 * one layout).
 */
public final class DeviceInfo2 {
    /** Full-HD short side: previews stay within 1080 x 1920. */
    public static final int MAX_RESOLUTION = 1080;

    private DeviceInfo2() {
    }

    public static int getMaxResolution() {
        return MAX_RESOLUTION;
    }

    public static boolean isUvCacheEnabled() {
        return true;
    }
}
