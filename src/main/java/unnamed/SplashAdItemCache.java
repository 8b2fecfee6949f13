package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The splash ad's downloaded pictures: each is kept in the ad cache folder under its md5, and the
 * list of kept files (id = md5, file_path) is what AdDataCache checks an ad against before it
 * shows it.
 */
public final class SplashAdItemCache {
    private SplashAdItemCache() {
    }

    /** Fetches, off the main thread, each picture that is not in the folder yet, then updates the list. */
    public static void preload(final List<SplashAdItem> segments) {
        ThreadManager.execute(() -> {
            for (SplashAdItem item : segments) {
                File file = fileOf(item);
                if (file != null && !file.exists() && !TextUtils.isEmpty(item.backgroundImgUrl)) {
                    download(item.backgroundImgUrl, file);
                }
            }
            update(segments);
        });
    }

    /** Adds the segments' pictures that are in the folder to the stored list of kept files. */
    public static synchronized void update(List<SplashAdItem> segments) {
        List<FileItem> items = AdDataCache.parseCachedFiles(AdDataCache.getFileCacheData());
        for (SplashAdItem segment : segments) {
            File file = fileOf(segment);
            if (file == null || !file.exists()) {
                continue;
            }
            boolean known = false;
            for (FileItem item : items) {
                known |= TextUtils.equals(item.id, segment.backgroundImgMd5);
            }
            if (!known) {
                FileItem item = new FileItem();
                item.id = segment.backgroundImgMd5;
                item.filePath = file.getAbsolutePath();
                items.add(item);
            }
        }
        JSONArray array = new JSONArray();
        for (FileItem item : items) {
            array.put(item.toJson());
        }
        AdDataCache.saveFileCacheData(array.toString());
    }

    private static File fileOf(SplashAdItem item) {
        if (item == null || TextUtils.isEmpty(item.backgroundImgMd5)) {
            return null;
        }
        return new File(CacheManager.getInstance().getCacheDirPath(), item.backgroundImgMd5);
    }

    /** Writes to a temporary file first, so a broken download never stands as the picture. */
    private static void download(String url, File target) {
        File tmp = new File(target.getPath() + ".tmp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            if (!tmp.renameTo(target)) {
                tmp.delete();
            }
        } catch (Exception e) {
            tmp.delete();
            Logger7.logException(e);
        }
    }
}
