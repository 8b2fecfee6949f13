package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * The state of the current launch: whether it is the first start task of the process, and when
 * the launch was initialised and started.
 */
public final class LaunchState {

    /**
     * True until the start task has read it once.
     */
    public static volatile boolean firstLaunch = true;

    public static volatile long initTime;

    public static volatile long startTime;

    private static volatile Context appContext;

    private LaunchState() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        initTime = SystemClock.elapsedRealtime();
    }

    public static void start(Context context) {
        if (appContext == null) {
            init(context);
        }
        startTime = SystemClock.elapsedRealtime();
    }
}
