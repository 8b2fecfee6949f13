// Stand-in for the IM SDK's AIMGroupUserInfo (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMGroupUserInfo {
    public java.lang.Object nickName;
    public java.lang.Object uid;
    public AIMGroupUserInfo(com.alibaba.dingpaas.base.DPSUserId a0, java.lang.Object a1, java.lang.Object a2) {
    }
    public AIMGroupUserInfo() {
    }
}
