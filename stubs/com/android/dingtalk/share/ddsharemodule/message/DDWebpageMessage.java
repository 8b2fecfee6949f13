// Stand-in for the outside SDK class DDWebpageMessage (not served by any registry reached here): only the members the project calls.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage {
    public java.lang.Object mUrl;
    public DDWebpageMessage() {
    }
}
