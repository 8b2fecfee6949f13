package unnamed;

import java.io.IOException;

/**
 * Loads an image stream from the network; a response whose status is not a success ends in a
 * StateCodeException, after which the load task is tried again.
 */
public final class StreamLoader {
    private StreamLoader() {
    }

    public static class StateCodeException extends IOException {
        public final int code;

        public StateCodeException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
