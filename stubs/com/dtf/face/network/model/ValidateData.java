// Stand-in for the face-verification SDK's ValidateData (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class ValidateData {
    public java.lang.Object blob;
    public java.lang.Object meta;
    public ValidateData() {
    }
}
