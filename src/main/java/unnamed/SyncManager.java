package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class SyncManager {

    public List<Request> pendingRequests;
    public List<Request> activeRequests;
    public List<Request> requests;

    private SyncManager() { }

    public static SyncManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void cancelAllActive() {
        for (Request activeRequest : getActiveRequests()) {
            activeRequest.onReset();
        }
        getActiveRequests().clear();
    }

    public void cancelAllPending() {
        for (Request pendingRequest : getPendingRequests()) {
            pendingRequest.onReset();
        }
        getPendingRequests().clear();
    }

    public final List<Request> getActiveRequests() {
        if (activeRequests == null) {
            activeRequests = new ArrayList<>();
        }
        return activeRequests;
    }

    public synchronized void addRequest(@Nullable Request request) {
        if (request == null) {
            return;
        }
        if (!getRequests().contains(request)) {
            getRequests().add(request);
        }
    }

    public final List<Request> getRequests() {
        if (requests == null) {
            requests = new ArrayList<>();
        }
        return requests;
    }

    public final List<Request> getPendingRequests() {
        if (pendingRequests == null) {
            pendingRequests = new ArrayList<>();
        }
        return pendingRequests;
    }

    public void finishRequests(boolean result) {
        for (Request request : getRequests()) {
            request.setEnabled(result);
        }
        getRequests().clear();
    }

    public void cancelRequests() {
        for (Request request : getRequests()) {
            request.onReset();
        }
        getRequests().clear();
    }

    public static class InstanceHolder {

        public static final SyncManager instance = new SyncManager();

        public static SyncManager getInstance() {
            return instance;
        }

    }

}
