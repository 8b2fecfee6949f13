/*
 * Runs Runnables one at a time on a single background HandlerThread, in the order they come due.
 * The shared instance from getInstance is built once, through the holder class.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class AudioExecutor {
    /**
     * 业务处理线程
     */
    public HandlerThread thread;

    /**
     * 业务Handler
     */
    public Handler handler;

    public AudioExecutor() {
        thread = new HandlerThread("AudioExecutor");
        // The thread is started before getLooper is called, because getLooper gives no looper for
        // a thread that is not yet running.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static AudioExecutor getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final AudioExecutor INSTANCE = new AudioExecutor();

        public static AudioExecutor getInstance() {
            return INSTANCE;
        }
    }

    public void executeDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }

    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
