package com.alibaba.security.plugin.asr;

/**
 * 模型下载监听
 */
public interface OnModelDownloadListener {

    /**
     * 模型下载成功回调
     *
     * @param filePath 保存模型的本地地址
     */
    void onDownloadSucceed(String... filePath);
}
