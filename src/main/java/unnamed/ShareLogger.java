package unnamed;

/**
 * The speech engines' texts and paths under the name that the wake-up engine uses; see
 * ResultFormatter.
 */
public final class ShareLogger extends ResultFormatter {

    private ShareLogger() {
    }

    public static String getErrorMessage(int code, String action) {
        return formatResult(code, action);
    }
}
