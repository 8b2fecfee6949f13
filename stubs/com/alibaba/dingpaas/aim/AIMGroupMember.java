// Stand-in for the IM SDK's AIMGroupMember (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMGroupMember {
    public String cid;
    public long createdAt;
    public String groupNick;
    public AIMGroupRole role;
    public com.alibaba.dingpaas.base.DPSUserId uid;
    public AIMGroupMember() {
    }
}
