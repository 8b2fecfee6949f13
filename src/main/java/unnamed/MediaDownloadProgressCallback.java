package unnamed;

/**
 * Progress of an IM media download.
 */
public interface MediaDownloadProgressCallback {
    /**
     * @param bytes 已下载大小
     * @param total 总大小
     */
    void onProgress(long bytes, long total);
}
