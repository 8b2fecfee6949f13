// Stand-in for the liveness-detection SDK's PrivateConfigErrorListener (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class PrivateConfigErrorListener {
    public PrivateConfigErrorListener(com.megvii.liveness.UploadManager a0, com.megvii.liveness.ResponseCallback a1) {
        this.callback = a1;
    }
    public final com.megvii.liveness.ResponseCallback callback;
}
