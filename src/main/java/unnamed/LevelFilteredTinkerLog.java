/*
 * Implements Tinker's log interface with one threshold shared by every instance through a static
 * field. Each level method returns early when logLevel is above its own rank. Otherwise it expands
 * the format string with String.format when arguments are given. printErrStackTrace skips the
 * threshold and appends the throwable's stack trace text to the message.
 */
package unnamed;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

public class LevelFilteredTinkerLog implements TinkerLog.TinkerLogImp {
    // 最低处理级别：0 verbose、1 debug、2 info、3 warn、4 error
    public static int logLevel;
    @Override
    public void i(String tag, String format, Object... args) {
        // With logLevel 3, i returns here while w (3 > 3 is false) and e continue; the default of
        // 0 lets every level pass.
        if (logLevel > 2) {
            return;
        }
        // Without arguments the format is kept literally, so a percent sign in it is never parsed.
        if (args != null && args.length > 0) {
            format = String.format(format, args);
        }
    }

    @Override
    public void d(String tag, String format, Object... args) {
        if (logLevel > 1) {
            return;
        }
        if (args != null && args.length > 0) {
            format = String.format(format, args);
        }
    }

    @Override
    public void e(String tag, String format, Object... args) {
        if (logLevel > 4) {
            return;
        }
        if (args != null && args.length > 0) {
            format = String.format(format, args);
        }
    }

    @Override
    public void w(String tag, String format, Object... args) {
        if (logLevel > 3) {
            return;
        }
        if (args != null && args.length > 0) {
            format = String.format(format, args);
        }
    }

    @Override
    public void v(String tag, String format, Object... args) {
        if (logLevel > 0) {
            return;
        }
        if (args != null && args.length > 0) {
            format = String.format(format, args);
        }
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        if (args != null && args.length > 0) {
            format = String.format(format, args);
        }
        // A null message becomes empty, so the stack trace follows two spaces instead of the text
        // null.
        if (format == null) {
            format = "";
        }
        format += "  " + Log.getStackTraceString(tr);


    }
}
