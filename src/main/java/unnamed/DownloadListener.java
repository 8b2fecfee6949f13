package unnamed;

/**
 * Told about a file download: its start (total size and response code), progress, end or error.
 */
public interface DownloadListener {
    void onStart(long total, int responseCode);

    void onProgressUpdate(long position, long total);

    void onFinish();

    void onError(int errorCode, int statusCode);
}
