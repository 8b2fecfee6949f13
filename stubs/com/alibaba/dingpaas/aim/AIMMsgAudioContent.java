// Stand-in for the IM SDK's AIMMsgAudioContent (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgAudioContent {
    public com.alibaba.dingpaas.aim.AIMMsgAudioType audioType;
    public long duration;
    public java.lang.String localPath;
    public String mediaId;
    public java.lang.String mimeType;
    public java.lang.String url;
    public AIMMsgAudioContent() {
    }
}
