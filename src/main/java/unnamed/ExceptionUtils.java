/*
 * Helpers that classify throwables as ignorable network, I/O or interruption failures and wrap any
 * other throwable in a RuntimeException.
 */
package unnamed;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ExceptionUtils {

    /**
     * Ignorable throwables are swallowed silently. Anything else, including a null argument, is
     * thrown wrapped.
     */
    public static void rethrowUnlessIgnorable(Throwable throwable) {
        if (!isIgnorable(throwable)) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Always throws; the Error is wrapped rather than rethrown as is.
     */
    public static void rethrowError(Error error) {
        throw new RuntimeException(error);
    }

    /**
     * Checks whether the exception is ignorable.
     */
    public static boolean isIgnorable(Throwable exception) {

        if (exception instanceof InterruptedException) {
            return true;
        }
        if (exception instanceof SocketException) {
            return true;
        }
        if (exception instanceof ConnectException) {
            return true;
        }
        // Any IOException subtype counts as ignorable here, so a FileNotFoundException is
        // swallowed as well.
        if (exception instanceof IOException) {
            return true;
        }
        if (exception instanceof SocketTimeoutException) {
            return true;
        }
        if (exception instanceof UnknownHostException) {
            return true;
        }

        return false;
    }

}
