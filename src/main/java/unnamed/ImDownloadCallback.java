package unnamed;

/**
 * 下载回调
 */
public interface ImDownloadCallback {
    /**
     * 下载成功
     *
     * @param path 下载地址
     */
    void onSuccess(String path);

    /**
     * 下载失败
     *
     * @param err 错误
     */
    void onError(IMException err);

    /**
     * 下载进度
     *
     * @param readBytes  当前已读取字节数
     * @param totalBytes 总大小
     */
    void onProgress(long readBytes, long totalBytes);
}
