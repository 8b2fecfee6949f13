// Stand-in for the face-verification SDK's ToygerFaceService (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.toyger.base.face;

public class ToygerFaceService {
    public ToygerFaceService() {
    }
    public void updateNativeState(int a0, java.lang.String a1) {
    }
    public void reset() {
    }
    public void release() {
    }
}
