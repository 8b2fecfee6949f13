package unnamed;

import org.json.JSONException;

/**
 * Keeps JSON errors of a script answer from failing the action: they are logged, anything else is
 * thrown on.
 */
public final class ErrorUtil {
    private ErrorUtil() {
    }

    public static void rethrowUnlessIgnorable(Exception e) {
        if (e instanceof JSONException) {
            Logger7.logException(e);
            return;
        }
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new IllegalStateException(e);
    }
}
