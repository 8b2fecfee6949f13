// Stand-in for the liveness-detection SDK's ScreenFoldManager (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ScreenFoldManager {
    public ScreenFoldManager() {
    }
    public static com.megvii.liveness.UploadManager getInstance() {
        return null;
    }
}
