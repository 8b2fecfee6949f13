package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Blocking download of one url into a file; call it off the main thread.
 */
public final class FileDownloader {
    private static final int TIMEOUT_MS = 15000;

    private FileDownloader() {
    }

    /**
     * Downloads url into dir/fileName, sending the given headers (may be null) and trying again up
     * to retries more times. The file appears only once the whole body is written.
     */
    public static boolean downloadFile(String url, String dir, String fileName, Map<String, String> headers, int retries) {
        for (int attempt = 0; attempt <= Math.max(retries, 0); attempt++) {
            if (downloadOnce(url, dir, fileName, headers)) {
                return true;
            }
        }
        return false;
    }

    private static boolean downloadOnce(String url, String dir, String fileName, Map<String, String> headers) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        File target = new File(folder, fileName);
        File tmp = new File(folder, fileName + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                StreamUtils2.copy(in, out);
            }
            target.delete();
            return tmp.renameTo(target);
        } catch (IOException e) {
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
