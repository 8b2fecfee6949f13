// Stand-in for the IM SDK's DPSConnectionType (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSConnectionType {
    public static final int CONNECTION_TYPE_BIFROST = 1;
    public DPSConnectionType() {
    }
}
