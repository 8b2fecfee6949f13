/*
 * Tracks requests for a lifecycle. Every request sits in a weakly keyed set, and a request held
 * back while paused is also kept in a strong list. The isPaused flag decides whether a request is
 * begun at once or queued. The pause, resume, restart and clear methods each walk a snapshot of
 * the set, so removeRequest calls during the walk do not change the collection being iterated.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    public final List<Request2> pendingRequests = new ArrayList();
    /**
     * Weak keys let a request that nothing else references drop out, and pendingRequests holds
     * strong references to queued ones.
     */
    public final Set<Request2> requests = Collections.newSetFromMap(new WeakHashMap());
    public boolean isPaused;

    public void addRequest(@NonNull Request2 request) {
        this.requests.add(request);
        if (!this.isPaused) {
            request.begin();
            return;
        }
        request.clear();
        Log.isLoggable("RequestTracker", 2);
        this.pendingRequests.add(request);
    }

    /**
     * Null counts as removed and returns true; otherwise the request is cleared and true returned
     * only if it was in the set or the pending list.
     */
    public boolean removeRequest(@Nullable Request2 request) {
        if (request == null) {
            return true;
        }
        boolean z = false;
        boolean remove = this.requests.remove(request);
        boolean remove2 = this.pendingRequests.remove(request);
        if (remove || remove2) {
            z = true;
        }
        if (z) {
            request.clear();
        }
        return z;
    }

    public void clearRequests() {
        for (Request2 removeRequest : CollectionUtils.getSnapshot(this.requests)) {
            removeRequest(removeRequest);
        }
        this.pendingRequests.clear();
    }

    /**
     * Clears both running and finished requests so their resources are released, whereas
     * pauseRunningRequests only pauses running ones and leaves completed results in place.
     */
    public void pauseRequests() {
        this.isPaused = true;
        for (Request2 request : CollectionUtils.getSnapshot(this.requests)) {
            if (request.isRunning() || request.isResourceSet()) {
                request.clear();
                this.pendingRequests.add(request);
            }
        }
    }

    public void pauseRunningRequests() {
        this.isPaused = true;
        for (Request2 request : CollectionUtils.getSnapshot(this.requests)) {
            if (request.isRunning()) {
                request.pause();
                this.pendingRequests.add(request);
            }
        }
    }

    public void resumeRequests() {
        this.isPaused = false;
        for (Request2 request : CollectionUtils.getSnapshot(this.requests)) {
            // Requests that already hold a resource or are still running are left alone; the
            // pending list is then emptied because each queued request has been begun or skipped.
            if (!request.isResourceSet() && !request.isRunning()) {
                request.begin();
            }
        }
        this.pendingRequests.clear();
    }

    public void restartRequests() {
        for (Request2 request : CollectionUtils.getSnapshot(this.requests)) {
            // Completed and cancelled requests are not restarted, and while paused a cleared
            // request waits in the pending list.
            if (!request.isResourceSet() && !request.isCancelled()) {
                request.clear();
                if (!this.isPaused) {
                    request.begin();
                } else {
                    this.pendingRequests.add(request);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("{numRequests=");
        sb.append(this.requests.size());
        sb.append(", isPaused=");
        sb.append(this.isPaused);
        sb.append("}");
        return sb.toString();
    }
}
