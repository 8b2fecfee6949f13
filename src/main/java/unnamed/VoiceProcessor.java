package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the ASR sample audio that {@link SensorDataHandler} receives to the registered listeners.
 */
public class VoiceProcessor {
    private final List<RecordListener> listeners = new CopyOnWriteArrayList<>();

    /** A null listener or one already added is ignored. */
    public void addListener(RecordListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void process(short[] data, int len, long startTime, long endTime, int audioId, String dataId, String extra) {
        for (RecordListener listener : listeners) {
            listener.onRecord(data, len, startTime, endTime, audioId, dataId, extra);
        }
    }
}
