package unnamed;

/**
 * A failed image load with the error code that the error report carries.
 */
public class ImageLoadException extends Exception {

    public final int errorCode;

    public ImageLoadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ImageLoadException{errorCode=" + errorCode + ", message=" + getMessage() + '}';
    }
}
