// Stand-in for the IM SDK's AIMConvCreateSingleConvParam (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMConvCreateSingleConvParam {
    public java.lang.Object bizType;
    public java.lang.Object ext;
    public java.lang.Object uids;
    public AIMConvCreateSingleConvParam() {
    }
}
