package unnamed;

/**
 * Looks through a throwable and its chain of causes.
 */
public final class ThrowableUtil {
    private ThrowableUtil() {
    }

    /**
     * True when the throwable or any of its causes is of the given type. A cause that points back
     * into the chain ends the search.
     */
    public static boolean hasCause(Throwable throwable, Class<? extends Throwable> type) {
        java.util.Set<Throwable> seen = new java.util.HashSet<>();
        for (Throwable t = throwable; t != null && seen.add(t); t = t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
        }
        return false;
    }
}
