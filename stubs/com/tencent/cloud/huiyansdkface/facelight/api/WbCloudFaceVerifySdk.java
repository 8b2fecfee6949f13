// Stand-in for the face-verification SDK's WbCloudFaceVerifySdk (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.tencent.cloud.huiyansdkface.facelight.api;

public class WbCloudFaceVerifySdk {
    public WbCloudFaceVerifySdk() {
    }
    public static java.lang.Object getInstance() {
        return null;
    }
    public static class InputData {
        public InputData(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.lang.String a5, java.lang.String a6, int a7, java.lang.String a8) {
        }
    }
}
