package unnamed;

import java.io.IOException;

/**
 * The network side of image loading: its failures.
 */
public final class HttpImageLoader {

    private HttpImageLoader() {
    }

    /**
     * An image could not be fetched over HTTP. {@code cacheOnly} tells that the request was only
     * allowed to use the HTTP cache; a 504 then just means "not cached".
     */
    public static class HttpLoadFailException extends IOException {
        public final boolean cacheOnly;
        public final int responseCode;

        public HttpLoadFailException(String message, boolean cacheOnly, int responseCode) {
            super(message + " " + responseCode);
            this.cacheOnly = cacheOnly;
            this.responseCode = responseCode;
        }
    }
}
