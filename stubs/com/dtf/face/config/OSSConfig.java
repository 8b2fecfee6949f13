// Stand-in for the face-verification SDK's OSSConfig (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class OSSConfig {
    public java.lang.Object AccessKeyId;
    public java.lang.Object AccessKeySecret;
    public java.lang.String BucketName;
    public java.lang.String FileNamePrefix;
    public java.lang.Object OssEndPoint;
    public java.lang.Object SecurityToken;
    public java.lang.String backupBucketName;
    public java.lang.String backupOssEndPoint;
    public java.lang.CharSequence chameleonFileNamePrefix;
    public boolean useOSSAsPossible;
    public OSSConfig() {
    }
}
