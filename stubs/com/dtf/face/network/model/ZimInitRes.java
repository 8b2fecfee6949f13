// Stand-in for the face-verification SDK's ZimInitRes (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class ZimInitRes {
    public java.lang.String Code;
    public ResultObject resultObject;
    public ZimInitRes() {
    }
    public boolean isValid() {
        return false;
    }
    public java.lang.String getAccessKeyId() {
        return null;
    }
    public java.lang.String getAccessKeySecret() {
        return null;
    }
    public java.lang.String getSecurityToken() {
        return null;
    }
    public java.lang.String getBucketName() {
        return null;
    }
    public java.lang.String getFileName() {
        return null;
    }
    public java.lang.String getOssEndPoint() {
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
        public java.lang.String RetCodeSub;
        public java.lang.String RetMessageSub;
        public java.lang.String wishControlBiz;
        public java.lang.String ossConfigBiz;
        public ResultObject() {
        }
    }
}
