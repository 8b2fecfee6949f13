package unnamed;

/**
 * The base of the project's own checked exceptions: a message only.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
