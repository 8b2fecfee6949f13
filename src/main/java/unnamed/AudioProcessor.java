package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the recorded audio that {@link SensorDataHandler} caches to the registered listeners, in
 * full: the samples, their count, the start and end time and the audio id.
 */
public class AudioProcessor {
    private final List<AudioDataListener> listeners = new CopyOnWriteArrayList<>();

    /** A null listener or one already added is ignored. */
    public void addListener(AudioDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void process(short[] data, int len, long startTime, long endTime, int audioId) {
        for (AudioDataListener listener : listeners) {
            listener.onPcmData(data, len, startTime, endTime, audioId);
        }
    }
}
