// Stand-in for the IM SDK's DPSEngine (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSEngine {
    public DPSEngine() {
    }
    public java.lang.Object onAppWillEnterForeground() {
        return null;
    }
    public java.lang.Object onAppDidEnterBackground() {
        return null;
    }
    public com.alibaba.dingpaas.base.DPSManager getDPSManager(com.alibaba.dingpaas.base.DPSUserId a0) {
        return null;
    }
    public void start(com.alibaba.dingpaas.base.DPSEngineStartListener a0) {
    }
    public static com.alibaba.dingpaas.base.DPSEngine createDPSEngine() {
        return null;
    }
    public void createDPSManagerWithAppKey(com.alibaba.dingpaas.base.DPSUserId a0, java.lang.String a1, java.util.HashMap<java.lang.String,java.lang.String> a2, com.alibaba.dingpaas.base.DPSManagerCreateListener a3) {
    }
    public void registerModule(com.alibaba.dingpaas.base.DPSModuleInfo a0) {
    }
    public com.alibaba.dingpaas.base.DPSSettingService getSettingService() {
        return null;
    }
    public static void setLogHandler(com.alibaba.dingpaas.base.DPSLogLevel a0, com.alibaba.dingpaas.base.DPSLogHandler a1) {
    }
}
