package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where each downloaded IM audio lies, by its normalized url. An entry whose file has gone is
 * dropped when it is looked up.
 */
public final class AudioCache {

    private static final AudioCache INSTANCE = new AudioCache();

    private final ConcurrentHashMap<String, String> paths = new ConcurrentHashMap<>();

    public static AudioCache getInstance() {
        return INSTANCE;
    }

    /**
     * The local path of the audio, or null when it has not been downloaded or its file is gone.
     */
    public String findPath(String normalizedUrl) {
        if (TextUtils.isEmpty(normalizedUrl)) {
            return null;
        }
        String path = paths.get(normalizedUrl);
        if (path != null && !new File(path).isFile()) {
            paths.remove(normalizedUrl, path);
            return null;
        }
        return path;
    }

    public String getFilePath(String normalizedUrl) {
        return findPath(normalizedUrl);
    }

    /**
     * Keeps the path of a finished download; where another download of the same url finished
     * first and its file is still there, that path is kept and returned.
     */
    public String putPath(String normalizedUrl, String path) {
        String existing = findPath(normalizedUrl);
        if (existing != null) {
            return existing;
        }
        paths.put(normalizedUrl, path);
        return path;
    }
}
