package com.amap.bundle.download;

import com.autonavi.core.network.inter.response.HttpResponse;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Download listener interface used to receive download events.
 */
@Keep
@KeepClassMembers
public interface DownloadCallback {
    /**
     * This method is called when the task is completed |输入：任务id 与 下载响应|
     */
    void onSuccess(int id, HttpResponse<?> response);

    /**
     * This method is called when the task download progress changes |输入：任务id, 当前进度+总进度|
     */
    void onProgress(int id, long current, long total);

    /**
     * This method is called if a task cannot be completed due to an error. | 任务失败回调 |
     * @param id        当前请求的任务id
     * @param errorCode 错误码
     * @param errorMessage 错误描述信息
     */
    void onFailed(int id, int errorCode, String errorMessage);
}
