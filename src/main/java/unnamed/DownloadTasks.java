package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The file downloads the pages have started, by url (each to the local path it saves to).
 */
public final class DownloadTasks {
    public static final Map<String, String> tasks = new ConcurrentHashMap<>();

    private DownloadTasks() {
    }
}
