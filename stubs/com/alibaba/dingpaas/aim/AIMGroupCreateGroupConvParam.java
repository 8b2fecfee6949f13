// Stand-in for the IM SDK's AIMGroupCreateGroupConvParam (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMGroupCreateGroupConvParam {
    public AIMGroupCreateGroupConvParam(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMGroupUserInfo> a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.util.HashMap<java.lang.String,java.lang.String> a4, java.lang.Object a5, java.lang.String a6, java.lang.Object a7, java.lang.Object a8) {
    }
}
