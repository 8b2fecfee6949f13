// Stand-in for the face-verification SDK's Meta (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class Meta {
    public java.lang.Object collectInfo;
    public java.lang.Object score;
    public java.lang.Object serialize;
    public java.lang.Object type;
    public Meta() {
    }
}
