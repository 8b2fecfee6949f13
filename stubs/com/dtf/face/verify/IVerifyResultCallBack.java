// Stand-in for the face-verification SDK's IVerifyResultCallBack (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.verify;

public class IVerifyResultCallBack {
    public IVerifyResultCallBack() {
    }
    public void sendResAndExit(java.lang.String a0, java.lang.String a1) {
    }
}
