// Stand-in for the face-verification SDK's FaceInfo (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class FaceInfo {
    public java.lang.Object confidence;
    public java.lang.Object feaVersion;
    public int rect;
    public FaceInfo() {
    }
}
