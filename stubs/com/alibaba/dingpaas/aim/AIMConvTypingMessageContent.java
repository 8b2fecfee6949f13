// Stand-in for the IM SDK's AIMConvTypingMessageContent (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMConvTypingMessageContent {
    public AIMConvTypingMessageContent() {
    }
}
