// Stand-in for the IM SDK's DPSUtService (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSUtService {
    public DPSUtService() {
    }
    public void removeAllListeners() {
    }
    public void removeListener(com.alibaba.dingpaas.base.DPSUtListener a0) {
    }
    public void addListener(com.alibaba.dingpaas.base.DPSUtListener a0) {
    }
}
