// Stand-in for the face-verification SDK's BisBehavToken (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class BisBehavToken {
    public BisBehavToken() {
    }
    public void setApdidToken(java.lang.String a0) {
    }
    public void setToken(String a0) {
    }
    public void setSampleMode(String a0) {
    }
    public void setType(String a0) {
    }
}
