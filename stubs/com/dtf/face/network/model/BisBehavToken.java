// Stand-in for the face-verification SDK's BisBehavToken (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class BisBehavToken {
    public BisBehavToken() {
    }
    public void setApdidToken(java.lang.String a0) {
    }
    public void setToken(java.lang.Object a0) {
    }
    public void setSampleMode(java.lang.Object a0) {
    }
    public void setType(java.lang.Object a0) {
    }
}
