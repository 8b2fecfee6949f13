package com.amap.network.api.oss;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.amap.network.api.oss.callback.IOSSDownloadCallback;
import com.amap.network.api.oss.callback.IOSSUploadCallback;
import com.amap.network.api.oss.request.OSSDownloadRequest;
import com.amap.network.api.oss.request.OSSUploadRequest;

import proguard.annotation.KeepClassMembers;

/**
 * Upload and download run asynchronously and report through the callback; the returned taskId is
 * the only handle for cancel().
 */
@Keep
@KeepClassMembers
public interface IOSSService {

    /**
     * 上传文件到 OSS
     * @param request 此次上传的请求参数
     * @param callback 此次上传的回调
     * @return 此次上传使用的 taskId，取消的时候使用
     */
    String upload(@NonNull OSSUploadRequest request, @NonNull IOSSUploadCallback callback);

    /**
     * 下载文件到本地目录中
     * @param request 此次下载的请求参数
     * @param callback 此次下载的回调
     * @return 此次下载使用的 taskId，取消的时候使用
     */
    String download(@NonNull OSSDownloadRequest request, @NonNull IOSSDownloadCallback callback);

    /**
     * 取消上传/下载任务
     * @param taskId 上传/下载对应的 taskId
     */
    void cancel(@NonNull String taskId);

    /**
     * 清理上传缓存
     */
    void cleanCache();
}
