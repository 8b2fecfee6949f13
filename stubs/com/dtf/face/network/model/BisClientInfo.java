// Stand-in for the face-verification SDK's BisClientInfo (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class BisClientInfo {
    public BisClientInfo() {
    }
    public void setClientVer(java.lang.String a0) {
    }
    public void setModel(java.lang.String a0) {
    }
    public void setOs(java.lang.String a0) {
    }
    public void setOsVer(java.lang.String a0) {
    }
}
