// Stand-in for the liveness-detection SDK's Uploader (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class Uploader {
    public Uploader() {
    }
    public java.lang.Object uploadFile(java.lang.String a0, int a1, java.lang.String a2, java.lang.Object a3) {
        return null;
    }
    public void submit(byte[] a0) {
    }
    public java.lang.Object upload(java.lang.String a0, int a1, java.lang.String a2, java.lang.Object a3) {
        return null;
    }
}
