package com.valdevia.android.migrate.api

/**
 * Ajx 包下载的回调
 */
interface AjxDownloadListener {
    /**
     * 设置下载地址
     */
    fun setDownloadUrl(url: String)

    /**
     * 下载进度回调
     *
     * @param curUrl 当前下载的地址
     * @param currentSize 当前下载的大小
     * @param totalFileSize 总共的大小
     */
    fun onProgress(curUrl: String, currentSize: Long, totalFileSize: Long)

    /**
     * 下载完成
     *
     * @param localPath 下载完成之后的地址
     */
    fun onFinish(localPath: String)
}
