package unnamed;

/**
 * Decides for the requests it holds which of them may set the image and report, and hears how
 * each ends.
 */
public interface RequestCoordinator {
    /** Where one held request is. */
    enum RequestState {
        RUNNING,
        PAUSED,
        CLEARED,
        SUCCESS,
        FAILED
    }

    boolean canSetImage(Request2 request);

    boolean canNotifyStatus(Request2 request);

    boolean canNotifyRequest(Request2 request);

    void onRequestSucceeded(Request2 request);

    void onRequestFailed(Request2 request);

    /** The top coordinator of the chain this one is in. */
    RequestCoordinator getRoot();
}
