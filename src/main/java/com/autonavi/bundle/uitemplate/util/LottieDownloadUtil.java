package com.autonavi.bundle.uitemplate.util;

import android.content.Context;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Md5Utils;

/**
 * Downloads lottie animation files into the app's files folder ("lottie/<md5 of the URL>"), one
 * at a time in the background; a file already there is not fetched again.
 */
public final class LottieDownloadUtil {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Told how a download ended; both methods do nothing unless overridden.
     */
    public interface LottieCallback {
        default void onSuccess(String url, String filePath) {
        }

        default void onFail(String url) {
        }
    }

    private LottieDownloadUtil() {
    }

    public static void downloadLottieAdvanced(final String url, final LottieCallback callback) {
        final Context context = AMapAppGlobal.getApplication();
        if (url == null || url.isEmpty() || context == null) {
            if (callback != null) {
                callback.onFail(url);
            }
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(new File(context.getFilesDir(), "lottie"), Md5Utils.md5String(url));
                boolean ok = file.exists() || download(url, file);
                if (callback != null) {
                    if (ok) {
                        callback.onSuccess(url, file.getAbsolutePath());
                    } else {
                        callback.onFail(url);
                    }
                }
            }
        });
    }

    private static boolean download(String url, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
