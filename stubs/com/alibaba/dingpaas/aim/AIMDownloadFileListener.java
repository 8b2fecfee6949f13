// Stand-in for the IM SDK's AIMDownloadFileListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMDownloadFileListener {
    default void onCreate(String a0) {
    }
    default void onStart() {
    }
    default void onProgress(long a0, long a1) {
    }
    default void onSuccess(String a0) {
    }
    default void onFailure(com.alibaba.dingpaas.base.DPSError a0) {
    }
}
