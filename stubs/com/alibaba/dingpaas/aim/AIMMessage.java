// Stand-in for the IM SDK's AIMMessage (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMessage {
    public java.lang.String cid;
    public java.lang.String localid;
    public java.lang.String mid;
    /** The content as sent: a JSON object with its contentType and the fields of that type. */
    public java.lang.String content;
    public AIMMessage() {
    }
    public String getCid() {
        return cid;
    }
}
