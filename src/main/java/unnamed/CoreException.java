package unnamed;

/**
 * A request to the location service's core that cannot be built or sent, with its reason.
 */
public class CoreException extends Exception {
    public CoreException(String message) {
        super(message);
    }
}
