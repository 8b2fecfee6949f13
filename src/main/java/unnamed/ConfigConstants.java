/*
 * Mutable static integer settings shared process-wide, with default values.
 */
package unnamed;

public final class ConfigConstants {
    public static int formatVersion = 2;
    public static int channelCount = 1;
    public static int reserved = 0;
    public static int frameSize = 416;
}
