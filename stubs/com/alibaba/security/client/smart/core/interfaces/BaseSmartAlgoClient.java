// Stand-in for the content-security SDK's BaseSmartAlgoClient (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.client.smart.core.interfaces;

public class BaseSmartAlgoClient<T0, T1> {
    public BaseSmartAlgoClient() {
    }
    public String algoCode() {
        return null;
    }
    public void release() {
    }
    public int init(java.lang.Object a0, android.os.Bundle a1, com.alibaba.security.client.smart.core.interfaces.ISmartAlgoClient.OnAlgoResultListener a2, com.alibaba.security.wukong.plugin.BaseWuKongContentRiskPlugin a3) {
        return 0;
    }
    public void setParams(java.lang.Object a0) {
    }
    public void detect(com.alibaba.security.wukong.model.AudioSample a0) {
    }
}
