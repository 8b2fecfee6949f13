package unnamed;

/**
 * The SDK cannot work with what it was given (e.g. no SDK packages set).
 */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
