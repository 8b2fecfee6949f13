/*
 * A process-wide holder for ControlCallback objects, kept in three lists that are created on first
 * use. getInstance always returns the single instance created by InstanceHolder. addRequest queues
 * a callback only once. finishRequests, which setLoggedIn calls, passes a flag to each queued
 * callback through setEnabled and then empties the queue. Each cancel method calls onReset on
 * every callback in its own list and then clears that list.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class SyncManager {

    public List<ControlCallback> pendingRequests;
    public List<ControlCallback> activeRequests;
    public List<ControlCallback> requests;

    /**
     * The private constructor means the only instance is the one held by InstanceHolder.
     */
    private SyncManager() { }

    public static SyncManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void cancelAllActive() {
        for (ControlCallback activeRequest : getActiveRequests()) {
            activeRequest.onReset();
        }
        getActiveRequests().clear();
    }

    public void cancelAllPending() {
        for (ControlCallback pendingRequest : getPendingRequests()) {
            pendingRequest.onReset();
        }
        getPendingRequests().clear();
    }

    public final List<ControlCallback> getActiveRequests() {
        if (activeRequests == null) {
            activeRequests = new ArrayList<>();
        }
        return activeRequests;
    }

    /**
     * A null request is ignored. A request that is already queued, judged by equals, is not added
     * a second time.
     */
    public synchronized void addRequest(@Nullable ControlCallback request) {
        if (request == null) {
            return;
        }
        if (!getRequests().contains(request)) {
            getRequests().add(request);
        }
    }

    public final List<ControlCallback> getRequests() {
        if (requests == null) {
            requests = new ArrayList<>();
        }
        return requests;
    }

    public final List<ControlCallback> getPendingRequests() {
        if (pendingRequests == null) {
            pendingRequests = new ArrayList<>();
        }
        return pendingRequests;
    }

    public void finishRequests(boolean result) {
        // Every queued callback receives the same flag, and the queue is cleared afterwards so
        // that no callback is notified twice.
        for (ControlCallback request : getRequests()) {
            request.setEnabled(result);
        }
        getRequests().clear();
    }

    /** On login the requests that wait for it are enabled (on logout disabled) and let go. */
    public void setLoggedIn(boolean loggedIn) {
        finishRequests(loggedIn);
    }

    public void cancelRequests() {
        // Only the list filled by addRequest is reset here; the active and pending lists are left
        // untouched.
        for (ControlCallback request : getRequests()) {
            request.onReset();
        }
        getRequests().clear();
    }

    public static class InstanceHolder {

        /**
         * The JVM creates this when the holder class is first initialized, which happens on the
         * first getInstance call and happens only once.
         */
        public static final SyncManager instance = new SyncManager();

        public static SyncManager getInstance() {
            return instance;
        }

    }

}
