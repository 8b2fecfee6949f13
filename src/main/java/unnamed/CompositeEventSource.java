/*
 * An abstract audio event source that is also a task listener and forwards each start, progress
 * and error callback it gets to every listener it has registered. It also holds a level, an index
 * and a delay, which callers set and read with plain accessors. Listeners can only be added here;
 * the set keeps each one once.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class CompositeEventSource extends AudioEventSource implements TaskListener {

    public double level;
    /**
     * Defaults to 2; no setter exists, so only subclasses or direct field writes change it.
     */
    public long delay = 2;
    public int index;
    /**
     * Copy-on-write, so each forwarding loop walks a snapshot, and a listener added during a
     * callback does not break the loop. Set semantics drop duplicates by equals.
     */
    public CopyOnWriteArraySet<TaskListener> listeners = new CopyOnWriteArraySet<>();

    public void setLevel(double level) {
        this.level = level;
    }

    @Override
    public void onProgress(int progress) {
        // With no listeners the callback is dropped; the same guard appears in onError and
        // onStart.
        if (listeners.isEmpty()) {
            return;
        }
        for (TaskListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void onError(ErrorCodeException e) {
        if (listeners.isEmpty()) {
            return;
        }
        for (TaskListener listener : listeners) {
            listener.onError(e);
        }
    }

    public double getLevel() {
        return level;
    }

    public long getDelay() {
        return delay;
    }

    @Override
    public void onStart() {
        if (listeners.isEmpty()) {
            return;
        }
        for (TaskListener listener : listeners) {
            listener.onStart();
        }
    }

    /**
     * Returns false for null and for a listener already in the set, and true only when it was
     * newly added.
     */
    public boolean addListener(TaskListener listener) {
        if (listener != null) {
            return listeners.add(listener);
        }
        return false;
    }
}
