// Stand-in for the IM SDK's DPSMediaHost (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSMediaHost {
    public DPSMediaHost(java.lang.Object a0, java.lang.String a1) {
    }
}
