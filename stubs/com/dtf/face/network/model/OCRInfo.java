// Stand-in for the face-verification SDK's OCRInfo (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class OCRInfo {
    public java.lang.Object name;
    public java.lang.Object num;
    public OCRInfo() {
    }
}
