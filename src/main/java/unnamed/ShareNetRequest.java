package unnamed;

/**
 * A request of the share network path; it is told when its connection is closed.
 */
public interface ShareNetRequest {
    void onClose();
}
