/*
 * Runs a primary request and, only if it fails, a second request in its place, and reports to an
 * optional parent coordinator as a single request. Each child's progress is tracked in firstState
 * and nextState, which are read and changed only while holding requestLock. The caller supplies
 * that lock, so it may be shared with the parent. setRequests must be called before any other
 * method, because begin, clear, isComplete and the failure path call the children directly. Calls
 * to the parent happen while the lock is held.
 */
package unnamed;

public final class FallbackRequestCoordinator implements RequestCoordinator, Request2 {
    @androidx.annotation.Nullable
    public final RequestCoordinator parent;
    /**
     * Lock supplied by the creator; every state read and change below synchronizes on it.
     */
    public final Object requestLock;
    /**
     * isEquivalentTo reads these children without taking requestLock.
     */
    public volatile Request2 first;
    public volatile Request2 next;

    /**
     * Both states start CLEARED, so isCancelled is true until begin or a failure starts a child.
     */
    @androidx.annotation.GuardedBy("requestLock")
    public RequestCoordinator.RequestState firstState = RequestCoordinator.RequestState.CLEARED;

    @androidx.annotation.GuardedBy("requestLock")
    public RequestCoordinator.RequestState nextState = RequestCoordinator.RequestState.CLEARED;

    public FallbackRequestCoordinator(Object requestLock, @androidx.annotation.Nullable RequestCoordinator parent) {
        this.requestLock = requestLock;
        this.parent = parent;
    }

    /**
     * Assigns without locking; call it before begin, since the other methods dereference both
     * children.
     */
    public void setRequests(Request2 first, Request2 next) {
        this.first = first;
        this.next = next;
    }

    @Override
    public void begin() {
        Object obj = this.requestLock;
        synchronized (obj) {
            RequestCoordinator.RequestState firstState2 = this.firstState;
            RequestCoordinator.RequestState requestState = RequestCoordinator.RequestState.RUNNING;
            // Only the primary is started here, and a repeated begin while it is RUNNING does
            // nothing. Any other state, including SUCCESS or FAILED, starts it again; the fallback
            // is started from onRequestFailed.
            if (firstState2 != requestState) {
                this.firstState = requestState;
                this.first.begin();
            }
        }
    }

    @Override
    public void pause() {
        Object obj = this.requestLock;
        synchronized (obj) {
            RequestCoordinator.RequestState firstState2 = this.firstState;
            RequestCoordinator.RequestState requestState = RequestCoordinator.RequestState.RUNNING;
            // Only children marked RUNNING are paused, so a child that finished or never started
            // keeps its state.
            if (firstState2 == requestState) {
                this.firstState = RequestCoordinator.RequestState.PAUSED;
                this.first.pause();
            }
            if (this.nextState == requestState) {
                this.nextState = RequestCoordinator.RequestState.PAUSED;
                this.next.pause();
            }
        }
    }

    @Override
    public void clear() {
        Object obj = this.requestLock;
        synchronized (obj) {
            RequestCoordinator.RequestState clearedState = RequestCoordinator.RequestState.CLEARED;
            // The primary is cleared unconditionally, even when already CLEARED; the fallback only
            // when it is not CLEARED yet.
            this.firstState = clearedState;
            this.first.clear();
            if (this.nextState != clearedState) {
                this.nextState = clearedState;
                this.next.clear();
            }
        }
    }

    @Override
    public boolean isRunning() {
        boolean z;
        Object obj = this.requestLock;
        synchronized (obj) {
            // True if either child is RUNNING, for example after the primary failed and the
            // fallback was started.
            z = this.firstState == RequestCoordinator.RequestState.RUNNING || this.nextState == RequestCoordinator.RequestState.RUNNING;
        }
        return z;
    }

    @Override
    public boolean isComplete() {
        boolean z;
        Object obj = this.requestLock;
        synchronized (obj) {
            // Asks the children themselves rather than the tracked states.
            z = this.first.isComplete() || this.next.isComplete();
        }
        return z;
    }

    @Override
    public boolean isResourceSet() {
        boolean z;
        Object obj = this.requestLock;
        synchronized (obj) {
            z = this.firstState == RequestCoordinator.RequestState.SUCCESS || this.nextState == RequestCoordinator.RequestState.SUCCESS;
        }
        return z;
    }

