package unnamed;

/**
 * The process's uncaught-exception handler while hot patching is on: the crash is reported with
 * the patch events, then handed to the handler that was there before (which ends the process).
 */
public class TinkerUncaughtHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public TinkerUncaughtHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            PatchReportLogger.logException(error);
        } catch (Throwable ignored) {
            // Reporting must never hide the crash itself.
        }
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, error);
        }
    }
}
