// Stand-in for the face-verification SDK's FaceVerifyStatus (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public FaceVerifyStatus() {
    }
    public static class Mode {
        public static final int GRADE = 1;
        public Mode() {
        }
    }
}
