/*
 * A Tinker patch reporter that keeps the default reporting for every patch event and then sends a
 * short summary of each to PatchReportLogger. Each override calls super first, so the default
 * handling has already run even if the logging call fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

public class TinkerPatchReporter extends DefaultPatchReporter {

    public TinkerPatchReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchDexOptFail(File file, List<File> list, Throwable throwable) {
        super.onPatchDexOptFail(file, list, throwable);
        // Only the throwable is logged; the patch file and dex file list go to the default
        // reporter alone.
        PatchReportLogger.logDexOptFail(throwable);
    }

    @Override
    public void onPatchException(File file, Throwable throwable) {
        super.onPatchException(file, throwable);
        PatchReportLogger.logException(throwable);
    }

    @Override
    public void onPatchInfoCorrupted(File file, String s, String s2) {
        super.onPatchInfoCorrupted(file, s, s2);
        // Nothing about the corrupted info is passed on; only the fact that the event happened is
        // logged.
        PatchReportLogger.logInfoCorrupted();
    }

    @Override
    public void onPatchPackageCheckFail(File file, int i) {
        super.onPatchPackageCheckFail(file, i);
        // Only the failure code is passed on, not the file.
        PatchReportLogger.logPackageCheckFail(i);
    }

    @Override
    public void onPatchResult(File file, boolean b, long l) {
        super.onPatchResult(file, b, l);
        // The argument order is swapped: the long value comes first and the success flag second.
        PatchReportLogger.logResult(l, b);
    }

    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
        PatchReportLogger.logServiceStart();
    }

    @Override
    public void onPatchTypeExtractFail(File file, File file2, String s, int i) {
        super.onPatchTypeExtractFail(file, file2, s, i);
        // Only the integer type code is logged; both files and the string go to the default
        // reporter alone.
        PatchReportLogger.logTypeExtractFail(i);
    }

    @Override
    public void onPatchVersionCheckFail(File file, SharePatchInfo sharePatchInfo, String s) {
        super.onPatchVersionCheckFail(file, sharePatchInfo, s);
        PatchReportLogger.logVersionCheckFail();
    }
}
