// Stand-in for the IM SDK's AIMMsgAudioType (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgAudioType {
    public AIMMsgAudioType() {
    }
    public java.lang.Object getValue() {
        return null;
    }
}
