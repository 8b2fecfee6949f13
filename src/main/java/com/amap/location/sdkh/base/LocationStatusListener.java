/*
 * Callback interface for common-info messages reported by topic and for changes in position
 * perception.
 */
package com.amap.location.sdkh.base;

public interface LocationStatusListener {
    void onCommonInfoReport(String topic, long subTopic, long time, byte[] msg, String context);

    void onPosPerceptionChanged(int action, int type, String content, String msg, int level);
}
