package unnamed;

// Logging stubs; every method is a no-op.
public final class NoopDebugLog {
    public static void resetLog() {
    }

    public static void logWithArgs(String str, Object obj, Object obj2, Object obj3) {
    }

    public static void logWithArg(String str, Object obj) {
    }

    public static void logMessage(String msg) {
    }
}
