// Stand-in for the IM SDK's DPSModuleInfo (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSModuleInfo {
    public DPSModuleInfo() {
    }
}
