package unnamed;

import android.util.Log;

import java.util.ArrayList;

/**
 * Collects share log entries and results, and writes them out on flush.
 */
public class ShareReporter {

    public static volatile ShareReporter instance;

    public static ShareReporter getInstance() {
        if (instance == null) {
            synchronized (ShareReporter.class) {
                if (instance == null) {
                    instance = new ShareReporter();
                }
            }
        }
        return instance;
    }

    public final ArrayList<String> pending = new ArrayList<>();

    /** A log entry of a share channel (category = share type) with its error code. */
    public synchronized void report(int category, int err, String message) {
        pending.add("log type=" + category + " code=" + err + " msg=" + message);
    }

    /** The outcome of a share: 0 success, -1 failure. */
    public synchronized void reportResult(int type, int status, String message) {
        pending.add("result type=" + type + " status=" + status + " msg=" + message);
    }

    public synchronized void flush() {
        for (String entry : pending) {
            Log.i("Share", entry);
        }
        pending.clear();
    }
}
