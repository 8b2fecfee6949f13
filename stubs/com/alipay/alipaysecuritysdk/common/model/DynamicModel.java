// Stand-in for the device-security SDK's DynamicModel (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.common.model;

public class DynamicModel {
    public java.lang.Object dynamicCmd;
    public java.lang.Object dynamicData;
    public java.lang.String dynamicNum;
    public java.lang.String dynamicTrace;
    public java.lang.String os;
    public DynamicModel() {
    }
    public boolean isDynamicCheck() {
        return false;
    }
    public String getOs() {
        return os;
    }
    public int getCmd() {
        return 0;
    }
    public int getInterval() {
        return 0;
    }
    public java.lang.String getAppName() {
        return null;
    }
}
