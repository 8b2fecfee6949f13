package unnamed;

/**
 * A failed image download, with the code of its ImageLoadError.
 */
public class DownloadException extends RuntimeException {

    public final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }
}