    @Override
    public boolean isCancelled() {
        boolean z;
        Object obj = this.requestLock;
        synchronized (obj) {
            // Cancelled only when both are CLEARED; a FAILED, PAUSED or SUCCESS child makes this
            // false.
            z = this.firstState == RequestCoordinator.RequestState.CLEARED && this.nextState == RequestCoordinator.RequestState.CLEARED;
        }
        return z;
    }

    @Override
    public void onRequestSucceeded(Request2 request) {
        Object obj = this.requestLock;
        synchronized (obj) {
            // A request matching neither child records no state but is still reported to the
            // parent as this coordinator's success.
            if (request.equals(this.first)) {
                this.firstState = RequestCoordinator.RequestState.SUCCESS;
            } else if (request.equals(this.next)) {
                this.nextState = RequestCoordinator.RequestState.SUCCESS;
            }
            if (this.parent != null) {
                this.parent.onRequestSucceeded(this);
            }
        }
    }

    @Override
    public void onRequestFailed(Request2 request) {
        Object obj = this.requestLock;
        synchronized (obj) {
            // A fallback failure ends the chain and goes to the parent; a failure of any other
            // request, even one matching neither child, is treated as the primary failing.
            if (request.equals(this.next)) {
                this.nextState = RequestCoordinator.RequestState.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestFailed(this);
                    return;
                }
                return;
            }
            // the first request failed, so the next one is started in its place
            this.firstState = RequestCoordinator.RequestState.FAILED;
            // If the fallback is already RUNNING it is not begun a second time.
            if (this.nextState != RequestCoordinator.RequestState.RUNNING) {
                this.nextState = RequestCoordinator.RequestState.RUNNING;
                this.next.begin();
            }
        }
    }

    @Override
    public boolean canSetImage(Request2 request) {
        boolean z;
        Object obj = this.requestLock;
        synchronized (obj) {
            // Allowed only when the parent, if any, allows this coordinator and the request is the
            // primary, or the fallback after the primary FAILED.
            if (!parentCanSetImage() || !isPrimaryOrFailedNext(request)) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public boolean canNotifyStatus(Request2 request) {
        boolean z;
        Object obj = this.requestLock;
        synchronized (obj) {
            // Same rule as canSetImage, using the parent's status check.
            if (!parentCanNotifyStatus() || !isPrimaryOrFailedNext(request)) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public boolean canNotifyRequest(Request2 request) {
        boolean z;
        Object obj = this.requestLock;
        synchronized (obj) {
            if (!parentCanNotifyRequest() || !isPrimaryOrFailedNext(request)) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public RequestCoordinator getRoot() {
        Object obj = this.requestLock;
        synchronized (obj) {
            // Walks up the parent chain; a coordinator without a parent is its own root.
            return this.parent != null ? this.parent.getRoot() : this;
        }
    }

    @Override
    public boolean isEquivalentTo(Request2 request) {
        // Equivalent only to another coordinator whose primary and fallback are each equivalent,
        // pairwise in order.
        if (!(request instanceof FallbackRequestCoordinator)) {
            return false;
        }
        FallbackRequestCoordinator other = (FallbackRequestCoordinator) request;
        if (!this.first.isEquivalentTo(other.first) || !this.next.isEquivalentTo(other.next)) {
            return false;
        }
        return true;
    }

    @androidx.annotation.GuardedBy("requestLock")
    public final boolean parentCanSetImage() {
        // Without a parent, permission is granted.
        return this.parent == null || this.parent.canSetImage(this);
    }

    @androidx.annotation.GuardedBy("requestLock")
    public final boolean parentCanNotifyStatus() {
        return this.parent == null || this.parent.canNotifyStatus(this);
    }

    @androidx.annotation.GuardedBy("requestLock")
    public final boolean parentCanNotifyRequest() {
        return this.parent == null || this.parent.canNotifyRequest(this);
    }

    @androidx.annotation.GuardedBy("requestLock")
    public final boolean isPrimaryOrFailedNext(Request2 request) {
        // The primary always qualifies, and the fallback only once firstState is FAILED. While the
        // primary runs or has succeeded, the fallback is refused. Example: firstState FAILED and
        // request equal to next gives true.
        if (request.equals(this.first)) {
            return true;
        }
        if (this.firstState != RequestCoordinator.RequestState.FAILED || !request.equals(this.next)) {
            return false;
        }
        return true;
    }
}
