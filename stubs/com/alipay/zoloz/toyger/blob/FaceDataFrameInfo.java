// Stand-in for the face-verification SDK's FaceDataFrameInfo (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.alipay.zoloz.toyger.blob;

public class FaceDataFrameInfo {
    public static java.lang.Object info_cache;
    public FaceDataFrameInfo() {
    }
}
