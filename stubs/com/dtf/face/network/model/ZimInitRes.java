// Stand-in for the face-verification SDK's ZimInitRes (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class ZimInitRes {
    public java.lang.Object Code;
    public int resultObject;
    public ZimInitRes() {
    }
    public boolean isValid() {
        return false;
    }
    public java.lang.Object getAccessKeyId() {
        return null;
    }
    public java.lang.Object getAccessKeySecret() {
        return null;
    }
    public java.lang.Object getSecurityToken() {
        return null;
    }
    public java.lang.CharSequence getBucketName() {
        return null;
    }
    public java.lang.String getFileName() {
        return null;
    }
    public java.lang.Object getOssEndPoint() {
        return null;
    }
    public java.lang.String getBackupOssEndPoint() {
        return null;
    }
    public java.lang.String getBackupBucketName() {
        return null;
    }
    public com.dtf.face.config.WishConfig getWishContent() {
        return null;
    }
    public java.lang.Object getControlConfig() {
        return null;
    }
    public static class ResultObject {
        public java.lang.Object wishControlBiz;
        public ResultObject() {
        }
    }
}
