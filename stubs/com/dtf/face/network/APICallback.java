// Stand-in for the face-verification SDK's APICallback (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network;

public class APICallback<T> {
    public APICallback() {
    }
    public void onError(java.lang.String a0, java.lang.String a1, java.lang.Object a2) {
    }
    public void onError(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }
    public void onSuccess(java.lang.Object a0) {
    }
    public void onError(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) {
    }
    public void onSuccess(java.util.Map<java.lang.String,java.lang.Object> a0) {
    }
}
