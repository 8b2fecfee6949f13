package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the text data of the security sensors (its id, its type and its time) to the registered
 * callbacks.
 */
public class DataSink {
    private final List<ResultCallback3> callbacks = new CopyOnWriteArrayList<>();

    /** A null callback or one already added is ignored. */
    public void addCallback(ResultCallback3 callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void reportText(String dataId, String dataType, long timestamp) {
        for (ResultCallback3 callback : callbacks) {
            callback.report(dataId, dataType, timestamp);
        }
    }
}
