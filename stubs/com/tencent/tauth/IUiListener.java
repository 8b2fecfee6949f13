// Stand-in for the outside SDK class IUiListener (not served by any registry reached here): only the members the project calls.
package com.tencent.tauth;

public interface IUiListener {
    default int getShareType() {
        return 0;
    }
    default void startShare() {
    }
    default void onFinishResult(String a0) {
    }
}
