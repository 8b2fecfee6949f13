// Stand-in for the IM SDK's AIMNewMessage (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMNewMessage {
    public com.alibaba.dingpaas.aim.AIMMessage msg;
    public AIMNewMessage() {
    }
}
