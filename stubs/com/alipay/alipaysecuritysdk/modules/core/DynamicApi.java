// Stand-in for the device-security SDK's DynamicApi (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public interface DynamicApi {
    default String processDynamicJson(String a0, String a1) {
        return null;
    }
    default void submitDynamicTask(String a0, String a1) {
    }
    default void scheduleDynamicCheck(int a0) {
    }
    default String fetchDynamicData(android.content.Context a0, String a1, String a2, String a3, String a4) {
        return null;
    }
    default int processDynamicModel(android.content.Context a0, com.alipay.alipaysecuritysdk.common.model.DynamicModel a1) {
        return 0;
    }
}
