/*
 * Static logging facade. Every level method and alias funnels into logWithLevel. That method drops
 * a message unless its level rank is at least minLevel and logging is enabled. Otherwise it packs
 * the message, fixed group and source tags, and the level letter into a JSON string, and hands
 * that to the IAlcService found through ServiceLookup. logException skips this path and goes
 * straight to Logger7.
 */
package unnamed;

import com.valdevia.android.alc.api.IAlcService;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ImLog {

    /**
     * Read once when the class initializes, so the app context must be resolvable before ImLog is
     * first used, and later config changes are not seen.
     */
    public static final boolean debugEnabled = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().isDebug();
    public static final AtomicBoolean logEnabled = new AtomicBoolean(true);
    /**
     * The default 3 is the rank of "e", so only error and fatal pass. For example, warn has rank
     * 2, and 2 < 3, so it is dropped.
     */
    public static final AtomicInteger minLevel = new AtomicInteger(3);

    public static void logWithLevel(String tag, String msg, String level) {
        if (levelValue(level) >= minLevel.get() && logEnabled.get()) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("msg", msg);
                jsonObj.put("group", "paas.im");
                jsonObj.put("from", "IMLogUtil.log");
                jsonObj.put("level", level);
            } catch (Exception e) {
                Logger7.logException(e);
            }
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog(tag, jsonObj.toString());
        }
    }

    /**
     * Ranks run from d=0 to f=4; any unknown letter also ranks 0, the same as debug.
     */
    public static int levelValue(String level) {
        switch (level) {
            case "d":
                return 0;
            case "i":
                return 1;
            case "w":
                return 2;
            case "e":
                return 3;
            case "f":
                return 4;
            default:
                return 0;
        }
    }

    public static void debug(String tag, String msg) {
        logWithLevel(tag, msg, "d");
    }

    public static void info(String tag, String msg) {
        logWithLevel(tag, msg, "i");
    }

    public static void warn(String tag, String msg) {
        logWithLevel(tag, msg, "w");
    }

    public static void error(String tag, String msg) {
        logWithLevel(tag, msg, "e");
    }

    public static void fatal(String tag, String msg) {
        logWithLevel(tag, msg, "f");
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * Exceptions go to the app log with their stack trace.
     */
    public static void logException(Throwable e) {
        Logger7.logException(e);
    }

    public static void logWarn(String tag, String msg) {
        warn(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        warn(tag, msg);
    }
}
