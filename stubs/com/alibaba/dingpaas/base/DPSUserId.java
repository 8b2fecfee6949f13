// Stand-in for the IM SDK's DPSUserId (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSUserId {
    public java.lang.Object domain;
    public java.lang.String uid;
    public DPSUserId(java.lang.String a0, java.lang.String a1) {
    }
    public DPSUserId() {
    }
    public java.lang.Object getDomain() {
        return null;
    }
}
