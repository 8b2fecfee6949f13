// Stand-in for the face-verification SDK's BlobElem (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class BlobElem {
    public java.lang.String content;
    public java.lang.Object faceInfos;
    public java.lang.Object idx;
    public java.lang.Object subType;
    public java.lang.Object type;
    public java.lang.Object version;
    public BlobElem() {
    }
}
