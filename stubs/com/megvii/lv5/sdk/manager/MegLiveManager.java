// Stand-in for the liveness-detection SDK's MegLiveManager (its native engine is not to be had here): only the members the project calls.
package com.megvii.lv5.sdk.manager;

public class MegLiveManager {
    private static final com.megvii.liveness.UploadManager INSTANCE = new com.megvii.liveness.UploadManager();
    public MegLiveManager() {
    }
    public static com.megvii.liveness.UploadManager getInstance() {
        return INSTANCE;
    }
}
