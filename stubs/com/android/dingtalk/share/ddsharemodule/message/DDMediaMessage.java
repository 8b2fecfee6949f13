// Stand-in for the outside SDK class DDMediaMessage (not served by any registry reached here): only the members the project calls.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDMediaMessage {
    public java.lang.Object mContent;
    public java.lang.Object mMediaObject;
    public java.lang.Object mThumbUrl;
    public java.lang.Object mTitle;
    public DDMediaMessage() {
    }
    public void setThumbImage(android.graphics.Bitmap a0) {
    }
}
