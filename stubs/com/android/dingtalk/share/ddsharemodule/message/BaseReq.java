// Stand-in for the outside SDK class BaseReq (not served by any registry reached here): only the members the project calls.
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseReq {
    public BaseReq() {
    }
}
