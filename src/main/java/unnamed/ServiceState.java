/*
 * Holds a shared task queue and one ForwardingLogger per channel name. getLogger creates each
 * channel's logger on first request and hands it the queue, so every channel feeds the same queue.
 * clear empties both the channel map and the queue, and getChannels returns a copy of the current
 * loggers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class ServiceState implements PageState {
    public final LinkedBlockingQueue<RequestState> taskQueue;
    public volatile boolean shutdown = false;
    public final Map<String, ForwardingLogger> sessions = new ConcurrentHashMap<>();

    public ServiceState() {
        taskQueue = new LinkedBlockingQueue<>();
    }

    public LinkedBlockingQueue<RequestState> getTaskQueue() {
        return this.taskQueue;
    }

    public void clear() {
        sessions.clear();
        taskQueue.clear();
    }

    @Override
    public synchronized Logger6 getLogger(String channelName) {
        ForwardingLogger channel = sessions.get(channelName);
        if (null == channel) {
            // The shutdown flag's current value is passed as an argument when the logger is
            // created.
            channel = new ForwardingLogger(channelName, taskQueue, shutdown);
            sessions.put(channelName, channel);
        }
        return channel;
    }

    public List<ForwardingLogger> getChannels() {
        // A new list, so callers may iterate or change it without touching the live map.
        return new ArrayList<>(sessions.values());
    }

    public void shutdown() {
        shutdown = true;
    }
}
