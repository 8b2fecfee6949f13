// Stand-in for the IM SDK's DPSSettingService (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSSettingService {
    public DPSSettingService() {
    }
    public void setDataPath(java.lang.String a0) {
    }
    public void setAppID(java.lang.String a0) {
    }
    public void setMultiDomainSupport(boolean a0) {
    }
    public void setEnvType(com.alibaba.dingpaas.base.DPSEnvType a0) {
    }
    public void setDeviceId(java.lang.String a0) {
    }
    public void setDeviceName(java.lang.String a0) {
    }
    public void setDeviceType(java.lang.String a0) {
    }
    public void setOSName(java.lang.String a0) {
    }
    public void setOSVersion(java.lang.String a0) {
    }
    public void setDeviceLocale(java.lang.String a0) {
    }
    public void setTimeZone(java.lang.String a0) {
    }
    public void setLonglinkServerAddress(java.lang.String a0) {
    }
    public void setMediaHost(java.util.ArrayList<com.alibaba.dingpaas.base.DPSMediaHost> a0) {
    }
    public void setFileUploadServerAddress(java.lang.String a0) {
    }
    public void setLongLinkConnectionType(int a0) {
    }
    public void setDisableSslVerify(boolean a0) {
    }
}
