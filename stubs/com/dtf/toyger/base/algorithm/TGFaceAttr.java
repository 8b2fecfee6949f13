// Stand-in for the face-verification SDK's TGFaceAttr (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.toyger.base.algorithm;

public class TGFaceAttr {
    public float confidence;
    public java.lang.Object faceRegion;
    public java.lang.Object quality;
    public TGFaceAttr() {
    }
}
