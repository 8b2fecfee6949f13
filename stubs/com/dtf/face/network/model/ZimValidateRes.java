// Stand-in for the face-verification SDK's ZimValidateRes (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class ZimValidateRes {
    public java.lang.Object Code;
    public java.lang.Object ResultObject;
    public ZimValidateRes() {
    }
    public boolean isValid() {
        return false;
    }
    public java.lang.String getRetCodeSub() {
        return null;
    }
    public java.lang.String getRetMessageSub() {
        return null;
    }
}
