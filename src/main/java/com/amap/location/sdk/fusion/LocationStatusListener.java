package com.amap.location.sdk.fusion;

import org.json.JSONObject;

/**
 * 状态和数据回调接口
 */
public interface LocationStatusListener {

    /**
     * 状态回调
     * @param subService 适用的子服务或模块
     * @param timestamp 回调时间戳
     * @param errorCode 错误码
     * @param bundle 其他数据
     */
    void onStatusChanged(String subService, long timestamp, long errorCode, JSONObject bundle);

    /**
     * 数据上报
     * @param subService 适用的子服务或模块
     * @param timestamp 回调时间戳
     * @param dataType 所属的数据类型
     * @param data 上报数据
     */
    void onDataReport(String subService, long timestamp, long dataType, byte[] data);
}
