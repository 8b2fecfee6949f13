package unnamed;

public class DebugFlags {

    /**
     * Non-volatile statics; a change from another thread may not be seen immediately.
     */
    public static boolean debugEnabled = false;

    public static boolean verbose;

    /** Set once SdkHelper.init has read the flags. */
    public static boolean inited;

}
