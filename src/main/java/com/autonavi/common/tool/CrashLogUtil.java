package com.autonavi.common.tool;

import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The crash log: once initCrashLog runs, an uncaught exception is written with the recorded data
 * to a file in the controller's save folder, then handed on to the handler that was there before.
 * An error that a broken install explains goes to the install error listener too.
 */
public final class CrashLogUtil {
    private static IDumpDataSourceControler controler;
    private static OnInstallErrorListener installErrorListener;
    private static String crashNotifyFilePath;
    private static boolean installed;

    private CrashLogUtil() {
    }

    public static void setController(IDumpDataSourceControler controller) {
        controler = controller;
    }

    public static IDumpDataSourceControler getControler() {
        return controler;
    }

    public static void setOnInstallErrorListener(OnInstallErrorListener listener) {
        installErrorListener = listener;
    }

    /** The crash tag that each crash file names. */
    public static void setCrashNotifyFilePath(String path) {
        crashNotifyFilePath = path;
    }

    public static synchronized void initCrashLog() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            writeCrash(thread, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    static void writeCrash(Thread thread, Throwable throwable) {
        IDumpDataSourceControler source = controler;
        if (source == null) {
            return;
        }
        OnInstallErrorListener listener = installErrorListener;
        if (listener != null && isInstallError(throwable) && listener.needShowErrorReportDialog(throwable)) {
            listener.showErrorReportDialog(throwable);
        }
        source.onDumpStart();
        // A Java crash carries no native crash info.
        source.onDumpStartEx(thread, throwable, null);
        String dir = source.getSaveDir();
        if (!TextUtils.isEmpty(dir)) {
            File folder = new File(dir);
            folder.mkdirs();
            File file = new File(folder, "crash_" + System.currentTimeMillis() + ".txt");
            try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
                out.println("tag: " + crashNotifyFilePath);
                out.println("version: " + source.getVersionName() + " (" + source.getVersionCode() + ")");
                out.println("thread: " + thread.getName());
                out.print(CrashLogRecorder.dump());
                throwable.printStackTrace(out);
            } catch (IOException e) {
                // the crash is still handed on to the previous handler
            }
        }
        source.onDumpEnd();
    }

    private static boolean isInstallError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof NoClassDefFoundError || t instanceof UnsatisfiedLinkError
                    || t instanceof Resources.NotFoundException) {
                return true;
            }
        }
        return false;
    }
}
