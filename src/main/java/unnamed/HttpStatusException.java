/*
 * Exception for a failed HTTP request. The two shorter constructors chain into the full one, so
 * new HttpStatusException(404) reads "Http request failed, status code: 404". The code is kept
 * only inside the message text.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpStatusException extends IOException{
    private final static long serialVersionUID = 1;

    public HttpStatusException(int responseCode) {
        this("Http request failed", responseCode);
    }

    public HttpStatusException(String message, int responseCode) {
        this(message, responseCode, null);
    }

    public HttpStatusException(String message, int responseCode, @Nullable Throwable cause) {
        super(message + ", status code: " + responseCode, cause);
    }
}
