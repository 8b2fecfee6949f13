package unnamed;

import android.app.Application;

import com.valdevia.android.network.api.IDownloadCallback;
import com.valdevia.android.network.api.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File downloads of the network service: each task fetches its url into the file its label
 * names, one task per url at a time, reporting start, progress and the end to its callback on a
 * worker thread. A task that supports ranges resumes a partly written file.
 */
public final class DownloadManager {
    private static final int BUFFER_SIZE = 16 * 1024;

    private final Map<String, TaskOptions> running = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private Application application;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    public void init(Application application) {
        this.application = application;
    }

    /** A null or url-less task fails at once with ERROR_FILE; a url already running, with ERROR_DUPLICATE. */
    public void download(final TaskOptions task, final IDownloadCallback callback) {
        if (task == null || task.getUri() == null) {
            if (callback != null) {
                callback.onError(IDownloadCallback.ERROR_FILE, 0);
            }
            return;
        }
        final String url = task.getUri().toString();
        if (running.putIfAbsent(url, task) != null) {
            if (callback != null) {
                callback.onError(IDownloadCallback.ERROR_DUPLICATE, 0);
            }
            return;
        }
        executor.execute(() -> {
            try {
                // A cancelled task of the same url may still be writing the file; wait for it.
                synchronized (url.intern()) {
                    if (!task.isDismissed()) {
                        run(url, task, callback);
                    }
                }
            } finally {
                running.remove(url, task);
            }
        });
    }

    /** Stops the download of url; the callback hears no more of it. */
    public void cancel(String url) {
        TaskOptions task = url == null ? null : running.remove(url);
        if (task != null) {
            task.dismissed = true;
        }
    }

    public void cancelByUrl(String url) {
        cancel(url);
    }

    private void run(String url, TaskOptions task, IDownloadCallback callback) {
        File file = new File(task.getLabel());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            if (callback != null) {
                callback.onError(IDownloadCallback.ERROR_FILE, 0);
            }
            return;
        }
        long existing = task.isChecked() && file.isFile() ? file.length() : 0;
        HttpURLConnection connection = null;
        int httpCode = 0;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(task.timeout);
            connection.setReadTimeout(task.timeout);
            for (Map.Entry<String, List<String>> header : task.getHeaders().map.entrySet()) {
                String name = ((ValueList<String>) header.getValue()).getValue();
                for (String value : header.getValue()) {
                    connection.addRequestProperty(name, value);
                }
            }
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK && httpCode != HttpURLConnection.HTTP_PARTIAL) {
                if (callback != null) {
                    callback.onError(IDownloadCallback.ERROR_NETWORK, httpCode);
                }
                return;
            }
            boolean append = httpCode == HttpURLConnection.HTTP_PARTIAL;
            long offset = append ? existing : 0;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : offset + length;
            if (callback != null) {
                callback.onStart(total, connection.getHeaderFields(), httpCode);
            }
            long read = offset;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (task.isDismissed()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    read += n;
                    if (callback != null) {
                        callback.onProgressUpdate(read, total);
                    }
                }
            }
            Result result = new Result(httpCode, file.getAbsolutePath(), String.valueOf(connection.getHeaderFields()), null, true);
            result.setDownloadSize(read);
            if (callback != null) {
                callback.onFinish(result);
            }
        } catch (IOException e) {
            if (!task.isDismissed() && callback != null) {
                callback.onError(IDownloadCallback.ERROR_NETWORK, httpCode);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
