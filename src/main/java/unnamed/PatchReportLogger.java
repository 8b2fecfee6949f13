package unnamed;

/**
 * Reports what happens to a hot patch (service start, checks, extraction, dex optimisation,
 * result) to the app log ("native" topic, event "tinkerPatch").
 */
public final class PatchReportLogger {
    public static final String TAG = "TinkerPatch";

    private PatchReportLogger() {
    }

    private static void report(String value) {
        Logger7.logInfo(TAG, value);
        AlcLogger.reportLogString("native", "tinkerPatch", value);
    }

    public static void logServiceStart() {
        report("service start");
    }

    public static void logResult(long costMillis, boolean success) {
        report("patch " + (success ? "success" : "fail") + ", cost " + costMillis + "ms");
    }

    public static void logPackageCheckFail(int errorCode) {
        report("package check fail: " + errorCode);
    }

    public static void logVersionCheckFail() {
        report("version check fail");
    }

    public static void logTypeExtractFail(int fileType) {
        report("extract fail, type " + fileType);
    }

    public static void logInfoCorrupted() {
        report("patch info corrupted");
    }

    public static void logDexOptFail(Throwable error) {
        report("dex opt fail: " + Logger7.getStackTraceSafe(error));
    }

    public static void logException(Throwable error) {
        report("exception: " + Logger7.getStackTraceSafe(error));
    }
}
