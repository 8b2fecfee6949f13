package com.autonavi.minimap.bundle.share.userrelation;

/**
 * Reports whether adding the user relation succeeded.
 */
public interface IAddRelationCallback {

    /**
     * 发送结果回调
     *
     * @param success 发送成功
     */
    void onResult(boolean success);
}
