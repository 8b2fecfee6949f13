/*
 * Immutable parameters for one upload: the local file path, the OSS destination directory and
 * whether resuming is allowed, plus the OSSRequest fields. Instances are passed to
 * IOSSService.upload.
 */
package com.amap.network.api.oss.request;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class OSSUploadRequest extends OSSRequest {

    /** 需要上传的文件 */
    private final String mFileLocalPath;
    /** OSS 中文件或者文件夹的上传路径 */
    private final String mOSSSaveDir;
    /** 是否允许断点续传 */
    private final boolean mAllowResume;

    /**
     * Delegates with allowResume false, so resumable upload is opt-in through the five-argument
     * constructor.
     */
    public OSSUploadRequest(String bizId, String fileLocalPath, String ossSaveDir, int from) {
        this(bizId, fileLocalPath, ossSaveDir, false, from);
    }

    /**
     * @param bizId 业务标志符
     * @param fileLocalPath 需要上传的文件本地路径
     * @param ossSaveDir OSS 中需要上传到的文件路径
     * @param allowResume 是否断点续传
     * @param from 请求来源
     */
    public OSSUploadRequest(String bizId, String fileLocalPath, String ossSaveDir, boolean allowResume, int from) {
        super(bizId, from);
        mFileLocalPath = fileLocalPath;
        mOSSSaveDir = ossSaveDir;
        mAllowResume = allowResume;
    }

    public String getFileLocalPath() {
        return mFileLocalPath;
    }

    public String getOSSSaveDir() {
        return mOSSSaveDir;
    }

    public boolean isAllowResume() {
        return mAllowResume;
    }

    @NonNull
    @Override
    public String toString() {
        // mAllowResume is left out, so two requests that differ only in the resume flag produce
        // the same string.
        return "OSSUploadRequest{" +
                "mBizId='" + getBizId() + '\'' +
                ", mFileLocalPath='" + mFileLocalPath + '\'' +
                ", mOSSSaveDir='" + mOSSSaveDir + '\'' +
                ", mFrom='" + getFrom() + '\'' +
                '}';
    }
}
