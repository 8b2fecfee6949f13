// Stand-in for the face-verification SDK's Blob, the image part of a verify request: only the members the project sets.
package com.dtf.face.network.model;

public class Blob {
    public BlobElem[] blobElem;
    public String blobVersion;
}
