/*
 * Static logging front end that filters messages by a numeric severity and forwards survivors to a
 * pluggable printer. Each logging method checks isLoggable with its own fixed severity (verbose 2,
 * debug 3, info 4, warn 5, error and wtf 6), then reads the static printer once into a local and
 * drops the message if no printer is set.
 */
package unnamed;

@SuppressWarnings("unused") // NOSONAR
public class NetworkLog {
    /**
     * Minimum severity that passes isLoggable; the default 6 lets only error and wtf through,
     * while lowering it to 2 enables every level.
     */
    public static int level = 6;
    public static LogPrinter printer;

    public static void wtf(String tag, String msg) {
        if (!isLoggable(6)) {
            return;
        }

        LogPrinter printer = NetworkLog.printer;
        if (printer != null) {
            printer.wtf(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (!isLoggable(6)) {
            return;
        }

        LogPrinter printer = NetworkLog.printer;
        if (printer != null) {
            printer.e(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (!isLoggable(5)) {
            return;
        }

        LogPrinter printer = NetworkLog.printer;
        if (printer != null) {
            printer.w(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (!isLoggable(4)) {
            return;
        }

        LogPrinter printer = NetworkLog.printer;
        if (printer != null) {
            printer.i(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (!isLoggable(2)) {
            return;
        }

        LogPrinter printer = NetworkLog.printer;
        if (printer != null) {
            printer.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (!isLoggable(3)) {
            return;
        }

        LogPrinter printer = NetworkLog.printer;
        if (printer != null) {
            printer.d(tag, msg);
        }
    }

    /**
     * A message passes when its severity is at least the threshold: with level 5, warn (5) passes
     * and info (4) is dropped.
     */
    public static boolean isLoggable(int level) {
        return level >= NetworkLog.level;
    }

    public interface LogPrinter {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);

        void wtf(String tag, String msg);
    }
}
