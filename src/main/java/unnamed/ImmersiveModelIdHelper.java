package unnamed;

/**
 * Turns the decimal model id of an immersive render ("12345") into the number the engine uses.
 */
public final class ImmersiveModelIdHelper {

    private ImmersiveModelIdHelper() {
    }

    /**
     * The digits as a number; 0 when there are none or a character is not a digit.
     */
    public static long parseModelId(char[] id) {
        if (id == null || id.length == 0) {
            return 0L;
        }
        long value = 0L;
        for (char c : id) {
            if (c < '0' || c > '9') {
                return 0L;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    public static long toModelId(char[] id) {
        return parseModelId(id);
    }
}
