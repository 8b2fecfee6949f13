package unnamed;

import com.valdevia.android.network.api.IDownloadCallback;
import com.valdevia.android.network.api.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into a file on a worker thread, continuing a partial file where it stopped;
 * the callback hears the start, the progress and the outcome (the result's response is the file's
 * path).
 */
public class DownloadTask {
    /** Error codes given to onError. */
    public static final int ERROR_IO = -1;
    public static final int ERROR_HTTP = -2;

    public final String url;
    public final String filePath;
    private IDownloadCallback callback;
    private volatile boolean running;
    private volatile boolean cancelled;

    public DownloadTask(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public void download2(IDownloadCallback callback) {
        this.callback = callback;
        start();
    }

    /** Starts the download again (from where its file stands) unless it is running. */
    public void resume() {
        if (callback != null) {
            start();
        }
    }

    /** Stops the running download; its callback hears an error, and the file keeps what came. */
    public void cancel() {
        cancelled = true;
    }

    private synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        cancelled = false;
        TaskExecutor.getInstance().execute(() -> {
            try {
                run(callback);
            } finally {
                running = false;
            }
        });
    }

    private void run(IDownloadCallback cb) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        HttpURLConnection connection = null;
        int httpCode = 0;
        try {
            long done = file.isFile() ? file.length() : 0L;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            httpCode = connection.getResponseCode();
            boolean append = httpCode == HttpURLConnection.HTTP_PARTIAL;
            if (httpCode != HttpURLConnection.HTTP_OK && !append) {
                cb.onError(ERROR_HTTP, httpCode);
                return;
            }
            if (!append) {
                done = 0L;
            }
            long length = connection.getContentLengthLong();
            long total = length > 0 ? done + length : -1L;
            cb.onStart(total, connection.getHeaderFields(), httpCode);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    cb.onProgressUpdate(done, total);
                }
            }
            Result result = new Result(httpCode, filePath, String.valueOf(connection.getHeaderFields()), "", true);
            result.setDownloadSize(done);
            cb.onFinish(result);
        } catch (IOException e) {
            cb.onError(ERROR_IO, httpCode);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
