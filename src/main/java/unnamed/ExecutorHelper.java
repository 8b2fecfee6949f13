package unnamed;

import android.os.HandlerThread;

/**
 * Creates and ends the handler threads that the thread managers run their looper work on.
 */
public final class ExecutorHelper {
    private ExecutorHelper() {
    }

    /** A started handler thread of that name, so its looper can be used at once. */
    public static HandlerThread createHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /** Lets the queued messages finish, then ends the thread; null is ignored. */
    public static void releaseHandlerThread(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
