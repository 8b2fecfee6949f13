/*
 * Runs at startup on the main thread, on Android P and later, to give each secondary process its
 * own WebView data directory and to clear a leftover WebView lock file. A process whose name
 * differs from the package name gets a directory suffix equal to its process name, or the package
 * name if the process name is empty. The lock under app_webview plus that suffix is then checked.
 * If the lock cannot be taken, the file is deleted and recreated empty. Failures are logged, never
 * thrown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class VoiceModule extends BaseStartupTask<String> {


    @Override
    public boolean callCreateOnMainThread() {
        return true;
    }

    @Nullable
    @Override
    public String create(@NonNull Context context) {
        applyProcessDataSuffix(context);
        return VoiceModule.class.getSimpleName();
    }

    @Override
    public boolean waitOnMainThread() {
        return true;
    }

    public static void applyProcessDataSuffix(Context context) {
        // Application.getProcessName and WebView.setDataDirectorySuffix only exist from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            String processName = Application.getProcessName();
            String webViewDirSuffix = "";
            // For package pkg and process pkg:remote, the suffix is pkg:remote and the lock path
            // ends in app_webview_pkg:remote/webview_data.lock.
            if (!TextUtils.equals(context.getPackageName(), processName)) {
                webViewDirSuffix = TextUtils.isEmpty(processName) ? context.getPackageName() : processName;
                WebView.setDataDirectorySuffix(webViewDirSuffix);
                webViewDirSuffix = "_" + webViewDirSuffix;
            }

            // The main process passes an empty suffix, so the plain app_webview directory is
            // checked.
            clearStaleWebViewLock(context, webViewDirSuffix);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void clearStaleWebViewLock(Context app, String webViewDirSuffix){
        String dataDirPath = app.getDataDir().getAbsolutePath();
        String webDataLockPath = dataDirPath + "/app_webview" + webViewDirSuffix + "/webview_data.lock";
        File webDataLock = new File(webDataLockPath);
        if (!webDataLock.exists()) {
            return;
        }

        try {
            RandomAccessFile lockFile = new RandomAccessFile(webDataLock, "rw");
            // tryLock returns null when another process holds the lock.
            FileLock fileLock = lockFile.getChannel().tryLock();
            if (fileLock != null) {
                // The lock was free, so it is released at once and the file stays.
                fileLock.close();
            } else {
                // The file is recreated only if the delete succeeded.
                createFileIfNeeded(webDataLock, webDataLock.delete());
            }

        } catch (Exception e) {
            // tryLock can throw, for example when this process already holds an overlapping lock,
            // so the file is removed here as well.
            createFileIfNeeded(webDataLock, webDataLock.exists() && webDataLock.delete());
        }
    }

    public static void createFileIfNeeded(File targetFile, boolean needCreate) {
        try {
            if (needCreate && !targetFile.exists()) {
                LoggingFileUtils.createNewFile(targetFile);
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }



}
