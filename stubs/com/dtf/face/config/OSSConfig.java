// Stand-in for the face-verification SDK's OSSConfig (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class OSSConfig {
    public java.lang.String AccessKeyId;
    public java.lang.String AccessKeySecret;
    public java.lang.String BucketName;
    public java.lang.String FileNamePrefix;
    public java.lang.String OssEndPoint;
    public java.lang.String SecurityToken;
    public java.lang.String backupBucketName;
    public java.lang.String backupOssEndPoint;
    public java.lang.String chameleonFileNamePrefix;
    public boolean useOSSAsPossible;
    public OSSConfig() {
    }
}
