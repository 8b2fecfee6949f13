package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

/**
 * onCreate hands over the fileId before the upload finishes, and progress is reported as a byte
 * count against total rather than a percentage.
 */
public interface AIMUploadFileListener {
    /**
     * <p>
     * 开始回调
     * </p>
     */
    void onStart();

    /**
     * <p>
     * fileId创建回调
     * </p>
     *
     * @param fileId 待上传文件的fileId。
     */
    void onCreate(String fileId);

    /**
     * <p>
     * 进度回调
     * </p>
     *
     * @param progress 上传进度。
     * @param total 总进度。
     */
    void onProgress(long progress, long total);

    /**
     * <p>
     * 成功回调
     * </p>
     *
     * @param url
     * mediaId或URL。
     */
    void onSuccess(String url);

    /**
     * <p>
     * 失败回调
     * </p>
     *
     * @param error 详见DPSError错误码定义。
     */
    void onFailure(DPSError error);
}
