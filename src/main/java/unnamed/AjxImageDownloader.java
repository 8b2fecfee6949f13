package unnamed;

import android.net.Uri;

import com.autonavi.minimap.ajx3.loader.picasso.Downloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the pages' network images over HTTP. With localCacheOnly only a cached response is
 * accepted.
 */
public class AjxImageDownloader implements Downloader {
    public static final int TIMEOUT_MS = 15000;

    @Override
    public InputStream load(Uri uri, boolean localCacheOnly) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(true);
        if (localCacheOnly) {
            connection.setRequestProperty("Cache-Control", "only-if-cached,max-age=2147483647");
        }
        int code = connection.getResponseCode();
        if (code >= 300) {
            connection.disconnect();
            throw new IOException(code + " " + connection.getResponseMessage());
        }
        return connection.getInputStream();
    }

    @Override
    public void shutdown() {
    }
}
