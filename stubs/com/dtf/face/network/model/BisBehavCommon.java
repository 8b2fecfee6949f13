// Stand-in for the face-verification SDK's BisBehavCommon (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class BisBehavCommon {
    public BisBehavCommon() {
    }
    public void setInvtp(java.lang.String a0) {
    }
    public void setTm(java.lang.String a0) {
    }
    public void setRetry(String a0) {
    }
}
