// Stand-in for the outside SDK class SendMessageToDD (not served by any registry reached here): only the members the project calls.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {
    public SendMessageToDD() {
    }
    public static class Req extends com.android.dingtalk.share.ddsharemodule.message.BaseReq {
        public java.lang.Object mMediaMessage;
        public Req() {
        }
    }
}
