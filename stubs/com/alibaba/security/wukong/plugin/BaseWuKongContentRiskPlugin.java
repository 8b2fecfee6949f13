// Stand-in for the content-security SDK's BaseWuKongContentRiskPlugin (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.wukong.plugin;

public class BaseWuKongContentRiskPlugin {
    public java.lang.String mCcrcCode;
    public int mConfig;
    public java.lang.Object mContext;
    public BaseWuKongContentRiskPlugin(android.content.Context a0) {
    }
    public void onInit(com.alibaba.security.client.smart.core.algo.AlgoInitResult a0) {
    }
    public void onResult(com.alibaba.security.client.smart.core.algo.ClientAlgoResult a0, com.alibaba.security.wukong.model.CCRCRiskSample a1) {
    }
    public java.util.Map<String, Object> configInfo() {
        return null;
    }
    public String configType() {
        return null;
    }
    public String name() {
        return null;
    }
    public boolean onActivate(java.lang.Object a0) {
        return false;
    }
    public void onCreate(android.content.Context a0) {
    }
    public void onDeActivate() {
    }
    public void onDetectSample(com.alibaba.security.wukong.model.CCRCRiskSample a0) {
    }
    public boolean onInputConfig(Object a0) {
        return false;
    }
    public String version() {
        return null;
    }
    public void inputInferData(java.lang.Object a0, java.lang.Object a1, com.alibaba.security.wukong.model.CCRCRiskSample a2, java.lang.Object a3) {
    }
    public void addAlgoHeartBeat(java.lang.String a0) {
    }
    public java.lang.Object onModelDownloadSuccess(int a0, java.lang.String a1) {
        return null;
    }
}
