/*
 * Every field starts as an empty string rather than null, so unset values reach
 * nativeCreateTBTModule as empty strings.
 */
package com.autonavi.jni.ae.route;

/**
 * createTBTModule方法对应的配置对象
 */
public class TBTInitConfig {
    public String mNaviPath = "";                // 导航模块配置文件路径
    public String mCachePath = "";               // 离线数据逻辑文件路径
    public String mUserCode = "";                // 用户信息
    public String mUserBatch = "";               // 用户信息
    public String mDeviceID = "";                // 用户信息
    public String mPassword = "";                // 用户信息
    /**
     * These two fields have no comment of their own and, like the rest, default to an empty
     * string.
     */
    public String mMotorUserCode = "";
    public String mMotorPassword= "";
}
