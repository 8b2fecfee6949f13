package com.autonavi.common.tool;

/**
 * Asked by the crash log when the app fails in a way that a broken install explains (a class,
 * resource or native library that is missing).
 */
public interface OnInstallErrorListener {

    /**
     * Whether the error should be reported to the user.
     */
    boolean needShowErrorReportDialog(Throwable th);

    void showErrorReportDialog(Throwable th);
}
