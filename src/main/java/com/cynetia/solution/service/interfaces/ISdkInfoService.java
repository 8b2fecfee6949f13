/*
 * Singleton service with SDK setup setters (API key, product, network environment, driver and
 * passenger ids) and getters for device, language and version info.
 */
package com.cynetia.solution.service.interfaces;

public interface ISdkInfoService extends ISingletonService {
    void showMockTool(boolean mock);

    /**
     * 该函数仅在买车关联场景下调用有效，叫车场景下调用无效
     *
     * @param driverId
     */
    void setDriverId(String driverId);

    String getDeviceInfo();

    void setApiKey(String key);

    /**
     * Takes an int named productId, unlike setProductId, which takes a String.
     */
    void setNetEnv(int productId);

    void setProductId(String productId);

    /**
     * 仅内部使用，请留空，切勿修改！！！
     *
     * @param adiu
     */
    void setPassengerAdiu(String adiu);

    String getAdiu();

    String getLanguage();

    String getSDKInfo();

    String getSdkNaviVersionInfo();

    String getSdkVersionInfo();
}
