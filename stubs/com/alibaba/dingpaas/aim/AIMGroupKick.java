// Stand-in for the IM SDK's AIMGroupKick (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMGroupKick {
    public AIMGroupKick(java.lang.String a0, java.lang.String a1, java.util.ArrayList<com.alibaba.dingpaas.aim.AIMGroupUserInfo> a2) {
    }
}
