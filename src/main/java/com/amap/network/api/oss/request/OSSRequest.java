/*
 * Base for upload and download requests, holding the business id and request origin. Both are
 * fixed at construction and read through getters.
 */
package com.amap.network.api.oss.request;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public abstract class OSSRequest {

    /**
     * 业务标志符
     */
    private final String mBizId;
    private final int mFrom;

    /**
     * @param bizId 业务标志符
     * @param from 请求来源
     * */
    public OSSRequest(String bizId, int from) {
        mBizId = bizId;
        mFrom = from;
    }

    public String getBizId() {
        return mBizId;
    }

    public int getFrom() {
        return mFrom;
    }
}
