/*
 * Keeps a lazily created singleton that stores the latest share result and passes it to every
 * registered non-null listener when report is called.
 */
package unnamed;

import java.util.ArrayList;

public class ShareTracker {

    public static volatile ShareTracker instance = null;

    public static ShareTracker getInstance() {
        // The volatile field and the second check inside the lock ensure that only one instance is
        // ever created.
        if (instance == null) {
            synchronized (ShareTracker.class) {
                if (instance == null) {
                    instance = new ShareTracker();
                }
            }
        }
        return instance;
    }

    public ArrayList<CompletionListener> listeners = new ArrayList<>();

    public void clearListeners() {
        listeners.clear();
    }

    public void notifyComplete(int resultCode, String errorMsg) {
        for (int i = 0; i < listeners.size(); i++) {
            CompletionListener listener = listeners.get(i);
            // Null entries in the list are skipped.
            if (listener != null) {
                listener.onComplete(resultCode, errorMsg);
            }
        }
    }

    public int lastCode;
    public String lastMsg;

    /** Keeps the latest share result until report hands it to the listeners. */
    public void recordResult(int resultCode, String errorMsg) {
        lastCode = resultCode;
        lastMsg = errorMsg;
    }

    public void report() {
        // Called before any recordResult, this sends code 0 and a null message, which are the
        // fields' default values.
        notifyComplete(lastCode, lastMsg);
    }
}
