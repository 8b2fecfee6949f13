/*
 * Immutable parameters for one download: the OSS object name to fetch and the local path to write
 * it to. The business id and origin are held by OSSRequest. Instances are passed to
 * IOSSService.download.
 */
package com.amap.network.api.oss.request;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class OSSDownloadRequest extends OSSRequest {

    /** 待下载的 OSS 文件路径 */
    private final String mObjectName;
    /** 文件下载的本地存储路径 */
    private final String mLocalPath;

    /**
     * OSS 文件下载请求
     * @param bizId 业务识别符
     * @param objectName OSS 中存储的文件路径
     * @param localPath 文件下载的本地路径
     * @param from 请求来源
     */
    public OSSDownloadRequest(String bizId, String objectName, String localPath, int from) {
        super(bizId, from);
        mObjectName = objectName;
        mLocalPath = localPath;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public String getObjectName() {
        return mObjectName;
    }

    /**
     * Reads bizId and from through getters because those fields are private to OSSRequest. The int
     * from is quoted like the string fields.
     */
    @NonNull
    @Override
    public String toString() {
        return "OSSDownloadRequest{" +
                "mBizId='" + getBizId() + '\'' +
                ", mObjectName='" + mObjectName + '\'' +
                ", mLocalPath='" + mLocalPath + '\'' +
                ", mFrom='" + getFrom() + '\'' +
                '}';
    }
}
