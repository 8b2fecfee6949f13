// Stand-in for the liveness-detection SDK's PrivateConfigRequest (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class PrivateConfigRequest {
    public PrivateConfigRequest(com.megvii.liveness.UploadManager a0, java.lang.String a1, org.json.JSONObject a2, com.megvii.liveness.PrivateConfigSuccessListener a3, com.megvii.liveness.PrivateConfigErrorListener a4, java.util.HashMap a5) {
        this.errorListener = a4;
    }
    public final com.megvii.liveness.PrivateConfigErrorListener errorListener;
}
