// Stand-in for the face-verification SDK's Blob (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class Blob {
    public java.lang.Object blobElem;
    public java.lang.Object blobVersion;
    public Blob() {
    }
}
