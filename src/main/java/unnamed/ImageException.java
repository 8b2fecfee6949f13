package unnamed;

import java.io.IOException;

/**
 * An image load failure with its ImageLoadError code.
 */
public class ImageException extends IOException {

    public final int code;

    public ImageException(int code) {
        this(code, "image error " + code);
    }

    public ImageException(int code, String message) {
        super(message);
        this.code = code;
    }
}
