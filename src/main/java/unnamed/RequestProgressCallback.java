package unnamed;

/**
 * Download progress callback.
 */
public interface RequestProgressCallback {
    /**
     * 进度回调
     *
     * @param request      请求对象
     * @param downloaded   已下载大小
     * @param total        总大小
     */
    void onProgress(NetworkClientRequest request, long downloaded, long total);
}
