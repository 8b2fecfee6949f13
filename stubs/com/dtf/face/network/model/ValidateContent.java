// Stand-in for the face-verification SDK's ValidateContent (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class ValidateContent {
    public java.lang.Object behavLog;
    public java.lang.Object behavLogSig;
    public java.lang.Object bisToken;
    public java.lang.String content;
    public java.lang.Object contentSig;
    public ValidateContent() {
    }
}
