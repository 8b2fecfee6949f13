package com.alibaba.dingpaas.aim;

/**
 * Each callback receives one trace point, split into base, message and conversation kinds so
 * handlers can route them by type.
 */
public interface AIMTraceListener {

    /**
     * <p>
     * 提交链路性能统计打点
     * </p>
     *
     * @param basePoint
     * 打点事件的信息
     */
    void onCommitBasePoint(AIMFullLinkPointBase basePoint);

    /**
     * <p>
     * 提交链路消息性能统计打点
     * </p>
     *
     * @param msgPoint
     * 打点事件的信息
     */
    void onCommitMsgPoint(AIMFullLinkPointMsg msgPoint);

    /**
     * <p>
     * 提交链路会话性能统计打点
     * </p>
     *
     * @param convPoint
     * 打点事件的信息
     */
    void onCommitConvPoint(AIMFullLinkPointConv convPoint);
}
