/*
 * Callback interface that receives the requested short address string.
 */
package com.autonavi.minimap.bundle.share.shortaddress;

public interface IShortAddressCallback {

    /**
     * 请求结果回调
     */
    void onResult(String shortAddress);
}
